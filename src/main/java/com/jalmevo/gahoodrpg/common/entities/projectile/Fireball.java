/*
 * A fireball projectile with one looping idle animation and empty entity and animation states for
 * any value. Its animate override may emit up to three dust particle bursts, red, orange and
 * yellow, and each is gated by its own m_188499_ draw. Each burst sits at a random offset from
 * m_188501_ along the third axis, on either side of the current position, and is rounded to a
 * block position before emitting.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.blocks.BlockParticleEmitter;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class Fireball extends GahProjectileBase<GahEntityState, GahAnimationState> {

  private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
      .thenLoop("animation.fireball.idle");

  public Fireball(final EntityType<? extends Fireball> entityType, final Level level) {
    super(entityType, level);
  }

  public Fireball(final LivingEntity owner) {
    super(ProjectileEntityRegistry.FIREBALL.get(), owner);
  }

  @Override
  protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
    return IDLE_ANIMATION;
  }

  @Override
  protected GahAnimationState valueToAnimationState(int value) {
    return GahAnimationState.EMPTY;
  }

  @Override
  protected GahEntityState valueToEntityState(int value) {
    return GahEntityState.EMPTY;
  }

  @Override
  protected void animate() {
    // Each burst uses two draws. The first decides whether it happens at all, and the second
    // decides whether the offset is added or subtracted. For example, an offset of 0.6 lands 0.6
    // to one side or the other before being snapped to a block.
    if (this.f_19796_.m_188499_()) {
      Vec3 location = new Vec3(0, 0, this.f_19796_.m_188501_());
      location = this.f_19796_.m_188499_()
          ? this.m_20182_().m_82549_(location)
          : this.m_20182_().m_82546_(location);
      new BlockParticleEmitter(
          BlockParticleEmitter.dust("#ff3300"),
          m_9236_(),
          WorldUtils.toBlockPos(location)
      ).addParticles(this.f_19796_);
    }
    // Same pattern as the first burst; the three blocks differ only in their hex colour string.
    if (this.f_19796_.m_188499_()) {
      Vec3 location = new Vec3(0, 0, this.f_19796_.m_188501_());
      location = this.f_19796_.m_188499_()
          ? this.m_20182_().m_82549_(location)
          : this.m_20182_().m_82546_(location);
      new BlockParticleEmitter(
          BlockParticleEmitter.dust("#ff6a00"),
          m_9236_(),
          WorldUtils.toBlockPos(location)
      ).addParticles(this.f_19796_);
    }
    if (this.f_19796_.m_188499_()) {
      Vec3 location = new Vec3(0, 0, this.f_19796_.m_188501_());
      location = this.f_19796_.m_188499_()
          ? this.m_20182_().m_82549_(location)
          : this.m_20182_().m_82546_(location);
      new BlockParticleEmitter(
          BlockParticleEmitter.dust("#fcba03"),
          m_9236_(),
          WorldUtils.toBlockPos(location)
      ).addParticles(this.f_19796_);
    }
  }

}
