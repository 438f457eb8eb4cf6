// Stand-in for net.minecraft.world.item.context.BlockPlaceContext: the context of placing a block item.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(@Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(player, hand, hitResult);
    }

    public BlockPlaceContext(UseOnContext context) { // from an item's use on a block
        this(context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    // replacingClickedOnBlock: only air is replaced here
    public boolean m_7058_() { return m_43725_().m_8055_(super.m_8083_()).m_60795_(); }

    // getClickedPos: the clicked block when it is replaced, else the one next to the clicked face
    @Override
    public BlockPos m_8083_() { return m_7058_() ? super.m_8083_() : super.m_8083_().m_121945_(m_43719_()); }
}
