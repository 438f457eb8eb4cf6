/*
 * Each test opens an Arena, gears up its player or spawns zombies, makes one side hit the other,
 * and checks health against a figure worked out by hand. The arithmetic shows the damage model
 * these tests pin down. A vanilla part is cut by armour and by Resistance. A Gah part starts from
 * the attacker's strength and is reduced by the target's toughness and toughness percent. A 0.5
 * floor is added whenever the Gah part runs. Gah zombies get their intelligence zeroed before they
 * swing, so strength is the only Gah input.
 */
package com.jalmevo.gahoodrpg.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.living.GahZombie;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmors;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSetOptions;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Hits go through LivingEntity.hurt and the mod's attack, hurt and damage listeners. */
class CombatTest {

    @Test
    void gearAndTrinketStatsSumIntoTheDamageAPlayerTakes() {
        try (Arena a = new Arena(4010.5)) {
            ItemStack charm = new ItemStack(GahTrinkets.POWER_CHARM_V1);
            ((GahTrinketItem) GahTrinkets.POWER_CHARM_V1).injectAdditionalStats(charm, new GahStats.Builder().toughnessPercent(10).build());
            // A refused placement would otherwise only show up later as a wrong health figure, so
            // the boolean is asserted right away.
            assertTrue(a.host.placeCurio("necklace", charm));
            a.equip(EquipmentSlot.CHEST, new ItemStack(GahArmors.BRONZE_CHESTPLATE));
            // The last argument is the strength the formula below starts from (40).
            GahZombie zombie = a.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 1, 40);
            // Intelligence is set to zero so that the expected value depends on strength alone.
            Arena.set(zombie, GahAttribute.INTELLIGENCE.get(), 0);

            zombie.m_7327_(a.player);
            // toughness 2.5 (chest) + 1 (charm), toughness% 2.5 (chest) + 10 (charm's upgrade):
            // (40 - 3.5/2) * (1 - 0.125) / 2
            assertEquals(20f - 16.734375f, a.player.m_21223_(), 1e-4);
        }
    }

    @Test
    void aPlayersHitIsRedealtAsOneGahHit() {
        try (Arena a = new Arena(4030.5)) {
            a.equip(EquipmentSlot.MAINHAND, new ItemStack(net.minecraft.world.item.Items.f_42388_));
            Zombie zombie = a.spawn(EntityType.f_20501_, 1, 0);
            // Health is read before the swing, so the assertion measures the damage dealt rather
            // than the zombie's starting health.
            float before = zombie.m_21223_();
            a.host.attack(zombie);
            // vanilla 1 + 6 (diamond sword) through armour 0, plus the 0.5 floor of the (empty) Gah part
            assertEquals(7.5f, before - zombie.m_21223_(), 1e-4);
        }
    }

    @Test
    void damageTakenFollowsTheAttackersStatsOrIsLeftAlone() {
        try (Arena a = new Arena(4050.5)) {
            // an attacker without Gah stats: the vanilla part plus the 0.5 floor
            Zombie zombie = a.spawn(EntityType.f_20501_, 1, 0);
            // The value 3 set here is the whole vanilla part; with the 0.5 floor, 3.5 is taken.
            Arena.set(zombie, net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 3);
            zombie.m_7327_(a.player);
            assertEquals(20f - 3.5f, a.player.m_21223_(), 1e-4);

            // no attacker (lightning): the listener leaves the hit as it is
            a.player.m_21153_(20);
            a.player.m_6469_(a.host.overworld.m_269111_().m_269548_(), 3);
            // Exactly 3 is taken and no 0.5 is added, so the floor applies only when the hit has
            // an attacker.
            assertEquals(17f, a.player.m_21223_(), 1e-4);

            // a Gah mob's own damage (strength 10 against no resist: 10/2)
            a.player.m_21153_(20);
            GahZombie gahZombie = a.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 2, 10);
            Arena.set(gahZombie, GahAttribute.INTELLIGENCE.get(), 0);
            gahZombie.m_7327_(a.player);
            // 20 - 10/2 = 15; the sum has no vanilla term, because this zombie's own damage is
            // what the assertion follows.
            assertEquals(15f, a.player.m_21223_(), 1e-4);
        }
    }

    @Test
    void resistsAreCappedAtAFullPercentAndTheVanillaPartAtFullResistance() {
        try (Arena a = new Arena(4060.5)) {
            ItemStack charm = new ItemStack(GahTrinkets.POWER_CHARM_V1); // toughness 1
            ((GahTrinketItem) GahTrinkets.POWER_CHARM_V1).injectAdditionalStats(charm, new GahStats.Builder().toughnessPercent(150).build());
            assertTrue(a.host.placeCurio("necklace", charm));
            GahZombie zombie = a.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 1, 40);
            Arena.set(zombie, GahAttribute.INTELLIGENCE.get(), 0);
            zombie.m_7327_(a.player);
            // With the percent capped at 100, raw 40 / 20 = 2, halved, gives 1 taken.
            assertEquals(20f - 1f, a.player.m_21223_(), 1e-4, "150% counts as 100%: only raw/20 is left, halved");

            a.player.m_21153_(20);
            // Amplifier 4 is Resistance V, lasting 100 ticks, which covers the single hit that
            // follows.
            a.player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19606_, 100, 4));
            Zombie plain = a.spawn(EntityType.f_20501_, 2, 0);
            Arena.set(plain, net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 10);
            plain.m_7327_(a.player);
            // The 10 set on the plain zombie is removed entirely, and only the 0.5 Gah floor gets
            // through.
            assertEquals(20f - 0.5f, a.player.m_21223_(), 1e-4, "Resistance V takes the vanilla part; the Gah floor stays");
        }
    }

    @Test
    void playersHurtEachOtherOnlyWhenBothTurnedPvpOn() {
        try (Arena a = new Arena(4070.5)) {
            ServerPlayer rival = a.host.logIn("Rival");
            try {
                // The rival is placed one block from the arena's x so that its swing can reach the
                // player.
                rival.m_6021_(a.x + 1, 64, 4000);
                Capabilities.serverPlayer(rival).setPvpEnabled(true);
                rival.m_5706_(a.player);
                // The rival has PvP on, but the player does not yet, so health stays at 20.
                assertEquals(20f, a.player.m_21223_(), "the player has PvP off");

                // The player turns its own PvP option on through the network channel, and then the
                // same swing lands.
                NetworkChannel.sendToServer(new ServerSetOptions.Message(true));
                rival.m_5706_(a.player);
                // 1.5 matches a bare-handed vanilla 1 plus the 0.5 floor.
                assertEquals(20f - 1.5f, a.player.m_21223_(), 1e-4);

                // Turning the rival's flag off checks the rule from the other side: either player
                // having PvP off blocks the hit.
                Capabilities.serverPlayer(rival).setPvpEnabled(false);
                a.player.m_5706_(rival);
                assertEquals(20f, rival.m_21223_(), "the rival has PvP off");
            } finally {
                // The finally block turns the player's PvP back off and logs the rival out, even
                // when an assertion fails, so later tests start with neither carried over.
                NetworkChannel.sendToServer(new ServerSetOptions.Message(false));
                a.host.logOut(rival);
            }
        }
    }

    @Test
    void onePunchManKillsWhatItHits() {
        try (Arena a = new Arena(4090.5)) {
            a.equip(EquipmentSlot.MAINHAND, new ItemStack(Items.ONE_PUNCH_MAN.get()));
            GahZombie zombie = a.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 1, 0);
            a.host.attack(zombie);
            // Both checks expect the zombie to be gone: its own flag, and its absence from an
            // entity query one block around its box.
            assertTrue(zombie.m_213877_());
            assertFalse(a.host.overworld.m_6443_(GahZombie.class, zombie.m_20191_().m_82400_(1), z -> true).contains(zombie));
        }
    }
}
