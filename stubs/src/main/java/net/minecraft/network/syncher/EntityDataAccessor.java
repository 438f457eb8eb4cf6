// Stand-in for net.minecraft.network.syncher.EntityDataAccessor: the id and serializer of a synced entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    /**
     * This is stored but, unlike in Minecraft's class, never exposed, since this stub has no
     * getSerializer.
     */
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int m_135015_() { // getId()
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EntityDataAccessor<?> other && id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "<entity data: " + id + ">";
    }
}
