// Stand-in for net.minecraft.world.item.context.UseOnContext: who used an item on which block face, with which hand.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private static final Direction[] BY_2D = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;

    public UseOnContext(@Nullable Player player, InteractionHand hand, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
    }

    protected final BlockHitResult m_43718_() { return hitResult; } // getHitResult
    public BlockPos m_8083_() { return hitResult.m_82425_(); } // getClickedPos
    public Direction m_43719_() { return hitResult.m_82434_(); } // getClickedFace
    @Nullable public Player m_43723_() { return player; } // getPlayer
    public InteractionHand m_43724_() { return hand; } // getHand
    public Level m_43725_() { return player.m_9236_(); } // getLevel (the player's here)
    public ItemStack m_43722_() { return player.m_21120_(hand); } // getItemInHand

    // getHorizontalDirection: the way the player faces, NORTH without a player
    public Direction m_8125_() {
        return player == null ? Direction.NORTH : BY_2D[(int) Math.floor(player.m_146908_() / 90.0 + 0.5) & 3];
    }
}
