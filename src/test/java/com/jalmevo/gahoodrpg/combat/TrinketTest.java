/*
 * Tests trinkets in curio slots: the rules for placing them, the ticks of worn capes and wings,
 * and belts fired by the trinket key. Each test places trinkets through the host, drives ticks and
 * key presses, and then checks velocity, health, effects, messages or NBT on the stack. The belt
 * cooldown tests also show how alacrity on a necklace shortens the wait.
 */
package com.jalmevo.gahoodrpg.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.client.events.listeners.RegisterKeyMappingsListener;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Trinkets in curio slots, their ticks, the jump and trinket keys. */
class TrinketTest {

    /**
     * The key code is read once from the trinket mapping, and press sends exactly this key.
     */
    private static final int TRINKET_KEY = RegisterKeyMappingsListener.TRINKET_ACTION_KEYBOARD_MAPPING.getKey().m_84873_();

    @Test
    void charmsCannotBeEquippedWithAMonsterNear() {
        try (Arena a = new Arena(4210.5)) {
            Zombie zombie = a.spawn(EntityType.f_20501_, 6, 0);
            // A zombie spawned with offset 6 stops the charm from being placed.
            assertFalse(a.host.placeCurio("necklace", new ItemStack(GahTrinkets.POWER_CHARM_V1)));
            // The refusal is the first message the player receives in this arena.
            assertEquals(Component.m_237115_("message.gahoodrpg.belt.monsters"), a.player.getReceivedMessages().get(0));
            // belts build their own curio, which has no such gate
            assertTrue(a.host.placeCurio("belt", new ItemStack(GahTrinkets.HEAL_BELT)));
            // With its health at 0 the zombie no longer blocks the next charm.
            zombie.m_21153_(0); // a dying monster does not count
            // a slot takes only the items its curios tag names
            assertFalse(a.host.placeCurio("belt", new ItemStack(GahTrinkets.POWER_CHARM_V1)));
            assertTrue(a.host.placeCurio("necklace", new ItemStack(GahTrinkets.POWER_CHARM_V1)));
            zombie.m_21153_(20);
            // Moved to x + 9, beyond 8 blocks, the living zombie also does not block.
            zombie.m_6034_(a.x + 9, 64, 4000); // nor one more than 8 blocks away
            assertTrue(a.host.placeCurio("necklace", new ItemStack(GahTrinkets.POWER_CHARM_V2)));
        }
    }

    @Test
    void aCapeSlowsAFallForThreeSeconds() {
        try (Arena a = new Arena(4230.5)) {
            assertTrue(a.host.placeCurio("back", new ItemStack(GahTrinkets.RED_CAPE)));
            a.player.f_19789_ = 5;
            for (int t = 1; t <= 60; t++) {
                // Velocity is pushed to -1 before every tick, and the cape holds it at -0.2 for
                // all 60 ticks (three seconds).
                a.player.m_20334_(0, -1, 0); // what gravity would have made of the fall by now
                a.host.tick(1);
                assertEquals(-0.2, a.player.m_20184_().f_82480_, 1e-9, "tick " + t);
            }
            // The field set to 5 before the glide reads 0 after it.
            assertEquals(0f, a.player.f_19789_);
            a.player.m_20334_(0, -1, 0);
            a.host.tick(1);
            // On tick 61 the -1 goes through untouched.
            assertEquals(-1, a.player.m_20184_().f_82480_, 1e-9, "the glide is over");
        }
    }

    @Test
    void enderWingsThrustWhileJumpIsHeldFromABudgetGainedOnTheGround() {
        int jump = Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_();
        try (Arena a = new Arena(4250.5)) {
            ItemStack wings = new ItemStack(GahTrinkets.ENDER_WINGS);
            assertTrue(a.host.placeCurio("back", wings));
            a.player.m_6853_(true);
            a.host.tick(120);
            // 120 ticks on the ground would give more than 100, but the budget is capped at 100
            // (five seconds).
            assertEquals(100, wings.m_41783_().m_128451_("flyTicks"), "5 s of budget at most");

            a.host.pressKey(jump);
            a.player.m_6853_(false);
            a.player.m_20334_(0, 0, 0);
            a.host.tick(3);
            // Three ticks of thrust raise vertical speed from 0 to 0.27, which is 0.09 a tick.
            assertEquals(0.27, a.player.m_20184_().f_82480_, 1e-9);
            // Each tick of thrust takes one tick from the budget: 100 - 3 = 97.
            assertEquals(97, wings.m_41783_().m_128451_("flyTicks"));
            a.host.releaseKey(jump);
            a.host.tick(3);
            // The speed stays at 0.27 after release.
            assertEquals(0.27, a.player.m_20184_().f_82480_, 1e-9, "no thrust once released");

            wings.m_41784_().m_128405_("flyTicks", 1);
            a.host.pressKey(jump);
            a.host.tick(3);
            a.host.releaseKey(jump);
            // With a budget of 1, only one of the three ticks thrusts: 0.27 + 0.09 = 0.36.
            assertEquals(0.36, a.player.m_20184_().f_82480_, 1e-9, "only what is left of the budget");
        }
    }

    @Test
    void theHealBeltHealsOnTheTrinketKeyOncePerCooldown() {
        try (Arena a = new Arena(4270.5)) {
            assertTrue(a.host.placeCurio("belt", new ItemStack(GahTrinkets.HEAL_BELT)));
            // One tick lets the belt register before health is dropped to 10.
            a.host.tick(1);
            a.player.m_21153_(10);
            press(a);
            assertEquals(10f, a.player.m_21223_(), "the cooldown starts when the belt is put on");
            a.host.tick(600);
            press(a);
            // After 600 ticks the key heals 5.
            assertEquals(15f, a.player.m_21223_());
            press(a);
            assertEquals(15f, a.player.m_21223_(), "30 s until the next heal");
            a.player.m_21153_(18);
            a.host.tick(600);
            press(a);
            // 18 + 5 would be 23, but health stops at the maximum of 20.
            assertEquals(20f, a.player.m_21223_(), "no more than the maximum");
        }
    }

    @Test
    void theOtherBeltsActOnTheTrinketKey() {
        try (Arena a = new Arena(4290.5)) {
            assertTrue(a.host.placeCurio("belt", new ItemStack(GahTrinkets.MINERS_BELT)));
            // The wait of 401 ticks lets the miner's belt act, and its haste comes with amplifier
            // 3.
            a.host.tick(401);
            press(a);
            assertEquals(3, a.player.m_21124_(MobEffects.GAH_HASTE.get()).m_19564_());

            // Clearing the respawn position makes the homebound belt answer with the no-home
            // message instead of acting.
            a.player.setRespawnPosition(null, 0);
            assertTrue(a.host.placeCurio("belt", new ItemStack(GahTrinkets.HOMEBOUND_BELT)));
            a.host.tick(3601);
            press(a);
            assertEquals(Component.m_237115_("message.gahoodrpg.belt.no_home"),
                a.player.getReceivedMessages().get(a.player.getReceivedMessages().size() - 1));
        }
    }

    @Test
    void alacrityShortensCooldownsDownToATenth() {
        try (Arena a = new Arena(4310.5)) {
            ItemStack charm = new ItemStack(GahTrinkets.POWER_CHARM_V1);
            ((GahTrinketItem) GahTrinkets.POWER_CHARM_V1).injectAdditionalStats(charm, new GahStats.Builder().alacrity(1000).build());
            assertTrue(a.host.placeCurio("necklace", charm));
            assertTrue(a.host.placeCurio("belt", new ItemStack(GahTrinkets.HEAL_BELT)));
            a.host.tick(1);
            a.player.m_21153_(10);
            a.host.tick(59);
            press(a);
            // The floor keeps the cooldown at 60 ticks, so the press after 59 more ticks still
            // heals nothing.
            assertEquals(10f, a.player.m_21223_(), "600 ticks less 1001 alacrity is floored at 60");
            a.host.tick(1);
            press(a);
            // One tick later the belt heals 5.
            assertEquals(15f, a.player.m_21223_());

            // 300 alacrity takes 300 ticks off
            ((GahTrinketItem) GahTrinkets.POWER_CHARM_V1).injectAdditionalStats(charm, new GahStats.Builder().alacrity(299).build());
            a.host.tick(299);
            press(a);
            // At 299 ticks the heal is still waiting.
            assertEquals(15f, a.player.m_21223_());
            a.host.tick(1);
            press(a);
            // At 300 ticks it heals 5 more, up to 20.
            assertEquals(20f, a.player.m_21223_());
        }
    }

    /**
     * Sends a press and then a release of the trinket key, so every call counts as one separate
     * press.
     */
    private static void press(Arena a) {
        a.host.pressKey(TRINKET_KEY);
        a.host.releaseKey(TRINKET_KEY);
    }
}
