// Stand-in for net.minecraft.world.level.entity.EntityTypeTest: casts an entity to a type when it is one.
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
    // forClass(Class)
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
        return base -> type.isInstance(base) ? type.cast(base) : null;
    }

    @Nullable
    T m_141992_(B base); // tryCast(B)
}
