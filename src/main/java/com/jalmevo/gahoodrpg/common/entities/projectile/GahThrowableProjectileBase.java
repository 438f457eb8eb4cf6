/*
 * Projectile base on ThrowableProjectile whose damage grows with speed. Entity hits damage and
 * push back the target, block hits draw the projectile toward the hit point and play a ground
 * sound, and both end in onDiscard. Damage, sounds, knockback, gravity and an optional tick limit
 * are set per instance by the constructors; m_7139_ returns the stored gravity, and m_8119_ counts
 * ticks until the limit triggers a TIMEOUT discard.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class GahThrowableProjectileBase extends ThrowableProjectile {

  private final double baseDamage;
  private final SoundEvent hitEnemyEvent;
  private final SoundEvent hitGroundSoundEvent;
  private int knockback;
  private float gravity;
  private int maxTicksAlive;
  private int ticksAlive;
  
  protected enum DiscardReason {
    TIMEOUT,
    ENTITY_HIT,
    BLOCK_HIT
  }

  /**
   * Defaults used when only a type and a level are given: damage 2, no knockback, f_12515_ for
   * both sounds, gravity 0.03 and no tick limit.
   */
  protected GahThrowableProjectileBase(EntityType<? extends GahThrowableProjectileBase> projectile, Level level) {
    super(projectile, level);
    this.baseDamage = 2d;
    this.knockback = 0;
    this.hitEnemyEvent = SoundEvents.f_12515_;
    this.hitGroundSoundEvent = SoundEvents.f_12515_;
    this.gravity = 0.03f;
    this.maxTicksAlive = -1;
    this.ticksAlive = 0;
  }

  /**
   * Calls the full constructor with -1, meaning no tick limit.
   */
  protected GahThrowableProjectileBase(
    EntityType<? extends GahThrowableProjectileBase> projectile,
    LivingEntity entity, Level world, double baseDamage, int knockback, float gravity,
    SoundEvent hitEnemyEvent, SoundEvent hitGroundSoundEvent) 
  {
    this(projectile, entity, world, baseDamage, knockback, gravity, hitEnemyEvent, hitGroundSoundEvent, -1);
  }

  protected GahThrowableProjectileBase(
    EntityType<? extends GahThrowableProjectileBase> projectile,
    LivingEntity entity, Level world, double baseDamage, int knockback, float gravity,
    SoundEvent hitEnemyEvent, SoundEvent hitGroundSoundEvent, int maxTicksAlive) 
  {
    super(projectile, entity, world);
    this.baseDamage = baseDamage;
    this.knockback = knockback;
    this.hitEnemyEvent = hitEnemyEvent;
    this.hitGroundSoundEvent = hitGroundSoundEvent;
    this.gravity = gravity;
    // Zero or negative gravity also calls m_20242_(true), on top of storing the value.
    if (this.gravity <= 0f) {
      this.m_20242_(true);
    }
    this.maxTicksAlive = maxTicksAlive;
    this.ticksAlive = 0;
  }

  public void shootFromEntity(LivingEntity entity, float horizontalSpeed, float inaccuracy) {
    this.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0f, horizontalSpeed, inaccuracy);
  }

  /**
   * The counter is incremented before the check, so with maxTicksAlive 3 the third call triggers
   * TIMEOUT. Only -1 turns the limit off; any other negative value is already reached on the first
   * call where f_46443_ is false.
   */
  @Override
  public void m_8119_() {
    super.m_8119_();
    this.ticksAlive++;
    if (this.maxTicksAlive != -1 && this.ticksAlive >= this.maxTicksAlive && !this.m_9236_().f_46443_) {
      this.onDiscard(DiscardReason.TIMEOUT);
    }
    if (this.m_9236_().m_5776_()) {
      this.animate();
    }
  }

  protected void animate() {

  }

  /**
   * Registers no synced data of its own.
   */
  @Override
  protected void m_8097_() {

  }

  /**
   * Damage, sound and onDiscard run in that order; hurtAffectedEntity and playHitEntitySound each
   * return early on the client, but onDiscard runs on both sides.
   */
  @Override
  protected void m_5790_(@NotNull EntityHitResult result) {
    super.m_5790_(result);
    this.hurtAffectedEntity(result.m_82443_());
    this.playHitEntitySound();
    this.onDiscard(DiscardReason.ENTITY_HIT);
  }

  @Override
  protected void m_8060_(@NotNull BlockHitResult hitResult) {
    super.m_8060_(hitResult);
    // Motion is set to the vector from the current position to the hit location, and the
    // projectile is then moved back 0.05 along that direction from its current position.
    Vec3 adjustVec = hitResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
    this.m_20256_(adjustVec);
    Vec3 pushOut = adjustVec.m_82541_().m_82490_(0.05f);
    this.m_20343_(this.m_20185_() - pushOut.f_82479_, this.m_20186_() - pushOut.f_82480_, this.m_20189_() - pushOut.f_82481_);
    if (!this.m_9236_().f_46443_) {
      // The pitch is 1.2 divided by (0.2 times a random draw plus 0.9); a draw of 0.5 gives 1.2.
      this.m_5496_(this.hitGroundSoundEvent, 1f, 1.2f / (this.f_19796_.m_188501_() * 0.2f + 0.9f));
      this.onDiscard(DiscardReason.BLOCK_HIT);
    }
  }

  @Override
  protected float m_7139_() {
    return this.gravity;
  }

  /**
   * Returns early when there is no owner, when the owner's level has f_46443_ set, or when
   * EntityUtils.is(owner, entity) holds.
   */
  protected void hurtAffectedEntity(Entity entity) {

    Entity owner = this.m_19749_();
    if (owner == null || owner.m_9236_().f_46443_ || EntityUtils.is(owner, entity)) {
      return;
    }

    // Damage scales with speed: a motion length of 1.5 with baseDamage 2 gives 3.0, which is
    // clamped to 0..2147483647 and passed through Mth.m_14165_ to get an int.
    float velocity = (float) this.m_20184_().m_82553_();
    int damage = Mth.m_14165_(
      Mth.m_14008_((double)velocity * this.baseDamage, 0.0, 2.147483647E9));

    DamageSource damageSource = GahDamageSource.indirect(owner, this);
    // For f_20566_ entities, everything after the m_6469_ call is skipped, whether or not the call
    // succeeds.
    boolean cancelPostHurt = entity.m_6095_() == EntityType.f_20566_;

    if (entity.m_6469_(damageSource, damage)) {
      if (cancelPostHurt) {
        return;
      }
      if (entity instanceof LivingEntity hitEntity) {

        if (this.knockback > 0) {

          // The push is horizontal only: the motion's y is zeroed, the rest normalized and scaled
          // by knockback × 0.6 × (1 − attribute f_22278_, floored at 0). Knockback 2 and an
          // attribute value of 0.25 give a length of 0.9, applied with an upward push of 0.1.
          double beforeHorizontalKnockback = Math.max(0.0, 1.0 - hitEntity.m_21133_(Attributes.f_22278_));
          Vec3 afterDeltaMovement = this.m_20184_().m_82542_(1.0, 0.0, 1.0).m_82541_()
            .m_82490_((double) this.knockback * 0.6 * beforeHorizontalKnockback);

          // Skips purely vertical motion, whose horizontal part normalizes to zero length.
          if (afterDeltaMovement.m_82556_() > 0.0) {
            hitEntity.m_5997_(afterDeltaMovement.f_82479_, 0.1, afterDeltaMovement.f_82481_);
          }
        }

        if (!this.m_9236_().f_46443_ && owner instanceof LivingEntity ownerEntity) {
          EnchantmentHelper.m_44823_(hitEntity, owner);
          EnchantmentHelper.m_44896_(ownerEntity, hitEntity);
        }
      }
    } else {
      // When m_6469_ returns false, the projectile bounces back instead of pushing the target.
      if (cancelPostHurt) {
        return;
      }
      this.updateRotationOnHitEntity();
    }
  }

  /**
   * Reverses the motion at a tenth of its speed, so (1, 0, 0) becomes (-0.1, 0, 0), and adds 180
   * degrees to both the m_146922_ angle and f_19859_.
   */
  protected void updateRotationOnHitEntity() {
    this.m_20256_(this.m_20184_().m_82490_(-0.1));
    this.m_146922_(this.m_146908_() + 180.0f);
    this.f_19859_ += 180.0f;
  }

  protected void playHitEntitySound() {
    if (this.m_9236_().f_46443_) {
      return;
    }
    this.m_5496_(this.hitEnemyEvent, 1f, 1f);
  }

  /**
   * baseDamage and the two sounds are final and never saved, so a loaded instance keeps whatever
   * the constructor that created it set.
   */
  @Override
  protected void m_7380_(@NotNull CompoundTag compound) {
    super.m_7380_(compound);
    compound.m_128405_("knockback", this.knockback);
    compound.m_128350_("gravity", this.gravity);
    compound.m_128405_("maxTicksAlive", this.maxTicksAlive);
    compound.m_128405_("ticksAlive", this.ticksAlive);
  }

  @Override
  protected void m_7378_(@NotNull CompoundTag compound) {
    super.m_7378_(compound);
    this.knockback = compound.m_128451_("knockback");
    this.gravity = compound.m_128457_("gravity");
    this.maxTicksAlive = compound.m_128451_("maxTicksAlive");
    this.ticksAlive = compound.m_128451_("ticksAlive");
  }

  /**
   * The default calls m_146870_; an override that skips super also skips that call.
   */
  protected void onDiscard(DiscardReason discardReason) {
    this.m_146870_();
  }

  @Override
  public boolean m_20069_() {
    if (!super.m_20069_()) {
      return false;
    }
    // Particles spawn only where f_46443_ is true and m_188503_(10) returns 0, using the same
    // four-particle pattern as checkMovement in GahProjectileBase.
    if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(10) == 0) {
      Vec3 deltaMovement = this.m_20184_();
      double nextX = this.m_20185_() + deltaMovement.f_82479_;
      double nextY = this.m_20186_() + deltaMovement.f_82480_;
      double nextZ = this.m_20189_() + deltaMovement.f_82481_;
      for (int i = 0; i < 4; ++i) {
        this.m_9236_().m_7106_(
          ParticleTypes.f_123795_, 
          nextX - deltaMovement.f_82479_ * 0.25, nextY - deltaMovement.f_82480_ * 0.25, nextZ - deltaMovement.f_82481_ * 0.25,
          deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_
        );
      }
    }
    return false;
  }
}
