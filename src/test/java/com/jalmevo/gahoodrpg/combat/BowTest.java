/*
 * Drives a bronze bow through the player's real use and release and checks the GahArrow it fires:
 * its speed, the damage it does to a zombie and the ammo it takes. Each test runs in its own Arena
 * at a distinct x, which resets the player first and removes tracked entities afterwards; arrows
 * found by arrows() are tracked so the Arena removes them too. The ranger test changes role and
 * spell through NetworkChannel.sendToServer and resets the role on both sides in finally.
 */
package com.jalmevo.gahoodrpg.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.RangerRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.UnlimitedArrowsSpell;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.living.RangerWolf;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Drawing and releasing a bow (use, held ticks, release), the arrow's flight and hit. */
class BowTest {

    @Test
    void aRangersBowShootsTheModsArrowWithoutAmmoAndItsHitGetsTheSpellBonus() {
        try (Arena a = new Arena(4150.5)) {
            try {
                // Grants the ranger experience that the role change and spell point requested by
                // the next two messages need.
                a.host.run("/gahoodrpg experience role ranger 5000 Player");
                NetworkChannel.sendToServer(new ServerChangeRole.Message(RangerRole.ID));
                NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(UnlimitedArrowsSpell.ID));
                // Yaw 0 and pitch 0 face +z, toward the zombie placed six blocks ahead at z 4006.
                a.player.m_7678_(a.x, 64, 4000, 0f, 0f); // facing +z
                ItemStack bow = new ItemStack(GahWeapons.BRONZE_BOW_OF_THE_FIELDS);
                a.equip(net.minecraft.world.entity.EquipmentSlot.MAINHAND, bow);
                // Spawned with strength 0 and no vanilla attack or armour, so the damage it takes
                // comes from the arrow.
                Zombie zombie = a.spawn(EntityType.f_20501_, 0, 0);
                zombie.m_6034_(a.x, 64, 4006);

                a.host.useItem(InteractionHand.MAIN_HAND);
                // No arrows are in the inventory, so only the spell lets the draw start.
                assertTrue(a.player.m_6117_(), "drawing with the spell's ammo");
                // Twenty held ticks give the full draw, checked as speed 3.0.
                tickWithoutWolves(a, 20);
                a.host.releaseUseItem();
                GahArrow arrow = a.track(arrows(a).get(0));
                assertEquals(3.0, arrow.m_20184_().m_82553_(), 1e-6, "a full draw");
                tickWithoutWolves(a, 5);
                // vanilla ceil(2 * ~2.97) = 6, plus half the bow's strength 6.5 halved: 1.625
                assertEquals(7.625f, zombie.m_21233_() - zombie.m_21223_(), 1e-4);
                // After the hit the arrow is removed, and the bow's damage value stays 0.
                assertTrue(arrow.m_213877_());
                assertEquals(0, bow.m_41773_(), "Gah bows never wear");
            } finally {
                Capabilities.commonPlayer(a.player).setRole(null);
                // The tick lets the server's role reset run before the client's copy is reset too.
                tickWithoutWolves(a, 1);
                Capabilities.commonPlayer(a.host.clientPlayer).setRole(null);
            }
        }
    }

    @Test
    void dexterityAddsAQuarterToTheChargeAndArrowsComeFromTheInventory() {
        try (Arena a = new Arena(4170.5)) {
            ItemStack bow = new ItemStack(GahWeapons.BRONZE_BOW_OF_THE_FIELDS);
            a.equip(net.minecraft.world.entity.EquipmentSlot.MAINHAND, bow);
            a.host.useItem(InteractionHand.MAIN_HAND);
            // With no arrows and no spell the use does not start.
            assertFalse(a.player.m_6117_(), "no ammo and no spell: the bow is not drawn");

            ItemStack arrows = new ItemStack(Items.GAH_ARROW.get(), 1);
            a.player.m_150109_().m_6836_(9, arrows);
            // The charm brings dexterity 3; the injected 5 makes 8.
            ItemStack charm = new ItemStack(GahTrinkets.POWER_CHARM_V3); // dexterity 3
            ((GahTrinketItem) GahTrinkets.POWER_CHARM_V3).injectAdditionalStats(charm, new GahStats.Builder().dexterity(5).build());
            assertTrue(a.host.placeCurio("necklace", charm));
            a.host.useItem(InteractionHand.MAIN_HAND);
            a.host.tick(5);
            a.host.releaseUseItem();
            // charge 5 + (int) (8 / 4) = 7: power (0.35^2 + 0.7) / 3, times 3
            assertEquals(0.8225, a.track(arrows(a).get(0)).m_20184_().m_82553_(), 1e-5);
            // The same stack object put in slot 9 is now empty, so the single arrow came from
            // there.
            assertTrue(arrows.m_41619_(), "the arrow was used up");
        }
    }

    /** The ranger's Wolf Pack wolf would join the fight: it is sent away before every tick. */
    private static void tickWithoutWolves(Arena a, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Removes every RangerWolf within 50 blocks in x and from z 3950 to 4050 before each
            // tick, so none joins the fight.
            a.host.overworld.m_6443_(RangerWolf.class, new AABB(a.x - 50, 0, 3950, a.x + 50, 200, 4050), e -> true).forEach(Entity::m_146870_);
            a.host.tick(1);
        }
    }

    private static List<GahArrow> arrows(Arena a) {
        // Arrows not yet removed within 20 blocks in x and from z 3980 to 4020; callers take index
        // 0, so they expect a fired arrow in that box.
        return a.host.overworld.m_6443_(GahArrow.class, new AABB(a.x - 20, 0, 3980, a.x + 20, 200, 4020), e -> !e.m_213877_());
    }
}
