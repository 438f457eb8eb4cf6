/*
 * Animated block entity for the jungle root that plays one looping idle animation.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class JungleRootBlockEntity extends GahAnimatedLevelBlockEntity {

  private static final RawAnimation ANIMATION = RawAnimation.begin()
      .thenLoop("animation.jungle_root.idle");

  public JungleRootBlockEntity(BlockPos pos, BlockState state) {
    super(BlockEntityRegistry.JUNGLE_ROOT_BLOCK_ENTITY.get(), pos, state);
  }

  @Nullable
  @Override
  protected PlayState handleAnimation(AnimationState<GahAnimatedLevelBlockEntity> state) {
    return state.setAndContinue(ANIMATION);
  }
}
