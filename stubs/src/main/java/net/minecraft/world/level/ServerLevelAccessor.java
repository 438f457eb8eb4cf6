// Stand-in for net.minecraft.world.level.ServerLevelAccessor: a server-side LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    // addFreshEntityWithPassengers(Entity)
    default void m_47205_(Entity entity) {
        m_7967_(entity);
    }
}
