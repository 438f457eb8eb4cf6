/*
 * A single test checks natural spawning of mod and vanilla mobs in three overworld biomes,
 * switching the biome with setBiome and spawning through the host's spawnNaturally. Two columns
 * are compared: x 6800 lies under a block placed at y 100, and x 6801 is left open to the sky.
 * Heights pick underground, surface and below-zero cases, and each spawn that succeeds is recorded
 * so the finally block can restore the biome, remove the roof and clear every mob.
 */
package com.jalmevo.gahoodrpg.mobs;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** Natural spawns under the tier biome tags of src/test/resources/data/{gahoodrpg,forge}/tags/worldgen/biome. */
class MobSpawnRulesTest {
    /**
     * As a field, the MobWorld is built when JUnit creates the test instance, so its player reset
     * runs before the test method.
     */
    private final MobWorld w = new MobWorld();
    /**
     * Only spawns that returned a mob are added here, and cleanup later removes them all.
     */
    private final List<Mob> spawned = new ArrayList<>();

    @Test
    void naturalSpawnsFollowTierBiomesDepthAndDarkness() {
        // The biome at the origin is saved so it can be put back in finally, whatever the test
        // changed it to.
        Holder<Biome> before = w.host.overworld.m_204166_(BlockPos.f_121853_);
        BlockPos roof = new BlockPos(6800, 100, 6000);
        // This single block over column x 6800 puts y 30 there under cover, while column 6801 next
        // to it stays open.
        w.host.overworld.m_7731_(roof, Blocks.f_50069_.m_49966_(), 3);
        try {
            biome("plains");
            // With the roof at y 100, y 30 in column 6800 counts as dark and underground, unlike y
            // 50 and the open column that follow.
            assertNotNull(spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 6800, 30), "tier 1, dark, underground");
            assertNull(spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 6800, 50), "not underground");
            assertNull(spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 6801, 30), "under the open sky");
            assertNotNull(spawn(EntityType.f_20501_, 6801, 30), "vanilla zombies outside the tier biomes");

            biome("desert");
            assertNull(spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 6800, 30), "not its tier");
            assertNull(spawn(EntityType.f_20501_, 6801, 30), "vanilla zombies keep out of tier 2");
            assertNotNull(spawn(LivingEntityRegistry.SCORPION.get(), 6801, 70));
            // Y 30 is refused for the cave scorpion and y -10 is accepted, so its limit lies below
            // 0.
            assertNull(spawn(LivingEntityRegistry.CAVE_SCORPION.get(), 6800, 30), "only below 0");
            assertNotNull(spawn(LivingEntityRegistry.CAVE_SCORPION.get(), 6800, -10));

            biome("snowy_plains");
            assertNotNull(spawn(LivingEntityRegistry.ANGRY_SNOWMAN.get(), 6801, 70), "cold, above ground");
            assertNull(spawn(LivingEntityRegistry.ANGRY_SNOWMAN.get(), 6801, 40));
            assertNull(spawn(EntityType.f_20479_, 6800, 30), "vanilla spiders keep out of the cold");
            assertNotNull(spawn(EntityType.f_20524_, 6800, 30), "skeletons may spawn in the cold");
        } finally {
            // Restoring happens in reverse order, biome first, then the roof is replaced, then
            // every recorded mob is removed.
            w.host.overworld.setBiome(before);
            w.host.overworld.m_7731_(roof, Blocks.f_50016_.m_49966_(), 3);
            w.cleanup(spawned.toArray(Mob[]::new));
        }
    }

    private void biome(String name) {
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", name));
        // orElseThrow fails the test at once if the name is not a biome in the server's registry.
        w.host.overworld.setBiome(w.host.server.m_206579_().m_175515_(Registries.f_256952_).m_203636_(key).orElseThrow());
    }

    /**
     * Z is always 6000, so only x and y vary between calls; a null result means the rules refused
     * the spawn and is returned as is.
     */
    private <T extends Mob> T spawn(EntityType<T> type, int x, int y) {
        T mob = w.host.spawnNaturally(type, w.host.overworld, new BlockPos(x, y, 6000));
        if (mob != null) spawned.add(mob);
        return mob;
    }
}
