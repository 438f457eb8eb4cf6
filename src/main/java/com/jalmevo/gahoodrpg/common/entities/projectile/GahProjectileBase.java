/*
 * Gives animated projectiles a shared lifecycle: each m_8119_ call runs the superclass step, tests
 * for a hit along the current motion, moves with optional gravity, counts age against a limit and,
 * where m_5776_ holds, calls animate. Entity and animation states, a rotation flag, two angles and
 * the limit live in synced entity data; they are read back through subclass converters and
 * reported to hooks when they sync. Entity and block hits play an optional sound, call onDiscard
 * with the reason, then m_146870_. A single GeckoLib controller asks the subclass for the current
 * animation.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TheEndGatewayBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahProjectileBase<S extends GahEntityState, A extends GahAnimationState> extends Projectile implements GeoEntity {

  /**
   * Both states are stored as their int value() and turned back into S or A by the subclass on
   * every read, so valueToEntityState and valueToAnimationState must accept 0, the default written
   * in m_8097_.
   */
  protected static final EntityDataAccessor<Integer> ENTITY_STATE =
    SynchedEntityData.<Integer>m_135353_(GahProjectileBase.class, EntityDataSerializers.f_135028_);

  protected static final EntityDataAccessor<Integer> ANIMATION_STATE =
    SynchedEntityData.<Integer>m_135353_(GahProjectileBase.class, EntityDataSerializers.f_135028_);

  /**
   * Holds true while vanilla rotation is in use; isVanillaRotationDisabled negates it, so
   * disableVanillaRotation writes false.
   */
  protected static final EntityDataAccessor<Boolean> VANILLA_ROT_FLAG =
    SynchedEntityData.<Boolean>m_135353_(GahProjectileBase.class, EntityDataSerializers.f_135035_);

  /**
   * Stands in for the inherited angle once vanilla rotation is disabled; being synced, both sides
   * read the same value.
   */
  protected static final EntityDataAccessor<Float> Y_ROT =
    SynchedEntityData.<Float>m_135353_(GahProjectileBase.class, EntityDataSerializers.f_135029_);

  protected static final EntityDataAccessor<Float> X_ROT =
    SynchedEntityData.<Float>m_135353_(GahProjectileBase.class, EntityDataSerializers.f_135029_);

  /**
   * Age limit in ticks; the default -1, or any negative value, means tickAlive never removes the
   * projectile.
   */
  protected static final EntityDataAccessor<Integer> TICKS_TO_LIVE =
    SynchedEntityData.<Integer>m_135353_(GahProjectileBase.class, EntityDataSerializers.f_135028_);

  protected static final float DEFAULT_GRAVITY = 0.03f;

  /**
   * A plain field rather than synced data, so each side counts its own ticks; it is saved and
   * loaded with the entity.
   */
  private int ticksAlive;

  protected enum DiscardReason {
    TIMEOUT,
    ENTITY_HIT,
    BLOCK_HIT
  }

  public GahProjectileBase(EntityType<? extends GahProjectileBase<S, A>> entityType, Level level) {
    super(entityType, level);
    this.ticksAlive = 0;
  }

  /**
   * Places the projectile at the owner's m_20185_, m_20188_ and m_20189_ coordinates and records
   * the owner through m_5602_, which hit handling later reads back with m_19749_.
   */
  public GahProjectileBase(EntityType<? extends GahProjectileBase<S, A>> entityType, LivingEntity owner) {
    this(entityType, owner.m_9236_());
    this.m_6034_(owner.m_20185_(), owner.m_20188_(), owner.m_20189_());
    this.m_5602_(owner);
  }

  public int getTicksAlive() {
    return this.ticksAlive;
  }

  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  public void shootFromEntity(LivingEntity entity, float horizontalSpeed, float inaccuracy) {
    // The pitch-like slot gets m_146909_ and the yaw-like slot gets m_146908_, with no pitch
    // offset (0.0f). The last argument is the random inaccuracy.
    this.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0f, horizontalSpeed, inaccuracy);
  }

  /**
   * Does nothing unless the owner is a LivingEntity; the angles come from
   * EntityUtils.getRotationTo between owner and target, with zero offset and zero inaccuracy, so
   * the shot is not randomized.
   */
  public void shootDirectlyAtEntity(LivingEntity target, float speed) {
    Entity owner = this.m_19749_();
    if (owner instanceof LivingEntity ownerEntity) {
      var rotTo = EntityUtils.getRotationTo(ownerEntity, target);
      this.m_37251_(ownerEntity, rotTo.getRight(), rotTo.getLeft(), 0.0f, speed, 0.0f);
    }
  }

  /**
   * Order matters: the hit test uses the position and motion from before checkMovement moves the
   * projectile, and tickAlive runs after this tick's movement. A hit that calls m_146870_ does not
   * stop the rest of this call.
   */
  @Override
  public void m_8119_() {
    super.m_8119_();
    checkForHit();
    this.m_20101_();
    checkMovement();
    tickAlive();
    if (this.m_9236_().m_5776_()) {
      animate();
    }
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }
  
  /**
   * Converts the synced int through the subclass on each call; no converted value is kept.
   */
  public A getAnimationState() {
    return valueToAnimationState(this.f_19804_.m_135370_(ANIMATION_STATE));
  }

  public void setAnimationState(A animationState) {
    this.f_19804_.m_135381_(ANIMATION_STATE, animationState.value());
  }

  public S getEntityState() {
    return valueToEntityState(this.f_19804_.m_135370_(ENTITY_STATE));
  }

  public void setEntityState(S entityState) {
    this.f_19804_.m_135381_(ENTITY_STATE, entityState.value());
  }

  public void setProjectileYRot(float yRot) {
    this.f_19804_.m_135381_(Y_ROT, yRot);
  }

  public float getProjectileYRot() {
    return this.f_19804_.m_135370_(Y_ROT);
  }

  public void setProjectileXRot(float xRot) {
    this.f_19804_.m_135381_(X_ROT, xRot);
  }

  public float getProjectileXRot() {
    return this.f_19804_.m_135370_(X_ROT);
  }

  /**
   * While vanilla rotation is disabled, the three inherited rotation setters below are ignored and
   * the two getters return Y_ROT and X_ROT instead, so only setProjectileYRot and
   * setProjectileXRot change the facing that callers read.
   */
  @Override
  protected void m_19915_(float yRot, float xRot) {
    if (this.isVanillaRotationDisabled()) {
      return;
    }
    super.m_19915_(yRot, xRot);
  }

  @Override
  public void m_146922_(float yRot) {
    if (this.isVanillaRotationDisabled()) {
      return;
    }
    super.m_146922_(yRot);
  }

  @Override
  public void m_146926_(float xRot) {
    if (this.isVanillaRotationDisabled()) {
      return;
    }
    super.m_146926_(xRot);
  }

  @Override
  public float m_146908_() {
    if (this.isVanillaRotationDisabled()) {
      return this.f_19804_.m_135370_(Y_ROT);
    }
    return super.m_146908_();
  }

  @Override
  public float m_146909_() {
    if (this.isVanillaRotationDisabled()) {
      return this.f_19804_.m_135370_(X_ROT);
    }
    return super.m_146909_();
  }

  /**
   * Runs when a synced accessor changes. State changes reach the subclass hooks along with the
   * level's f_46443_; rotation changes call the super setters directly, bypassing the guards
   * above, so the inherited angles follow Y_ROT and X_ROT even while vanilla rotation is disabled.
   */
  @Override
  public void m_7350_(@NotNull EntityDataAccessor<?> data) {
    super.m_7350_(data);
    this.checkAccessorSync(data, ANIMATION_STATE, animationState -> this.onAnimationStateUpdated(this.getAnimationState(), this.m_9236_().f_46443_));
    this.checkAccessorSync(data, ENTITY_STATE, entityState -> this.onMobStateUpdated(this.getEntityState(), this.m_9236_().f_46443_));
    this.checkAccessorSync(data, Y_ROT, yRot -> super.m_146922_(yRot));
    this.checkAccessorSync(data, X_ROT, xRot -> super.m_146926_(xRot));
  }

  /**
   * Damage is dealt only when both the owner and the hit entity are LivingEntity instances; the
   * sound, onDiscard and m_146870_ follow in either case.
   */
  @Override
  protected void m_5790_(@NotNull EntityHitResult result) {
    super.m_5790_(result);
    Entity hitEntity = result.m_82443_();
    Entity owner = this.m_19749_();
    if (owner instanceof LivingEntity ownerEntity
      && hitEntity instanceof LivingEntity targetEntity) {
      this.hurtHitEntity(ownerEntity, targetEntity);
    }
    // A null sound from the hook means no sound is played.
    Optional.ofNullable(this.getHitEntitySoundEffect()).ifPresent(this::m_216990_);
    this.onDiscard(DiscardReason.ENTITY_HIT);
    this.m_146870_();
  }

  @Override
  protected void m_8060_(@NotNull BlockHitResult result) {
    super.m_8060_(result);
    Optional.ofNullable(this.getHitBlockSoundEffect()).ifPresent(this::m_216990_);
    this.onDiscard(DiscardReason.BLOCK_HIT);
    this.m_146870_();
  }

  /**
   * Returns early when EntityUtils.isClientSide(owner) holds; otherwise the target takes a flat 2
   * from a GahDamageSource.indirect source naming the owner and this projectile, regardless of
   * speed.
   */
  protected void hurtHitEntity(LivingEntity owner, LivingEntity target) {
    if (EntityUtils.isClientSide(owner)) {
      return;
    }
    // TODO :: Base damage value?
    DamageSource damageSource = GahDamageSource.indirect(owner, this);
    target.m_6469_(damageSource, 2f);
  }

  /**
   * Registers the defaults for every synced accessor: both states 0, vanilla rotation on, both
   * angles copied from the inherited ones, and no age limit.
   */
  @Override
  protected void m_8097_() {
    this.f_19804_.m_135372_(ANIMATION_STATE, 0);
    this.f_19804_.m_135372_(ENTITY_STATE, 0);
    this.f_19804_.m_135372_(VANILLA_ROT_FLAG, true);
    this.f_19804_.m_135372_(Y_ROT, super.m_146908_());
    this.f_19804_.m_135372_(X_ROT, super.m_146909_());
    this.f_19804_.m_135372_(TICKS_TO_LIVE, -1);
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    controllers.add(new AnimationController(this, this::handleAnimation));
  }

  /**
   * Saves the rotation flag, both states as ints, the age and the limit; the synced angles get no
   * keys of their own here.
   */
  @Override
  protected void m_7380_(@NotNull CompoundTag compound) {
    super.m_7380_(compound);
    compound.m_128379_("vanillaRotationDisabled", this.isVanillaRotationDisabled());
    compound.m_128405_("entityState", this.getEntityState().value());
    compound.m_128405_("animationState", this.getAnimationState().value());
    compound.m_128405_("ticksAlive", this.ticksAlive);
    compound.m_128405_("ticksToLive", this.getTicksToLive());
  }

  /**
   * A saved false leaves the flag as it is, because loading can only disable vanilla rotation.
   * Restoring ticksAlive keeps a reloaded projectile's progress toward its limit.
   */
  @Override
  protected void m_7378_(@NotNull CompoundTag compound) {
    super.m_7378_(compound);
    if (compound.m_128471_("vanillaRotationDisabled") == true) {
      this.disableVanillaRotation();
    }
    this.setEntityState(this.valueToEntityState(compound.m_128451_("entityState")));
    this.setAnimationState(this.valueToAnimationState(compound.m_128451_("animationState")));
    this.ticksAlive = compound.m_128451_("ticksAlive");
    this.setTicksToLive(compound.m_128451_("ticksToLive"));
  }

  protected void disableVanillaRotation() {
    this.f_19804_.m_135381_(VANILLA_ROT_FLAG, false);
  }

  /**********************************************************************************************/
  
  /* To Implement */

  protected PlayState handleAnimation(AnimationState<GeoAnimatable> event) {
    // When resetAnimation returns true, the controller is forced to restart on every pass where
    // that holds, before the subclass's current animation is set.
    if (this.resetAnimation()) {
      event.getController().forceAnimationReset();
    }
    return event.setAndContinue(this.getCurrentAnimation(event));
  }

  protected boolean resetAnimation() {
    return false;
  }

  protected void onAnimationStateUpdated(A newState, boolean clientSide) {}

  protected void onMobStateUpdated(S newState, boolean clientSide) {}

  /**
   * True when the synced flag is false, which is the value disableVanillaRotation writes.
   */
  protected boolean isVanillaRotationDisabled() {
    return !this.f_19804_.m_135370_(VANILLA_ROT_FLAG);
  }

  /**
   * Subtracted from vertical motion once per tick in checkMovement; a value of 0 or less turns
   * gravity off.
   */
  protected float getGravity() {
    return DEFAULT_GRAVITY;
  }

  @Nullable protected SoundEvent getHitEntitySoundEffect() { 
    return null; 
  }

  @Nullable protected SoundEvent getHitBlockSoundEffect() { 
    return null; 
  }

  @Nullable protected abstract RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event);
  
  protected abstract A valueToAnimationState(int value);
  
  protected abstract S valueToEntityState(int value);

  protected final int getTicksToLive() {
    return this.f_19804_.m_135370_(TICKS_TO_LIVE);
  }

  protected final void setTicksToLive(int ticksToLive) {
    this.f_19804_.m_135381_(TICKS_TO_LIVE, ticksToLive);
  }

  /**********************************************************************************************/

  protected void checkForHit() {
    // ProjectileUtil.m_278158_ finds the hit along the current motion, with m_5603_ deciding which
    // entities count.
    HitResult hitResult = ProjectileUtil.m_278158_(
      this, (entity) -> this.m_5603_(entity)
    );
    boolean foundBlock = false;
    // Two block types set foundBlock, which keeps the hit from reaching m_6532_. For f_50142_ the
    // projectile calls m_20221_ at that position; for f_50446_ the block entity's m_155828_ runs
    // only when m_59940_ accepts this projectile, but the hit is swallowed either way.
    if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
      BlockPos blockPos = ((BlockHitResult) hitResult).m_82425_();
      BlockState blockState = this.m_9236_().m_8055_(blockPos);

      if (blockState.m_60713_(Blocks.f_50142_)) {
        this.m_20221_(blockPos);
        foundBlock = true;
      } else if (blockState.m_60713_(Blocks.f_50446_)) {
        BlockEntity blockEntity = this.m_9236_().m_7702_(blockPos);
        if (blockEntity instanceof TheEndGatewayBlockEntity 
          && TheEndGatewayBlockEntity.m_59940_(this)) 
        {
          TheEndGatewayBlockEntity.m_155828_(
            this.m_9236_(), blockPos, blockState, this,
            (TheEndGatewayBlockEntity) blockEntity
          );
        }
        foundBlock = true;
      }
    }
    // Any other non-MISS hit goes to m_6532_ unless ForgeEventFactory.onProjectileImpact returns
    // true for it.
    if (hitResult.m_6662_() != HitResult.Type.MISS && !foundBlock
      && !ForgeEventFactory.onProjectileImpact(this, hitResult)) 
    {
      this.m_6532_(hitResult);
    }
  }

  /**
   * Hook called just before m_146870_ on an entity hit, a block hit or a timeout; empty by
   * default.
   */
  protected void onDiscard(DiscardReason discardReason) {

  }

  /**
   * Called from m_8119_ only where the level's m_5776_ holds; empty by default.
   */
  protected void animate() {

  }

  /**
   * The next position comes from the motion before gravity is applied, so this tick's gravity only
   * affects the next tick. Example: a y motion of 0.5 with the default gravity moves the
   * projectile up 0.5 now and leaves 0.47 for the next tick.
   */
  private void checkMovement() {
    Vec3 motion = this.m_20184_();
    double nextX = this.m_20185_() + motion.f_82479_;
    double nextY = this.m_20186_() + motion.f_82480_;
    double nextZ = this.m_20189_() + motion.f_82481_;
    if (!this.isVanillaRotationDisabled()) {
      this.m_37283_();
    }
    // Four particles spawn a quarter of a motion step behind the next position, each using the
    // full motion as its velocity.
    if (this.m_20069_()) {
      for (int i = 0; i < 4; ++i) {
        this.m_9236_().m_7106_(
          ParticleTypes.f_123795_, 
          nextX - motion.f_82479_ * 0.25, nextY - motion.f_82480_ * 0.25, nextZ - motion.f_82481_ * 0.25,
          motion.f_82479_, motion.f_82480_, motion.f_82481_
        );
      }
    }
    if (this.getGravity() > 0.0f) {
      Vec3 deltaMovement = this.m_20184_();
      this.m_20334_(
        deltaMovement.f_82479_, deltaMovement.f_82480_ - this.getGravity(), 
        deltaMovement.f_82481_
      );
    }
    this.m_6034_(nextX, nextY, nextZ);
  }

  /**
   * Calls onSync with the accessor's current value only when the changed accessor equals the one
   * being watched.
   */
  private <T> void checkAccessorSync(
    EntityDataAccessor<?> accessorBeingSynced, EntityDataAccessor<T> accessorToCheck,
    Consumer<T> onSync) 
  {
    if (accessorBeingSynced.equals(accessorToCheck)) {
      onSync.accept(this.f_19804_.m_135370_(accessorToCheck));
    }
  }

  /**
   * Does nothing while the limit is negative. Removal happens only where f_46443_ is false, and
   * the check comes before the increment: with a limit of 3 the counter reaches 3 on the third
   * call, and the projectile is removed on the fourth.
   */
  private void tickAlive() {
    int maxTicksAlive = this.getTicksToLive();
    if (maxTicksAlive >= 0 && this.ticksAlive >= maxTicksAlive && !this.m_9236_().f_46443_) {
      this.onDiscard(DiscardReason.TIMEOUT);
      this.m_146870_();
      return;
    }
    this.ticksAlive++;
  }
}
