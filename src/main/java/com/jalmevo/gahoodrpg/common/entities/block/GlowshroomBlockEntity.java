/*
 * Block entity for the glowshroom; it only binds its registered type to the shared animated base
 * and adds no behaviour.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class GlowshroomBlockEntity extends GahAnimatedLevelBlockEntity {

  public GlowshroomBlockEntity(BlockPos pos, BlockState state) {
    super(BlockEntityRegistry.GLOWSHROOM_BLOCK_ENTITY.get(), pos, state);
  }
}
