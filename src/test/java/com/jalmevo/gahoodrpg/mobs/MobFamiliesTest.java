/*
 * Each test spawns one mod mob (two in the last) through MobWorld at its own x inside the
 * 6000..7000 box, places the shared test player near it, and ticks the host until a server-side or
 * client-side condition holds or a tick limit runs out. Because tickUntil heals the player after
 * every tick, damage is read from MobWorld.lowestHealth through playerHurt rather than from
 * current health. A test resets lowestHealth to the healed value before a second hit it wants to
 * see on its own. Animation checks build a RawAnimation the same way the mob should and compare it
 * with what the client copy's tickAnimation returns, and every test calls cleanup in a finally
 * block so a failed assertion still clears the area.
 */
package com.jalmevo.gahoodrpg.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.living.*;
import com.jalmevo.gahoodrpg.common.entities.projectile.ItemProjectile;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import com.jalmevo.gahoodrpg.common.entities.projectile.PoisonShot;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSetOptions;

import java.util.List;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.RawAnimation;

class MobFamiliesTest {

    /**
     * The sphinx must both hurt the player and show the held attack animation on its client copy,
     * all within 100 ticks, after which its server-side motion is checked for the upward throw.
     */
    @Test
    void sphinxLungesAtAPlayerInReach() {
        MobWorld w = new MobWorld();
        // Spawn positions stay inside the x 6000..7000 box that inLevel and cleanup scan, so
        // anything the mob leaves behind is found and removed.
        Sphinx sphinx = w.spawn(LivingEntityRegistry.SPHINX.get(), 6100.5, 64, 6000.5);
        w.placePlayer(6101.5, 64, 6000.5, 0);
        RawAnimation lunge = RawAnimation.begin().thenPlayAndHold("animation.sphinx.attack");
        try {
            // the player keeps beside it, wherever it strolls
            assertTrue(w.tickUntil(100, () -> {
                w.placePlayer(sphinx.m_20185_() + 1, 64, sphinx.m_20189_(), 0);
                // The onClient null check comes first, because the client copy may not exist yet
                // in the first ticks and tickAnimation would then be called on null.
                return w.playerHurt() && w.onClient(sphinx) != null && lunge.equals(w.onClient(sphinx).tickAnimation(null));
            }));
            assertTrue(sphinx.m_20184_().f_82480_ > 0, "the lunge throws it up towards the player");
        } finally {
            // Running in finally, cleanup removes the sphinx even when an assertion above has
            // thrown.
            w.cleanup(sphinx);
        }
    }

    /**
     * Three phases run in order: a ranged shot while the player is held 12 off, the shot's damage,
     * then the sting once the player is moved beside it.
     */
    @Test
    void scorpionShootsFromAfarAndStingsUpClose() {
        MobWorld w = new MobWorld();
        Scorpion scorpion = w.spawn(LivingEntityRegistry.SCORPION.get(), 6150.5, 64, 6000.5);
        w.placePlayer(6162.5, 64, 6000.5, 0);
        try {
            // the player keeps 12 blocks off, out of the sting's reach, until a shot comes
            assertTrue(w.tickUntil(300, () -> {
                // Only a SCORPION_PROJECTILE owned by this scorpion counts, so a stray
                // ItemProjectile from elsewhere in the box cannot pass the check.
                boolean shot = w.inLevel(ItemProjectile.class).stream()
                    .anyMatch(p -> p.m_6095_() == ProjectileEntityRegistry.SCORPION_PROJECTILE.get() && p.m_19749_() == scorpion);
                // The player is only moved while no shot exists; once one is found the player
                // stays where the shot was aimed.
                if (!shot) w.placePlayer(scorpion.m_20185_() + 12, 64, scorpion.m_20189_(), 0);
                return shot;
            }), "it shoots");
            // lowestHealth still holds the minimum seen since the constructor, so this passes on
            // any damage after the test began, which in this phase can only come from the shot.
            assertTrue(w.tickUntil(200, w::playerHurt), "the poison shot flies and hits");
            w.placePlayer(scorpion.m_20185_() + 1, 64, scorpion.m_20189_(), 0);
            // Resetting lowestHealth to the value tickUntil heals back to drops the shot's damage
            // from the record, so the final playerHurt check sees only the sting.
            w.lowestHealth = w.host.player.m_21233_();
            RawAnimation sting = RawAnimation.begin().thenPlay("animation.scorpion.attack").thenLoop("animation.scorpion.walk");
            assertTrue(w.tickUntil(600, () -> sting.equals(w.onClient(scorpion).tickAnimation(null))), "it stings up close");
            // The sting may already have landed during the ticks that waited for its animation, so
            // playerHurt is tried first and up to 200 more ticks are given only if it has not.
            assertTrue(w.playerHurt() || w.tickUntil(200, w::playerHurt), "the sting hurts");
        } finally {
            w.cleanup(scorpion);
        }
    }

    /**
     * The archeologist has to hold its aim animation, fire an ARCHEOLOGIST_PROJECTILE, flag its
     * client copy to restart the animation and hurt the player, and a later shot must still leave
     * the level after the shooter is gone.
     */
    @Test
    void crazedArcheologistAimsAndFiresBullets() {
        MobWorld w = new MobWorld();
        CrazedArcheologist archeologist = w.spawn(LivingEntityRegistry.CRAZED_ARCHEOLOGIST.get(), 6200.5, 64, 6000.5);
        w.placePlayer(6206.5, 64, 6000.5, 0);
        try {
            assertTrue(w.tickUntil(100, () -> RawAnimation.begin().thenPlayAndHold("animation.archeologist.aim")
                .equals(w.onClient(archeologist).tickAnimation(null))));
            // This match is by projectile type only, not by owner, so it relies on no other test
            // leaving an ARCHEOLOGIST_PROJECTILE in the box.
            assertTrue(w.tickUntil(80, () -> w.inLevel(ItemProjectile.class).stream()
                .anyMatch(p -> p.m_6095_() == ProjectileEntityRegistry.ARCHEOLOGIST_PROJECTILE.get())));
            // shouldResetAnimation is read from the client copy in the same tick the projectile
            // was first seen on the server.
            assertTrue(w.onClient(archeologist).shouldResetAnimation(), "a shot restarts the held shoot animation on the client");
            assertTrue(w.tickUntil(60, w::playerHurt));
            // a shot still in flight when its shooter is gone lands without a fault
            assertTrue(w.tickUntil(200, () -> !w.inLevel(ItemProjectile.class).isEmpty()));
            archeologist.m_146870_();
            assertTrue(w.tickUntil(60, () -> w.inLevel(ItemProjectile.class).isEmpty()));
        } finally {
            w.cleanup(archeologist);
        }
    }

    /**
     * The frog is spawned 4 off the player, and within 100 ticks the player must carry GAH_POISON.
     */
    @Test
    void poisonousFrogTonguePoisonsThePlayer() {
        MobWorld w = new MobWorld();
        PoisonousFrog frog = w.spawn(LivingEntityRegistry.POISONOUS_FROG.get(), 6250.5, 64, 6000.5);
        w.placePlayer(6254.5, 64, 6000.5, 0);
        try {
            assertTrue(w.tickUntil(100, () -> w.host.player.m_21023_(MobEffects.GAH_POISON.get())));
            // No further ticks are needed: the damage was recorded into lowestHealth during the
            // same ticks that brought the poison.
            assertTrue(w.playerHurt());
        } finally {
            w.cleanup(frog);
        }
    }

    /**
     * The shroom is left alone for 60 ticks with the player beside it, and only after the player's
     * call on it must it poison the player and turn AGGRESSIVE.
     */
    @Test
    void foolshroomStaysPassiveUntilHit() {
        MobWorld w = new MobWorld();
        Foolshroom shroom = w.spawn(LivingEntityRegistry.FOOLSHROOM.get(), 6300.5, 64, 6000.5);
        w.placePlayer(6301.5, 64, 6000.5, 0);
        try {
            // A condition that is always false makes tickUntil run exactly 60 ticks; its false
            // result is ignored on purpose.
            w.tickUntil(60, () -> false);
            assertNull(shroom.m_5448_());
            assertFalse(w.playerHurt());
            w.host.player.m_5706_(shroom);
            // The state is read from the client copy, so the check also proves AGGRESSIVE was
            // synced, and both it and the poison must hold at the same check.
            assertTrue(w.tickUntil(60, () -> w.host.player.m_21023_(MobEffects.GAH_POISON.get())
                && w.onClient(shroom).getEntityState() == Foolshroom.State.AGGRESSIVE));
            assertTrue(w.playerHurt());
        } finally {
            w.cleanup(shroom);
        }
    }

    /**
     * The jagarix has to pounce when the player is 3 off, hurt the player as the pounce ends, and
     * switch to SHOOT with a PoisonShot of its own once the player is moved far away.
     */
    @Test
    void jagarixPouncesUpCloseAndSpitsPoisonFromAfar() {
        MobWorld w = new MobWorld();
        Jagarix jagarix = w.spawn(LivingEntityRegistry.JAGARIX.get(), 6350.5, 64, 6000.5);
        w.placePlayer(6353.5, 64, 6000.5, 0);
        try {
            assertTrue(w.tickUntil(100, () -> w.onClient(jagarix) != null
                && w.onClient(jagarix).getAnimationState() == Jagarix.JagarixAnimationState.POUNCE));
            // Any damage before the pounce ends is dropped from the record, so the next playerHurt
            // is down to the pounce itself.
            w.lowestHealth = w.host.player.m_21233_();
            assertTrue(w.tickUntil(60, () -> jagarix.getAnimationState() != Jagarix.JagarixAnimationState.POUNCE));
            assertTrue(w.playerHurt(), "the pounce ends hurting the players around it");
            w.placePlayer(jagarix.m_20185_() + 22, 64, jagarix.m_20189_(), 0);
            assertTrue(w.tickUntil(200, () -> w.inLevel(PoisonShot.class).stream().anyMatch(p -> p.m_19749_() == jagarix)));
            // The server state is read in the same tick the shot was first found, so SHOOT must
            // still be set then.
            assertEquals(Jagarix.JagarixState.SHOOT, jagarix.getEntityState());
        } finally {
            w.cleanup(jagarix);
        }
    }

    /**
     * On reaching CHASE the plant must have grown exactly two ChomplantBase parts and stand one
     * above its spawn height, and its parts must go when it is ended.
     */
    @Test
    void chomplantGrowsItsBaseAndStemAndBitesFromThem() {
        MobWorld w = new MobWorld();
        Chomplant plant = w.spawn(LivingEntityRegistry.CHOMPLANT.get(), 6400.5, 64, 6000.5);
        // The player is only half a unit off the plant's spawn point, close enough for it to start
        // chasing within 60 ticks.
        w.placePlayer(6400.5, 64, 6001, 0);
        try {
            assertTrue(w.tickUntil(60, () -> plant.getEntityState() == Chomplant.ChomplantState.CHASE));
            // The list is taken once here and kept, so the later check looks at these same two
            // part instances after the plant is ended.
            List<Chomplant.ChomplantBase> parts = w.inLevel(Chomplant.ChomplantBase.class);
            assertEquals(2, parts.size(), "a base and a stem");
            // Spawned at y 64, it must now be at 65 within 1e-6, one block above the base it grew.
            assertEquals(65, plant.m_20186_(), 1e-6, "it stands one above its new base");
            assertTrue(w.tickUntil(40, () -> w.playerHurt() && w.onClient(plant).getEntityState() == Chomplant.ChomplantState.CHASE));
            plant.m_146870_();
            assertTrue(parts.stream().allMatch(Entity::m_213877_), "the parts go with the plant");
        } finally {
            w.cleanup(plant);
        }
    }

    /**
     * With the player 8 off and facing away (yRot -90) the snowman must throw its own
     * ANGRY_SNOWMAN_SNOWBALL and hurt the player; turned round beside it (yRot 90), the player's
     * call on it must bring it to MELEE in both state and animation and a second hit.
     */
    @Test
    void angrySnowmanThrowsAtPlayersLookingAwayAndHitsBackWhenStruck() {
        MobWorld w = new MobWorld();
        AngrySnowman snowman = w.spawn(LivingEntityRegistry.ANGRY_SNOWMAN.get(), 6450.5, 64, 6000.5);
        w.placePlayer(6458.5, 64, 6000.5, -90);
        try {
            assertTrue(w.tickUntil(300, () -> w.onClient(snowman).getAnimationState() == AngrySnowman.AnimationState.THROW));
            assertTrue(w.tickUntil(40, () -> w.inLevel(ItemProjectile.class).stream()
                .anyMatch(p -> p.m_6095_() == ProjectileEntityRegistry.ANGRY_SNOWMAN_SNOWBALL.get() && p.m_19749_() == snowman)));
            assertTrue(w.tickUntil(40, w::playerHurt));
            w.placePlayer(snowman.m_20185_() + 1, 64, snowman.m_20189_(), 90);
            // The snowball's damage is dropped from the record so that the last check sees only
            // the melee hit.
            w.lowestHealth = w.host.player.m_21233_();
            w.host.player.m_5706_(snowman);
            assertTrue(snowman.m_5912_());
            // Both the server state and the server animation state must read MELEE in the same
            // tick.
            assertTrue(w.tickUntil(100, () -> snowman.getEntityState() == AngrySnowman.State.MELEE
                && snowman.getAnimationState() == AngrySnowman.AnimationState.MELEE));
            assertTrue(w.tickUntil(40, w::playerHurt), "the hit lands when the swing has played");
        } finally {
            w.cleanup(snowman);
        }
    }

    /**
     * The hound, 2 off the player, must sniff within 400 ticks, finish its sniff, and never target
     * or hurt the player.
     */
    @Test
    void hellhoundOnlySniffsAndStrolls() {
        MobWorld w = new MobWorld();
        Hellhound hound = w.spawn(LivingEntityRegistry.HELLHOUND.get(), 6500.5, 64, 6000.5);
        w.placePlayer(6502.5, 64, 6000.5, 0);
        try {
            assertTrue(w.tickUntil(400, () -> w.onClient(hound).getAnimationState() == Hellhound.AnimationState.SNIFF));
            // The server state is compared in the tick the client copy first showed SNIFF, so both
            // sides must agree at that moment.
            assertEquals(Hellhound.State.SNIFF, hound.getEntityState());
            // a sniff lasts two seconds; the next may start in the tick the last one ends, so a few are allowed
            assertTrue(w.tickUntil(45 * 4, () -> hound.getEntityState() == Hellhound.State.IDLE), "a sniff ends");
            assertNull(hound.m_5448_());
            assertFalse(w.playerHurt());
        } finally {
            w.cleanup(hound);
        }
    }

    /**
     * The option messages are handled before sendToServer returns, since each assertion right
     * after a send expects its effect with no tick between.
     */
    @Test
    void rangerWolfIsInvulnerableAndTargetsOnlyPvpPlayers() {
        MobWorld w = new MobWorld();
        RangerWolf wolf = w.spawn(LivingEntityRegistry.RANGER_WOLF.get(), 6550.5, 64, 6000.5);
        w.placePlayer(6552.5, 64, 6000.5, 0);
        wolf.m_21828_(w.host.player);
        try {
            w.host.player.m_5706_(wolf);
            // Checked straight after the player's call on the wolf, with no tick in between.
            assertEquals(wolf.m_21233_(), wolf.m_21223_());
            NetworkChannel.sendToServer(new ServerSetOptions.Message(false));
            wolf.m_6710_(w.host.player);
            assertNull(wolf.m_5448_());
            NetworkChannel.sendToServer(new ServerSetOptions.Message(true));
            wolf.m_6710_(w.host.player);
            assertEquals(w.host.player, wolf.m_5448_());
            NetworkChannel.sendToServer(new ServerSetOptions.Message(false));
            // One tick lets the server drop the target the wolf already holds once the option is
            // false again.
            w.tickUntil(1, () -> false);
            assertNull(wolf.m_5448_(), "dropped once the player turns PvP off");
        } finally {
            // The option is set back to false in finally so the shared host player does not carry
            // it into other tests.
            NetworkChannel.sendToServer(new ServerSetOptions.Message(false));
            w.cleanup(wolf);
        }
    }

    /**
     * For 40 ticks the monster must pick no target, and after the m_21557_(false) call it must
     * target the player within 40 ticks.
     */
    @Test
    void exampleMonsterDoesNothingUntilItsAiIsOn() {
        MobWorld w = new MobWorld();
        ExampleMonster monster = w.spawn(LivingEntityRegistry.EXAMPLE_MONSTER.get(), 6600.5, 64, 6000.5);
        w.placePlayer(6603.5, 64, 6000.5, 0);
        try {
            w.tickUntil(40, () -> false);
            assertNull(monster.m_5448_());
            monster.m_21557_(false);
            assertTrue(w.tickUntil(40, () -> monster.m_5448_() == w.host.player));
        } finally {
            w.cleanup(monster);
        }
    }

    /**
     * The ghoul must start with the f_19609_ effect, keep it through other damage and 20 ticks,
     * and lose it at once after the player's call on it.
     */
    @Test
    void sneakGhoulSpawnsInvisibleAndShowsWhenAPlayerHitsIt() {
        MobWorld w = new MobWorld();
        SneakGhoul ghoul = w.spawn(LivingEntityRegistry.SNEAK_GHOUL.get(), 6650.5, 64, 6000.5);
        w.placePlayer(6650.5, 64, 6100.5, 0); // too far to be hunted
        try {
            assertTrue(ghoul.m_21023_(net.minecraft.world.effect.MobEffects.f_19609_));
            // One point of damage from one of the overworld's damage sources, not from the player,
            // must leave the effect on.
            ghoul.m_6469_(w.host.overworld.m_269111_().m_269548_(), 1);
            w.tickUntil(20, () -> false);
            assertTrue(ghoul.m_21023_(net.minecraft.world.effect.MobEffects.f_19609_), "other damage leaves it hidden");
            w.host.player.m_5706_(ghoul);
            // Read with no tick in between, so the effect must be gone within the player's call
            // itself.
            assertFalse(ghoul.m_21023_(net.minecraft.world.effect.MobEffects.f_19609_));
        } finally {
            w.cleanup(ghoul);
        }
    }

    /**
     * Both mobs must target the player and hurt it, the ghoul losing its effect as it does, and
     * after the ghoul is ended the zombie alone must still hurt the player.
     */
    @Test
    void enragedZombieAndSneakGhoulHuntAndHitAPlayerBesideThemTheGhoulShowingAsItAttacks() {
        MobWorld w = new MobWorld();
        GahZombie zombie = w.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 6660.5, 64, 6000.5);
        SneakGhoul ghoul = w.spawn(LivingEntityRegistry.SNEAK_GHOUL.get(), 6662.5, 64, 6000.5);
        try {
            assertTrue(ghoul.m_21023_(net.minecraft.world.effect.MobEffects.f_19609_));
            // The player is placed only after the ghoul's effect is checked, at x 6661.5, between
            // the zombie at 6660.5 and the ghoul at 6662.5.
            w.placePlayer(6661.5, 64, 6000.5, 0);
            // One condition covers both mobs, because the ghoul must lose its effect in the same
            // window in which the zombie takes the player as target.
            assertTrue(w.tickUntil(100, () -> !ghoul.m_21023_(net.minecraft.world.effect.MobEffects.f_19609_) && zombie.m_5448_() == w.host.player));
            assertEquals(w.host.player, ghoul.m_5448_());
            assertTrue(w.playerHurt());
            ghoul.m_146870_();
            // the zombie alone hits too
            w.lowestHealth = w.host.player.m_21233_();
            assertTrue(w.tickUntil(60, w::playerHurt));
        } finally {
            w.cleanup(zombie, ghoul);
        }
    }
}
