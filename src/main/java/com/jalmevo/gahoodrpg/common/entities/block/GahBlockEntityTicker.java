/*
 * Static ticker that forwards each call to block entities implementing ITickingBlockEntity and
 * ignores any other block entity; the private constructor prevents instances.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GahBlockEntityTicker {

  private GahBlockEntityTicker() {
  }

  public static <T extends BlockEntity> void ticker(final Level level,
                                                    final BlockPos pos,
                                                    final BlockState state,
                                                    final T blockEntity) {

    if (blockEntity instanceof ITickingBlockEntity tickingEntity) {
      tickingEntity.tick(level, pos, state);
      return;
    }
  }
}
