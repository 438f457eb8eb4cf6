/*
 * An abstract base for blocks that carry HorizontalDirectionalBlock.f_54117_ as their facing and
 * open a menu from their block entity when used. Subclasses supply menuFromBlockEntity to map the
 * entity at the position to a MenuProvider. Rotation, mirroring and placement change only the
 * facing. When the block gives way to a different block, m_6810_ passes a GahSlotBlockEntityBase
 * to Containers.m_19002_ on the server.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.GahSlotBlockEntityBase;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GahMenuBlockBase extends GahEntityBlockBase {

    public GahMenuBlockBase(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts from f_49792_.m_61090_() with the facing set to NORTH. This relies on m_7926_
        // below registering f_54117_.
        this.m_49959_(this.f_49792_
                .m_61090_()
                .m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState blockState, Rotation rotation) {
        // Only the facing is replaced, with the value rotation.m_55954_ computes from it, and all
        // other properties are kept.
        return blockState.m_61124_(
                HorizontalDirectionalBlock.f_54117_,
                rotation.m_55954_(blockState.m_61143_(HorizontalDirectionalBlock.f_54117_)));
    }

    @Override
    public @NotNull BlockState m_6943_(BlockState blockState, Mirror mirror) {
        // The mirror argument passed to m_60717_ is derived from the current facing alone, through
        // mirror.m_54846_.
        return blockState.m_60717_(mirror.m_54846_(
                blockState.m_61143_(HorizontalDirectionalBlock.f_54117_)));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Placement starts from m_49966_ and sets only the facing, using
        // ctx.m_8125_().m_122424_(). Other properties keep their defaults, for example f_61443_
        // false for ForgingStationBlock.
        return this.m_49966_().m_61124_(
                HorizontalDirectionalBlock.f_54117_,
                ctx.m_8125_().m_122424_());
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState blockState,
                                              @NotNull Level level,
                                              @NotNull BlockPos blockPos,
                                              @NotNull Player player,
                                              @NotNull InteractionHand interactionHand,
                                              @NotNull BlockHitResult blockHitResult) {
        // A menu is opened only where f_46443_ is false. The block entity is fetched through
        // player.m_9236_() rather than the level argument.
        if (!level.f_46443_) {
            BlockEntity blockEntity = player.m_9236_().m_7702_(blockPos);
            Optional<MenuProvider> menu = menuFromBlockEntity(blockEntity);
            menu.ifPresent(player::m_5893_);
        }
        // Both sides return the result of m_19078_ for their own f_46443_ value.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState blockState,
                        @NotNull Level level,
                        @NotNull BlockPos blockPos,
                        BlockState state,
                        boolean isMoving) {
        // Runs only when the new state's block differs from this one. A same-block change, such as
        // a new facing, skips the whole body, including super.
        if (!blockState.m_60713_(state.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(blockPos);
            // For a GahSlotBlockEntityBase, m_46717_ runs on either side, while
            // Containers.m_19002_ runs only on a ServerLevel. Other block entities go straight to
            // super.
            if (blockEntity instanceof GahSlotBlockEntityBase) {
                if (level instanceof ServerLevel) {
                    Containers.m_19002_(level, blockPos, (GahSlotBlockEntityBase) blockEntity);
                }
                level.m_46717_(blockPos, this);
            }
            super.m_6810_(blockState, level, blockPos, state, isMoving);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // super is not called here, so this sets up only f_54117_. Subclasses call it first and
        // then add their own properties.
        builder.m_61104_(HorizontalDirectionalBlock.f_54117_);
    }

    /**
     * Implementations receive the raw block entity, which may be null. They return empty when it
     * is not theirs, so the use opens nothing.
     */
    protected abstract Optional<MenuProvider> menuFromBlockEntity(BlockEntity blockEntity);
}
