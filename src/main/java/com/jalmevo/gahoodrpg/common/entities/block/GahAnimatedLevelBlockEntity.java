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

/**
 * Adds GeckoLib animation to a plain block entity. A single controller drives everything through
 * handleAnimation.
 */
public class GahAnimatedLevelBlockEntity extends BlockEntity implements GeoBlockEntity {

  // Use this generic only when the block entity animations are only determined by what they are
  // based on, ie. <this>'s state. That is, we don't have to worry about any other conditions for
  // animating this, such as whether we are currently interacting with the menu and is a menu provider.
  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  public GahAnimatedLevelBlockEntity(
      final BlockEntityType<?> entityType,
      final BlockPos blockPos,
      final BlockState blockState) {
    super(entityType, blockPos, blockState);
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    controllers.add(new AnimationController(this, this::handleAnimation));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }

  /**
   * The default returns STOP, so nothing plays until a subclass overrides this to choose an
   * animation.
   */
  protected @Nullable PlayState handleAnimation(final AnimationState<GahAnimatedLevelBlockEntity> state) {
    return PlayState.STOP;
  }
}
