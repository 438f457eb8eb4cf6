/*
 * Contract for block entities whose tick method receives the level, position and block state on
 * each call.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface ITickingBlockEntity {

  void tick(final Level level, final BlockPos blockPos, final BlockState blockState);
}
