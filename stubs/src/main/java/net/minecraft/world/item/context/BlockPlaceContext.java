// Stand-in for net.minecraft.world.item.context.BlockPlaceContext: the context of placing a block item.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(@Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(player, hand, hitResult);
    }
}
