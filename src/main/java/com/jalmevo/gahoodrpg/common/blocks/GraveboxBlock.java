/*
 * Places a per-owner box that gives a player access to their stored gravebox items. Placing it
 * records the placing server player as owner. Using it checks ownership, then pulls the cached
 * items from the using player's capability data into their inventory. The block entity holds
 * ownership and is ticked by a shared ticker, but the items live with the player, not the box.
 * Each outcome is reported with a sound, and the two failure cases also send a translated message.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.data.GraveboxData;
import com.jalmevo.gahoodrpg.common.entities.block.GahBlockEntityTicker;
import com.jalmevo.gahoodrpg.common.entities.block.GraveboxBlockEntity;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GraveboxBlock extends Block implements EntityBlock {

    public GraveboxBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60978_(3.0f)
                .m_222994_()
                .m_60922_((state, blockGetter, pos, entityType) -> false));
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return new GraveboxBlockEntity(blockPos, blockState);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level,
            @NotNull BlockState state,
            @NotNull BlockEntityType<T> blockEntityType) {
        // The same ticker is returned on both sides and for any block entity type; nothing is
        // filtered by side or type here.
        return GahBlockEntityTicker::ticker;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state,
            @NotNull Level level,
            @NotNull BlockPos pos,
            @NotNull Player player,
            @NotNull InteractionHand interactionHand,
            @NotNull BlockHitResult result) {
        final var blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof final GraveboxBlockEntity gravebox) {
            // The ownership check runs on both sides; a non-owner gets an error sound and an
            // action-bar message (the true flag), and the use falls through with PASS.
            if (!gravebox.isOwner(player)) {
                EntityUtils.playSound(player, SoundEvents.f_11798_);
                player.m_5661_(Component.m_237115_("message.gahoodrpg.gravebox.incorrect_owner"), true);
                return InteractionResult.PASS;
            }
            // Only the server touches the cache; on the client the owner path returns SUCCESS
            // without doing any work.
            if (player instanceof final ServerPlayer serverPlayer) {
                final var caps = Capabilities.serverPlayer(serverPlayer);
                final var popResult = caps.getGraveboxData().popCache(player);
                // Any result other than EMPTY or FULL_INVENTORY counts as success and gets the
                // third sound; the two failure messages go to chat because the flag is false.
                if (popResult == GraveboxData.PopResult.EMPTY) {
                    EntityUtils.playSound(player, SoundEvents.f_11797_);
                    player.m_5661_(Component.m_237115_("message.gahoodrpg.gravebox.empty"), false);
                } else if (popResult == GraveboxData.PopResult.FULL_INVENTORY) {
                    EntityUtils.playSound(player, SoundEvents.f_11797_);
                    player.m_5661_(Component.m_237115_("message.gahoodrpg.gravebox.full_inventory"), false);
                } else {
                    EntityUtils.playSound(player, SoundEvents.f_11796_);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.PASS;
        }
    }

    @Override
    public void m_6402_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state,
            @Nullable LivingEntity entity, @NotNull ItemStack stack) {
        // Placement by a non-player entity, or on the client, sets no owner, so the box keeps
        // whatever ownership its block entity starts with.
        if (!(entity instanceof final ServerPlayer player)) {
            return;
        }
        final var blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof final GraveboxBlockEntity gravebox) {
            gravebox.setOwner(player);
        }
    }
}
