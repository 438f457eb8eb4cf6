/*
 * A beam projectile held in front of its player owner that grows with age and strikes entities in
 * view. Its lifetime is set to MAX_TICKS_TO_LIVE at construction. markForRemoval resets that limit
 * and sets a synced flag, which stops the beam following the player, checking hits and spawning
 * particles. On ages divisible by 3, a ServerPlayer owner's view is raytraced to reach getScale
 * and each result goes through m_5790_. That deals 2 damage and, for non-PvP targets, a 5-tick
 * m_7292_ effect. Block hits are ignored.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.blocks.BlockParticleEmitter;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class FrostBeam extends GahProjectileBase<GahEntityState, GahAnimationState> {

  /**
   * Synced so every instance stops moving the beam and spawning particles once removal starts.
   */
  protected static final EntityDataAccessor<Boolean> MARKED_FOR_REMOVAL =
      SynchedEntityData.m_135353_(FrostBeam.class, EntityDataSerializers.f_135035_);

  private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
      .thenLoop("animation.frost_beam.idle");

  private static final int MAX_TICKS_TO_LIVE = TimeUtils.secondsToTicks(4f);
  /**
   * Grace period after markForRemoval; for example, a beam marked at age 20 gets a limit of 27.
   */
  private static final int MARK_DELAY_TICKS = 7;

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

  public FrostBeam(final EntityType<? extends GahProjectileBase<GahEntityState, GahAnimationState>> entityType,
                   final Level level) {
    super(entityType, level);
  }

  public FrostBeam(final LivingEntity owner) {
    super(ProjectileEntityRegistry.FROST_BEAM.get(), owner);
    setTicksToLive(MAX_TICKS_TO_LIVE);
  }

  public void markForRemoval() {
    // The limit is set relative to the current age, not to MAX_TICKS_TO_LIVE, so marking at age 78
    // gives 85 whatever the earlier limit was. Calling it again pushes the limit further.
    setTicksToLive(getTicksAlive() + MARK_DELAY_TICKS);
    f_19804_.m_135381_(MARKED_FOR_REMOVAL, true);
  }

  public boolean isMarkedForRemoval() {
    return f_19804_.m_135370_(MARKED_FOR_REMOVAL);
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    moveToFrontOfPlayer();
  }

  @Override
  protected void checkForHit() {
    // Only ages divisible by 3 check for hits, so a target in view is struck at most once every
    // three ages.
    if (isMarkedForRemoval() || getTicksAlive() % 3 != 0) return;
    // Only a ServerPlayer owner can raytrace; any other owner hits nothing.
    if (!(m_19749_() instanceof ServerPlayer player)) return;
    EntityUtils.raytraceEntitiesInView(player, getScale())
        .stream()
        .map(EntityHitResult::new)
        .forEach(this::m_5790_);
  }

  public float getScale() {
    // Grows linearly with age: 0 at spawn, 0.35 at age 1, 7 at age 20. The same value is the
    // raytrace reach and the particle spread.
    return getTicksAlive() * 0.35f;
  }

  @Override
  protected void m_5790_(@NotNull EntityHitResult result) {
    if (!(m_19749_() instanceof Player player)) return;
    if (!(result.m_82443_() instanceof LivingEntity target)) return;
    DamageSource source = GahDamageSource.indirect(player, this);
    target.m_6469_(source, 2.0f);
    // Damage applies to every living target. The effect is skipped for PvP-enabled targets and is
    // not reapplied while the target already has it.
    if (EntityUtils.isPvpEnabledEntity(target)) return;
    if (!target.m_21023_(MobEffects.f_19597_)) {
      target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5));
    }
  }

  @Override
  protected void m_8060_(@NotNull BlockHitResult result) {
    //NOP
  }

  private void moveToFrontOfPlayer() {
    if (isMarkedForRemoval()) return;
    if (!(m_19749_() instanceof Player player)) return;
    // Rotation copies the negated player yaw, and the player pitch plus 90.
    m_146922_(-player.m_146908_());
    m_146926_(90 + player.m_146909_());

    Vec3 eyePosition = player.m_20299_(1.0f);
    Vec3 lookVector = player.m_20252_(1.0f);

    // The first and third look components scale by 1.4, and the second drops by 0.75. For example,
    // look (1, 0, 0) puts the beam at eye plus (1.4, -0.75, 0).
    double offsetX = lookVector.f_82479_ * 1.4;
    double offsetY = lookVector.f_82480_ - 0.75;
    double offsetZ = lookVector.f_82481_ * 1.4;

    m_6034_(eyePosition.f_82479_ + offsetX, eyePosition.f_82480_ + offsetY, eyePosition.f_82481_ + offsetZ);
  }

  @Override
  protected void animate() {
    if (isMarkedForRemoval()) return;
    if (!(m_19749_() instanceof Player player)) return;
    // Five samples per call, each at a random fraction of getScale along the player's m_20154_
    // vector from the beam's position, so particles spread over the beam's current reach.
    for (int times = 0; times < 5; times++) {
      final float randomScale = getScale() * f_19796_.m_188501_();
      final Vec3 location = player.m_20154_().m_82490_(randomScale);
      new BlockParticleEmitter(
          BlockParticleEmitter.dust("#34ebcf"),
          m_9236_(),
          WorldUtils.toBlockPos(m_20182_().m_82549_(location))
      ).addParticles(f_19796_, true);
    }
  }

  @Override
  protected void m_8097_() {
    super.m_8097_();
    // Starts false so isMarkedForRemoval has a defined value before any mark.
    this.f_19804_.m_135372_(MARKED_FOR_REMOVAL, false);
  }

}
