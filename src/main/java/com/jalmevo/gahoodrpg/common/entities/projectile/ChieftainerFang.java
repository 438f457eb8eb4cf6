/*
 * A fang projectile that loops one fixed animation and reports empty entity and animation states
 * whatever value the base class passes in. After the base m_8119_ update, particleTick runs only
 * when the level's f_46443_ flag is set, so particles are spawned on that side alone.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ChieftainerFang extends GahProjectileBase<GahEntityState, GahAnimationState> {

  private static final RawAnimation MUNCH_ANIMATION = RawAnimation.begin()
      .thenLoop("animation.chieftainer_fang.munch");

  public ChieftainerFang(final EntityType<? extends ChieftainerFang> entityType, final Level level) {
    super(entityType, level);
  }

  public ChieftainerFang(final LivingEntity owner) {
    super(ProjectileEntityRegistry.CHIEFTAINER_FANG.get(), owner);
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    if (m_9236_().f_46443_) {
      particleTick();
    }
  }

  @Override
  protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
    return MUNCH_ANIMATION;
  }

  @Override
  protected GahAnimationState valueToAnimationState(int value) {
    return GahAnimationState.EMPTY;
  }

  @Override
  protected GahEntityState valueToEntityState(int value) {
    return GahEntityState.EMPTY;
  }

  private void particleTick() {
    // Spawns only when f_19797_ is a multiple of 3 (0, 3, 6, ...), so a burst of four particles
    // appears at most once in three calls.
    if (this.f_19797_ % 3 != 0) return;
    final Level level = m_9236_();
    for (int times = 0; times < 4; times++) {
      // Each particle starts at a random point of the fang, set back by 1.5 times its motion.
      level.m_7106_(ParticleTypes.f_123815_,
          this.m_20208_(0.5) - (this.m_20184_().f_82479_ * 1.5),
          this.m_20187_() - (this.m_20184_().f_82480_ * 1.5),
          this.m_20262_(0.5) - (this.m_20184_().f_82481_ * 1.5),
          0.05, 0.05, 0.05
      );
    }
  }

}
