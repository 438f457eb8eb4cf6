// Stand-in for net.minecraft.world.level.EntityGetter: entity queries of a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    // getEntities(Entity, AABB, Predicate): entities touching the box, except the given one
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);

    // getEntitiesOfClass(Class, AABB, Predicate)
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    List<? extends Player> m_6907_(); // players()

    // getEntities(Entity, AABB)
    default List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, e -> true);
    }

    // getEntitiesOfClass(Class, AABB)
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    // getPlayerByUUID(UUID)
    @Nullable
    default Player m_46003_(UUID uuid) {
        for (Player player : m_6907_()) {
            if (uuid.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }
}
