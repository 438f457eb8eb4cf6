/*
 * Base for blocks that carry a block entity: subclasses supply the entity itself, and this class
 * hands the game one shared ticker method for all of them.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.GahBlockEntityTicker;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Block with a block entity. Subclasses make the entity; it ticks through GahBlockEntityTicker.
 */
public abstract class GahEntityBlockBase extends Block implements EntityBlock {

    public GahEntityBlockBase(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level,
                                                                  @NotNull BlockState blockState,
                                                                  @NotNull BlockEntityType<T> blockEntityType) {
        // The same method reference comes back for every level, block state and entity type, and
        // never null, so any handling that depends on the side or the type has to be done inside
        // GahBlockEntityTicker.ticker.
        return GahBlockEntityTicker::ticker;
    }
}
