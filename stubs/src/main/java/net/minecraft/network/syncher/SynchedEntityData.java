// Stand-in for net.minecraft.network.syncher.SynchedEntityData: an entity's synced values, one per accessor.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();
    private final Set<Integer> dirty = new LinkedHashSet<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) { // defineId
        synchronized (ENTITY_ID_POOL) {
            int id;
            if (ENTITY_ID_POOL.containsKey(clazz)) {
                id = ENTITY_ID_POOL.get(clazz) + 1;
            } else {
                int parent = 0;
                for (Class<?> c = clazz; c != Entity.class && c != null; ) {
                    c = c.getSuperclass();
                    if (ENTITY_ID_POOL.containsKey(c)) {
                        parent = ENTITY_ID_POOL.get(c) + 1;
                        break;
                    }
                }
                id = parent;
            }
            // Minecraft throws once an id passes 254, but no such limit is checked here.
            ENTITY_ID_POOL.put(clazz, id);
            return serializer.m_135021_(id);
        }
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) { // define
        int id = accessor.m_135015_();
        if (values.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        values.put(id, value);
        accessors.put(id, accessor);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) { // get
        int id = accessor.m_135015_();
        if (!values.containsKey(id)) {
            throw new IllegalArgumentException("Unknown data id " + id + " for " + entity);
        }
        return (T) values.get(id);
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) { // set
        m_276349_(accessor, value, false);
    }

    public <T> void m_276349_(EntityDataAccessor<T> accessor, T value, boolean force) { // set(accessor, value, force)
        T old = m_135370_(accessor);
        if (force || !java.util.Objects.equals(old, value)) {
            values.put(accessor.m_135015_(), value);
            dirty.add(accessor.m_135015_());
            entity.m_7350_(accessor);
        }
    }

    public boolean m_135352_() { // isDirty()
        return !dirty.isEmpty();
    }

    public List<DataValue<?>> m_135378_() { // packDirty(): the values set since the last pack
        List<DataValue<?>> packed = new ArrayList<>();
        for (int id : dirty) packed.add(new DataValue<>(id, values.get(id)));
        dirty.clear();
        return packed.isEmpty() ? null : packed;
    }

    public List<DataValue<?>> m_252804_() { // getNonDefaultValues(): here every defined value, as the add-entity data
        List<DataValue<?>> all = new ArrayList<>();
        values.forEach((id, value) -> all.add(new DataValue<>(id, value)));
        // With no values defined, this gives an empty list, where Minecraft's gives null when no
        // value differs from its default.
        return all;
    }

    public void m_135356_(List<DataValue<?>> received) { // assignValues(List): the receiving side takes them and hears of each change
        for (DataValue<?> value : received) {
            if (!accessors.containsKey(value.id())) continue;
            // DataValue carries no serializer here, so the serializer check, which in Minecraft
            // throws on a mismatch, is never made.
            values.put(value.id(), value.value());
            entity.m_7350_(accessors.get(value.id()));
        }
    }

    // A synced value as the entity data packet carries it.
    public record DataValue<T>(int id, T value) {
    }
}
