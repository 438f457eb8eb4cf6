/*
 * Casts each Mage spell the way a player does, through the RangedCasting helpers. become gives the
 * role at its own x from 3000 to 3260 facing +z, hold puts an iron wand in the main hand, and
 * keys, item use or ticks drive the cast. Tests check the spawned projectile, the health a zombie
 * loses against hand-worked stat formulas, and the cooldown on the client copy and sometimes on
 * the server copy. Here ready takes the spell id first and the player second.
 * RangedCasting.cleanUp runs after each test.
 */
package com.jalmevo.gahoodrpg.spells;

import static com.jalmevo.gahoodrpg.spells.RangedCasting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.FireballSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.FrostBeamSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.LightningBoltSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.MeteorSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.PortalJumpSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WindslashSpell;
import com.jalmevo.gahoodrpg.common.entities.projectile.Fireball;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBeam;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.common.entities.projectile.Meteor;
import com.jalmevo.gahoodrpg.common.entities.projectile.WindSlash;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The Mage's spells cast as a player casts them; the player holds an iron wand (strength 1, intelligence 0.5). */
class MageSpellsTest {

    @AfterEach
    void cleanUpArea() {
        cleanUp();
    }

    @Test
    void fireballFliesAndHitsWithMagicDamage() {
        GameHost host = become("mage", MageRole.ID, 3000, 0, FireballSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_WAND));
        Zombie zombie = zombie(3000.5, 64, 8.5);
        cast(0);
        assertEquals(1, spawned(Fireball.class).size());
        // Ten ticks carry the fireball over the 8 blocks to the zombie; the expected loss works
        // out to 2 + 1.025 = 3.025.
        host.tick(10);
        assertTrue(spawned(Fireball.class).isEmpty());
        // the fireball's 2, plus magic (1 + 0.5 a point) + 1.1 × intelligence 0.5, halved
        assertEquals(2 + 2.05f / 2, lost(zombie), 1e-4);
        // The cooldown is spent on the server player and on the client player alike.
        assertFalse(ready(FireballSpell.ID, host.player));
        assertFalse(ready(FireballSpell.ID, host.clientPlayer));
    }

    @Test
    void lightningBoltStrikesTheEntityLookedAt() {
        GameHost host = become("mage", MageRole.ID, 3050, 0, LightningBoltSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_WAND));
        Zombie zombie = zombie(3050.5, 64, 8.5);
        cast(1);
        GahLightningBolt bolt = spawned(GahLightningBolt.class).get(0);
        // The bolt appears at the zombie's x and z, half a block below its feet at y 64.
        assertEquals(new Vec3(3050.5, 63.5, 8.5), bolt.m_20182_());
        // With magic 2 + 0.5 + 0.625 = 3.125, one tick costs the zombie 2 + 1.5625 = 3.5625.
        host.tick(1);
        // one strike on its first tick: 2, plus magic (2 + 0.5 a point) + 1.25 × intelligence 0.5, halved
        assertEquals(2 + 3.125f / 2, lost(zombie), 1e-4);
        assertFalse(ready(LightningBoltSpell.ID, host.clientPlayer));
    }

    @Test
    void frostBeamGrowsHitsAndStopsOnRelease() {
        GameHost host = become("mage", MageRole.ID, 3100, 0, FrostBeamSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_WAND));
        Zombie zombie = zombie(3100.5, 64, 3.5);
        // The key is pressed and held, not released: the beam grows each tick while the client
        // shows the FROST_BLAST progress bar.
        press(2);
        assertEquals(GahoodRPGClient.ProgressBarType.FROST_BLAST, GahoodRPGClient.getInstance().getProgressBarType());
        host.tick(9);
        assertEquals(0f, lost(zombie));
        // Magic is 1 + 1 + 0.05 = 2.05, so the first hit costs 2 + 1.025 = 3.025.
        host.tick(1);
        // reach 0.35 a tick: the zombie 3 blocks away is hit at tick 10 for 2, plus the spell's
        // magic (1 + 1 a point) + 0.1 × intelligence 0.5, halved; and slowed
        assertEquals(2 + 2.05f / 2, lost(zombie), 1e-4);
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        host.tick(3);
        // Three more ticks add exactly one more hit of 3.025, for 6.05 in all.
        assertEquals(2 * (2 + 2.05f / 2), lost(zombie), 1e-4);
        // Releasing clears the progress bar and marks the beam for removal; the beam stays in the
        // level until it is gone within 8 more ticks.
        release(2);
        assertEquals(GahoodRPGClient.ProgressBarType.NONE, GahoodRPGClient.getInstance().getProgressBarType());
        FrostBeam beam = spawned(FrostBeam.class).get(0);
        assertTrue(beam.isMarkedForRemoval());
        host.tick(8);
        assertTrue(beam.m_213877_());
        assertFalse(ready(FrostBeamSpell.ID, host.clientPlayer));
    }

    @Test
    void meteorFallsOnTheTargetAndHurtsAround() {
        GameHost host = become("mage", MageRole.ID, 3150, 0, MeteorSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_WAND));
        // Tin ore under the target zombie's feet.
        place(3150, 63, 8);
        Zombie zombie = zombie(3150.5, 64, 8.5);
        Zombie near = zombie(3152.5, 64, 8.5);
        Zombie far = zombie(3155.5, 64, 8.5);
        cast(3);
        // The meteor starts 5.5 blocks above the target's feet, at its x and z.
        assertEquals(new Vec3(3150.5, 69.5, 8.5), spawned(Meteor.class).get(0).m_20182_());
        host.tick(20);
        assertTrue(spawned(Meteor.class).isEmpty());
        // 2, plus power (1 + 0.25) + 0.5 × strength 1 and magic (2 + 0.5) + 0.25 × intelligence 0.5, halved;
        // the same to what stands within 3 blocks of the hit, nothing farther
        float hit = 2 + 1.75f / 2 + 2.625f / 2;
        assertEquals(hit, lost(zombie), 1e-4);
        assertEquals(hit, lost(near), 1e-4);
        assertEquals(0f, lost(far));
        assertFalse(ready(MeteorSpell.ID, host.clientPlayer));
    }

    @Test
    void portalJumpTeleportsWhileAirborne() {
        GameHost host = become("mage", MageRole.ID, 3200, 0);
        int jump = Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_();
        // The player is marked off the ground, undoing the true that become sets, so the jump key
        // press counts as the airborne jump.
        host.player.m_6853_(false);
        host.pressKey(jump);
        host.releaseKey(jump);
        // The jump lands 7 blocks ahead along +z, from z 0.5 to 7.5.
        assertEquals(new Vec3(3200.5, 64, 7.5), host.player.m_20182_());
        assertFalse(ready(PortalJumpSpell.ID, host.clientPlayer));
    }

    @Test
    void portalJumpNeedsAirAFreeSpotAndNoCooldown() {
        GameHost host = become("mage", MageRole.ID, 3210, 0);
        int jump = Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_();
        // on the ground: nothing
        host.pressKey(jump);
        host.releaseKey(jump);
        assertEquals(new Vec3(3210.5, 64, 0.5), host.player.m_20182_());
        // the target in a wall, and the wall hit first: nothing, no cooldown spent
        place(3210, 64, 7);
        // Tin ore fills the landing spot at z 7, and a second block at z 3 sits in the way.
        place(3210, 64, 3);
        host.player.m_6853_(false);
        host.pressKey(jump);
        host.releaseKey(jump);
        assertEquals(new Vec3(3210.5, 64, 0.5), host.player.m_20182_());
        // The failed jump left the cooldown unspent, checked here on the server player.
        assertTrue(ready(PortalJumpSpell.ID, host.player));
        // ground under the target: the fall-back lands on the centre of the block the trace ends in
        host.overworld.m_7731_(new BlockPos(3210, 64, 7), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        host.overworld.m_7731_(new BlockPos(3210, 64, 3), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        place(3210, 63, 7);
        host.pressKey(jump);
        host.releaseKey(jump);
        assertEquals(new Vec3(3210.5, 64, 7.5), host.player.m_20182_());
        // on cooldown: nothing
        host.player.m_6021_(3210.5, 64, 0.5);
        host.pressKey(jump);
        host.releaseKey(jump);
        assertEquals(new Vec3(3210.5, 64, 0.5), host.player.m_20182_());
    }

    @Test
    void windslashFiresOnWandUse() {
        GameHost host = become("mage", MageRole.ID, 3250, 0);
        hold(new ItemStack(GahWeapons.IRON_WAND));
        Zombie zombie = zombie(3250.5, 64, 3.5);
        // A right click with the wand fires Windslash without any spell key.
        host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, spawned(WindSlash.class).size());
        // Two ticks bring the slash over the 3 blocks to the zombie: 3 + 0.375 + 0.3125 = 3.6875.
        host.tick(2);
        // 3 for its speed 1.5, plus power 0.5 + 0.25 × strength 1 and magic 0.5 + 0.25 × intelligence 0.5, halved
        assertEquals(3 + 0.75f / 2 + 0.625f / 2, lost(zombie), 1e-4);
        host.tick(4);
        assertTrue(spawned(WindSlash.class).isEmpty());
        assertFalse(ready(WindslashSpell.ID, host.clientPlayer));
    }

    @Test
    void windslashNeedsTheWandInTheMainHand() {
        GameHost host = become("mage", MageRole.ID, 3260, 0);
        // With the wand in the off hand only, on both sides, nothing is fired.
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(GahWeapons.IRON_WAND));
        host.clientPlayer.m_21008_(InteractionHand.OFF_HAND, new ItemStack(GahWeapons.IRON_WAND));
        host.useItem(InteractionHand.OFF_HAND);
        assertTrue(spawned(WindSlash.class).isEmpty());
        hold(new ItemStack(GahWeapons.IRON_WAND));
        host.useItem(InteractionHand.MAIN_HAND);
        // Two uses in a row give one slash, as the first puts Windslash on cooldown.
        host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, spawned(WindSlash.class).size());
    }
}
