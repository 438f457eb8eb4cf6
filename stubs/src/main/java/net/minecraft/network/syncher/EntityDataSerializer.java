// Stand-in for net.minecraft.network.syncher.EntityDataSerializer: the kind of a synced entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default EntityDataAccessor<T> m_135021_(int id) { // createAccessor(int)
        return new EntityDataAccessor<>(id, this);
    }
}
