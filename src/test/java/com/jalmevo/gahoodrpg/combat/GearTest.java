/*
 * Tests mod weapons and armour in use: a mage's wand, blocking with shields, sword durability, and
 * armour against arrows and melee hits. Each test sets up the Arena player, uses or swings an item
 * through the host, and checks projectiles spawned, health or item damage. Role state is cleared
 * in a finally block so that it does not leak into other tests. The expected damage figures follow
 * the same vanilla-plus-Gah-floor sums as in the other combat tests.
 */
package com.jalmevo.gahoodrpg.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.entities.living.GahZombie;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.entities.projectile.WindSlash;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmors;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Wands, shields, swords and armour in use. */
class GearTest {

    @Test
    void aMagesWandFiresAWindSlashFromTheMainHandOnly() {
        try (Arena a = new Arena(4410.5)) {
            try {
                // The wait happens only when the world is younger than 500 ticks, so a world that
                // is already old does not tick again.
                if (a.host.overworld.m_46467_() < 500) a.host.tick(500);
                a.host.run("/gahoodrpg experience role mage 100 Player");
                // The role change is sent from the client only after the command has granted 100
                // mage experience.
                NetworkChannel.sendToServer(new ServerChangeRole.Message(MageRole.ID));
                a.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42388_));
                a.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(GahWeapons.IRON_WAND));
                a.host.useItem(InteractionHand.OFF_HAND);
                // A diamond sword fills the main hand, so the off-hand wand is the only one that
                // could fire.
                assertEquals(0, slashes(a).size(), "a wand in the off hand fires nothing");

                a.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(GahWeapons.IRON_WAND));
                a.host.useItem(InteractionHand.MAIN_HAND);
                List<WindSlash> slashes = slashes(a);
                assertEquals(1, slashes.size());
                // The slash's owner must be the player who used the wand.
                assertEquals(a.player, slashes.get(0).m_19749_());
                slashes.forEach(a::track);
            } finally {
                // The role is cleared on both the server and the client player.
                Capabilities.commonPlayer(a.player).setRole(null);
                Capabilities.commonPlayer(a.host.clientPlayer).setRole(null);
            }
        }
    }

    @Test
    void aRaisedShieldBlocksHitsFromTheFrontAndVanillaTierShieldsWear() {
        try (Arena a = new Arena(4430.5)) {
            a.player.m_7678_(a.x, 64, 4000, 0f, 0f);
            // Yaw 0 faces +z, so the zombie at z 4001.5 stands in front and the one at 3998.5
            // stands behind.
            a.player.m_5616_(0f); // looking towards +z
            ItemStack gahShield = new ItemStack(GahWeapons.BRONZE_SHIELD_OF_THE_FIELDS);
            a.equip(EquipmentSlot.MAINHAND, gahShield);
            a.host.useItem(InteractionHand.MAIN_HAND);
            // Five ticks of use let the shield count as raised before the first hit.
            a.host.tick(5);
            GahZombie front = a.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 0, 10);
            front.m_6034_(a.x, 64, 4001.5);
            front.m_7327_(a.player);
            // The Gah shield absorbs the hit completely and takes no wear.
            assertEquals(20f, a.player.m_21223_(), "the hit and its Gah re-deal are both blocked");
            assertEquals(0, gahShield.m_41773_());

            GahZombie behind = a.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 0, 10);
            behind.m_6034_(a.x, 64, 3998.5);
            behind.m_7327_(a.player);
            // The hit from behind goes through: strength 10 / 2 = 5.
            assertEquals(20f - 5f, a.player.m_21223_(), 1e-4);

            // an iron shield wears as a vanilla one does: the 5 it blocks take 1 + 5 of its durability
            ItemStack iron = new ItemStack(GahWeapons.IRON_SHIELD);
            a.equip(EquipmentSlot.MAINHAND, iron);
            a.host.useItem(InteractionHand.MAIN_HAND);
            a.host.tick(5);
            // The same front zombie hits again, this time into the iron shield.
            front.m_7327_(a.player);
            assertEquals(6, iron.m_41773_());
        }
    }

    @Test
    void gahSwordsNeverWearOutWhereVanillaOnesDo() {
        try (Arena a = new Arena(4450.5)) {
            Zombie zombie = a.spawn(EntityType.f_20501_, 1, 0);
            // Max health and health are both raised to 1000, so three hits cannot kill the zombie
            // or cap what is measured.
            Arena.set(zombie, Attributes.f_22276_, 1000);
            zombie.m_21153_(1000);
            ItemStack gahSword = new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS);
            a.equip(EquipmentSlot.MAINHAND, gahSword);
            a.host.attack(zombie);
            a.host.attack(zombie);
            assertEquals(0, gahSword.m_41773_());
            // Two swings at 7.5 each make 15, while the Gah sword's damage stays at 0.
            assertEquals(2 * 7.5f, 1000 - zombie.m_21223_(), 1e-4, "diamond-tier damage 1 + 6, plus the Gah floor");

            ItemStack diamond = new ItemStack(Items.f_42388_);
            a.equip(EquipmentSlot.MAINHAND, diamond);
            a.host.attack(zombie);
            // The vanilla diamond sword loses one point of durability on a single swing.
            assertEquals(1, diamond.m_41773_());
        }
    }

    @Test
    void gahArmourAddsProtectionAgainstProjectiles() {
        try (Arena a = new Arena(4470.5)) {
            a.equip(EquipmentSlot.HEAD, new ItemStack(GahArmors.BRONZE_HELMET));
            a.equip(EquipmentSlot.CHEST, new ItemStack(GahArmors.BRONZE_CHESTPLATE));
            a.equip(EquipmentSlot.LEGS, new ItemStack(GahArmors.BRONZE_LEGGINGS));
            a.equip(EquipmentSlot.FEET, new ItemStack(GahArmors.BRONZE_BOOTS));
            a.player.m_21153_(20);
            Zombie archer = a.spawn(EntityType.f_20501_, 0, 0);
            archer.m_6034_(a.x, 64, 3990);
            GahArrow arrow = a.track(new GahArrow(ProjectileEntityRegistry.GAH_ARROW.get(), a.host.overworld));
            arrow.m_6034_(a.x, 65, 3994);
            // The archer is set as the arrow's owner, so the hit has an attacker and the Gah floor
            // is added.
            arrow.m_5602_(archer);
            // Fired along +z at speed 3 from z 3994, the arrow reaches the player at z 4000 within
            // the three ticks given.
            arrow.m_6686_(0, 0, 1, 3f, 0f);
            a.host.overworld.m_7967_(arrow);
            a.host.tick(3);
            // 6 from the arrow, after the armour's 20 points (toughness 8): 1.56; 4 pieces x 8 projectile protection,
            // capped at 20 of 25: 0.312; plus the Gah floor
            assertEquals(20f - (6f * (1f - 18.5f / 25f) * 5f / 25f + 0.5f), a.player.m_21223_(), 1e-4);

            // a melee hit gets the armour's 20 points (toughness 8) and no extra protection
            a.player.m_21153_(20);
            Arena.set(archer, Attributes.f_22281_, 3);
            archer.m_7327_(a.player);
            // 19.25/25 = 0.77, so 3 * 0.23 = 0.69, plus 0.5 gives 1.19 taken, which leaves 18.81.
            assertEquals(20f - (3f * (1f - 19.25f / 25f) + 0.5f), a.player.m_21223_(), 1e-4);
        }
    }

    private static List<WindSlash> slashes(Arena a) {
        // Searches a box 60 wide and 200 tall on z 3970 to 4030 around the arena's x, and keeps
        // only entities for which m_213877_ is false.
        return a.host.overworld.m_6443_(WindSlash.class, new AABB(a.x - 30, 0, 3970, a.x + 30, 200, 4030), e -> !e.m_213877_());
    }
}
