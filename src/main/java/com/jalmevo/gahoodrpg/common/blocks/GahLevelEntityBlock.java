/*
 * A levelled block that also owns a block entity. It always passes true as GahLevelBlock's
 * isNoOcclusion argument and renders as ENTITYBLOCK_ANIMATED. Its block entity is built through a
 * supplier given at construction, and it hands out one shared ticker method reference.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.GahAnimatedLevelBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.GahBlockEntityTicker;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GahLevelEntityBlock
        extends GahLevelBlock
        implements EntityBlock {

    /**
     * Supplied by the subclass, for example BossSpawnerBlockEntity::new, and called once per
     * m_142194_ with the position and state.
     */
    private final BlockEntityType.BlockEntitySupplier<GahAnimatedLevelBlockEntity> blockEntitySupplier;

    public GahLevelEntityBlock(GahLevelBlock.ParticleProperties particleProperties,
                               GahLevelBlock.GahBlockProperties gahBlockProperties,
                               GahLevelBlock.MiningTool miningTool,
                               MapColor material,
                               float strength,
                               BlockEntityType.BlockEntitySupplier<GahAnimatedLevelBlockEntity>
                                       blockEntitySupplier) {
        super(
                particleProperties,
                gahBlockProperties,
                miningTool,
                material,
                strength,
                true
        );
        this.blockEntitySupplier = blockEntitySupplier;
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState blockState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos blockPos,
                                 @NotNull BlockState blockState) {
        // The supplier alone decides the block entity's class, and its result is returned
        // unchanged.
        return blockEntitySupplier.m_155267_(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level,
                                                                  @NotNull BlockState blockState,
                                                                  @NotNull BlockEntityType<T> blockEntityType) {
        // Neither the level nor blockEntityType is examined, so the same
        // GahBlockEntityTicker::ticker reference is returned for every side and every type.
        return GahBlockEntityTicker::ticker;
    }
}
