/*
 * Base block entity for blocks animated with GeckoLib: each instance builds its own animation
 * cache at construction and registers one controller that defers each animation decision to
 * handleAnimation. The default handler returns STOP, so a subclass that does not override it plays
 * no animation.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahAnimatedLevelBlockEntityBase extends BlockEntity implements GeoBlockEntity {

  private final AnimatableInstanceCache cache;
  
  public GahAnimatedLevelBlockEntityBase(BlockEntityType<?> entityType, BlockPos pos, BlockState state) {
    super(entityType, pos, state);
    // The cache is created once here and returned by every later getAnimatableInstanceCache call,
    // so the same instance state is kept for the block entity's lifetime.
    this.cache = GeckoLibUtil.createInstanceCache(this);
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    controllers.add(new AnimationController<>(this, this::handleAnimation));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }

  @Nullable
  protected PlayState handleAnimation(AnimationState<GahAnimatedLevelBlockEntityBase> state) {
    return PlayState.STOP;
  }
  
}
