// Stand-in for net.minecraft.world.level.gameevent.GameEvent: a named vanilla game event and its context.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent f_157794_ = new GameEvent("block_destroy", 16); // BLOCK_DESTROY
    public static final GameEvent f_157772_ = new GameEvent("lightning_strike", 16); // LIGHTNING_STRIKE

    private final String name;
    private final int notificationRadius;

    /**
     * Nothing is registered here, unlike Minecraft, whose constructor ties each event to the
     * built-in game event registry.
     */
    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    @Override
    public String toString() {
        return "Game Event{ " + name + " , " + notificationRadius + "}";
    }

    // Context(sourceEntity, affectedState)
    public record Context(@Nullable Entity f_223711_, @Nullable BlockState f_223712_) {
    }
}
