// Stand-in for net.minecraft.world.entity.SpawnPlacements: spawn placement types and predicates.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPredicate<?>> DATA_BY_TYPE = new HashMap<>();

    private SpawnPlacements() {
    }

    // host: Forge's fireSpawnPlacementEvent puts the rule SpawnPlacementRegisterEvent ended up with for a type here
    public static void putRule(EntityType<?> type, SpawnPredicate<?> predicate) {
        DATA_BY_TYPE.put(type, predicate);
    }

    // checkSpawnRules(EntityType, ServerLevelAccessor, MobSpawnType, BlockPos, RandomSource): a type without a rule may spawn
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        SpawnPredicate<T> predicate = (SpawnPredicate<T>) DATA_BY_TYPE.get(type);
        return predicate == null || predicate.m_217080_(type, level, spawnType, pos, random);
    }

    public enum Type {
        ON_GROUND,
        IN_WATER,
        NO_RESTRICTIONS,
        IN_LAVA
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random); // test
    }
}
