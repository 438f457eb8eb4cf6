// Stand-in for net.minecraft.server.level.ServerPlayerGameMode: the server's handling of a player's clicks on blocks and item uses.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_; // player

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    // useItemOn: Forge's RightClickBlock event; then the block's use, unless the player sneaks with an
    // item in hand; then, if the block did not take the click, the held item's use on the block
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) return InteractionResult.PASS;
        boolean holding = !player.m_21120_(InteractionHand.MAIN_HAND).m_41619_() || !player.m_21120_(InteractionHand.OFF_HAND).m_41619_();
        if (!(player.m_6047_() && holding)) {
            BlockState state = level.m_8055_(pos);
            InteractionResult result = state.m_60664_(level, player, hand, hit);
            if (result.m_19077_()) return result;
        }
        if (!stack.m_41619_()) {
            return stack.m_41661_(new UseOnContext(player, hand, hit));
        }
        return InteractionResult.PASS;
    }

    // useItem(ServerPlayer, Level, ItemStack, InteractionHand): Forge's RightClickItem event, then the item's use;
    // a changed stack goes into the hand
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        net.minecraft.world.InteractionResultHolder<ItemStack> result = stack.m_41682_(level, player, hand);
        if (result.m_19095_() != stack) player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    // destroyBlock: the block's playerWillDestroy, then it is removed; if the player may harvest it
    // (Forge: canHarvestBlock, the player's HarvestCheck), its playerDestroy drops its loot
    public boolean m_9280_(BlockPos pos) {
        Level level = f_9245_.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        ItemStack tool = f_9245_.m_21120_(InteractionHand.MAIN_HAND).m_41777_();
        boolean canHarvest = f_9245_.m_36298_(state);
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.m_7702_(pos);
        state.m_60734_().m_5707_(level, pos, state, f_9245_);
        boolean removed = level.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 11);
        if (removed && canHarvest) state.m_60734_().m_6240_(level, f_9245_, pos, state, blockEntity, tool);
        return removed;
    }

    // handleBlockBreakAction, START_DESTROY_BLOCK: Forge's LeftClickBlock event, then the block's attack
    public void startDestroyBlock(BlockPos pos, Direction face) { // host: the START_DESTROY_BLOCK case of m_214168_
        PlayerInteractEvent.LeftClickBlock event = new PlayerInteractEvent.LeftClickBlock(f_9245_, pos, face);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) return;
        f_9245_.m_9236_().m_8055_(pos).m_60686_(f_9245_.m_9236_(), pos, f_9245_);
    }
}
