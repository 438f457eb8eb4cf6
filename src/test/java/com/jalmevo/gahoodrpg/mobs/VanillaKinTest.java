/*
 * Each test builds kin mobs next to their vanilla counterparts in the same conditions and compares
 * them. The zombie test calls finalizeSpawn itself with a baby group, the creeper test drops a
 * lightning bolt of damage 3 on both creepers, the spider test reads the follow range of five
 * spawns, and the skeleton test watches a camo skeleton shoot. Every test ends with cleanup in
 * finally.
 */
package com.jalmevo.gahoodrpg.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.entities.living.GahSpider;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import com.jalmevo.gahoodrpg.common.entities.living.GahSkeleton;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

/** The enraged kin of vanilla mobs: what they change of the vanilla zombie, creeper and spider. */
class VanillaKinTest {

    @Test
    void enragedZombiesNeverComeAsBabies() {
        MobWorld w = new MobWorld();
        // The zombies are created rather than spawned through MobWorld.spawn, so finalizeSpawn can
        // be called here with chosen group data.
        Zombie plain = EntityType.f_20501_.m_20615_(w.host.overworld);
        Zombie enraged = LivingEntityRegistry.ENRAGED_ZOMBIE.get().m_20615_(w.host.overworld);
        Zombie ghoul = LivingEntityRegistry.SNEAK_GHOUL.get().m_20615_(w.host.overworld);
        try {
            for (Zombie zombie : new Zombie[] {plain, enraged, ghoul}) {
                zombie.m_7678_(6750.5, 64, 6000.5, 0, 0);
                // ZombieGroupData(true, false) asks for a baby, so the vanilla zombie must come
                // out a baby while both kin must not.
                zombie.m_6518_(w.host.overworld, w.host.overworld.m_6436_(zombie.m_20183_()), MobSpawnType.NATURAL,
                    new Zombie.ZombieGroupData(true, false), null);
                // Each zombie is added to the level only after its finalizeSpawn call.
                w.host.overworld.m_7967_(zombie);
            }
            assertTrue(plain.m_6162_(), "a baby group makes vanilla babies");
            assertFalse(enraged.m_6162_());
            assertFalse(ghoul.m_6162_());
        } finally {
            w.cleanup(plain, enraged, ghoul);
        }
    }

    @Test
    void lightningOnlyHurtsGahCreepersByItsDamage() {
        MobWorld w = new MobWorld();
        LivingEntity creeper = w.spawn(LivingEntityRegistry.DESERT_CREEPER.get(), 6760.5, 64, 6000.5);
        LivingEntity vanilla = w.spawn(EntityType.f_20558_, 6761.5, 64, 6000.5);
        // The bolt is placed on the desert creeper, with the vanilla creeper one block away, and
        // given a damage of 3.
        LightningBolt bolt = EntityType.f_20465_.m_20615_(w.host.overworld);
        bolt.m_7678_(6760.5, 64, 6000.5, 0, 0);
        bolt.setDamage(3);
        try {
            w.host.overworld.m_7967_(bolt);
            // The bolt must have left the level within 5 ticks, so the damage read next is final.
            assertTrue(w.tickUntil(5, bolt::m_213877_));
            float lost = creeper.m_21233_() - creeper.m_21223_();
            // A multiple of 3 allows more than one strike; for example 6 lost means two strikes of
            // 3 each.
            assertTrue(lost > 0 && lost % 3 == 0, "struck for the bolt's damage: " + lost);
            // The vanilla creeper beside it must have lost exactly as much, as a float comparison
            // with no tolerance.
            assertEquals(vanilla.m_21233_() - vanilla.m_21223_(), lost, "as much as a vanilla creeper");
            assertFalse(creeper.m_6060_(), "no fire");
            assertTrue(vanilla.m_6060_());
        } finally {
            w.cleanup(creeper, vanilla, bolt);
        }
    }

    @Test
    void spiderSpawnsGetAFollowRangeBonusOnly() {
        MobWorld w = new MobWorld();
        GahSpider[] spiders = new GahSpider[5];
        try {
            for (int i = 0; i < spiders.length; i++) {
                spiders[i] = w.spawn(LivingEntityRegistry.FROST_SPIDER.get(), 6770.5 + i, 64, 6000.5);
            }
            for (GahSpider spider : spiders) {
                double range = spider.m_21133_(Attributes.f_22277_);
                // 25 times 0.11485 is about 2.871, so each range must lie strictly between about
                // 22.129 and 27.871.
                assertTrue(Math.abs(range - 25) < 25 * 0.11485, "base 25 from the table, within 11.485% of it: " + range);
                assertTrue(spider.m_21220_().isEmpty(), "no vanilla spawn effects");
            }
            // At least one of the five must differ from the base of 25, showing that a bonus was
            // actually applied.
            assertTrue(java.util.Arrays.stream(spiders).anyMatch(s -> s.m_21133_(Attributes.f_22277_) != 25));
        } finally {
            w.cleanup(spiders);
        }
    }

    @Test
    void enragedSkeletonsDrawTheirSpawnBowAndShoot() {
        MobWorld w = new MobWorld();
        GahSkeleton skeleton = w.spawn(LivingEntityRegistry.CAMO_SKELETON.get(), 6780.5, 64, 6010.5);
        w.placePlayer(6788.5, 64, 6010.5, 0);
        try {
            // Checked straight after the spawn, before any tick, so the item comes from the spawn
            // itself.
            assertTrue(skeleton.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42411_));
            // Only an Arrow owned by this skeleton counts, found within 100 ticks with the player
            // 8 off.
            assertTrue(w.tickUntil(100, () -> w.inLevel(Arrow.class).stream().anyMatch(a -> a.m_19749_() == skeleton)));
            assertTrue(w.tickUntil(40, w::playerHurt), "the arrow flies and hits");
            // None of the skeleton's registered goals may be an AvoidEntityGoal, FleeSunGoal or
            // RestrictSunGoal.
            assertTrue(skeleton.f_21345_.m_148105_().stream().noneMatch(g -> g.m_26015_() instanceof AvoidEntityGoal
                || g.m_26015_() instanceof FleeSunGoal || g.m_26015_() instanceof RestrictSunGoal));
        } finally {
            w.cleanup(skeleton);
        }
    }
}
