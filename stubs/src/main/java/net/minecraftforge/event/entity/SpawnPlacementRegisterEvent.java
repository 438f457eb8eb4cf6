// Stand-in for net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: collects spawn placement rules per entity type.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { OR, AND, REPLACE }

    /** The rules a type ended up with: placement and heightmap are null where only a predicate was given. */
    public record Placement<T extends Entity>(SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                              SpawnPlacements.SpawnPredicate<T> predicate) {}

    private final Map<EntityType<?>, Placement<?>> placements = new LinkedHashMap<>();

    public Map<EntityType<?>, Placement<?>> getPlacements() {
        return placements;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        @SuppressWarnings("unchecked")
        Placement<T> old = (Placement<T>) placements.get(entityType);
        SpawnPlacements.SpawnPredicate<T> combined = predicate;
        if (old != null && old.predicate() != null && operation != Operation.REPLACE) {
            SpawnPlacements.SpawnPredicate<T> a = old.predicate();
            combined = operation == Operation.AND
                ? (type, level, reason, pos, random) -> a.m_217080_(type, level, reason, pos, random) && predicate.m_217080_(type, level, reason, pos, random)
                : (type, level, reason, pos, random) -> a.m_217080_(type, level, reason, pos, random) || predicate.m_217080_(type, level, reason, pos, random);
        }
        // A type registered for the first time without placement and heightmap keeps nulls here,
        // where Forge rejects such a registration.
        if (old != null && placementType == null) {
            placementType = old.placementType();
            heightmap = old.heightmap();
        }
        placements.put(entityType, new Placement<>(placementType, heightmap, combined));
        SpawnPlacements.putRule(entityType, combined);
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        register(entityType, null, null, predicate, operation);
    }
}
