/*
 * Base for animated monsters that keep two integer-coded states, an entity state and an animation
 * state, in synced entity data so both sides see them; subclasses map the stored ints back to
 * their enums and may hook onAnimationStateUpdated and onMobStateUpdated, which m_7350_ calls when
 * those keys change. A boolean flag, true by default, lets a subclass call disableVanillaRotation,
 * after which the overridden rotation getters and setters use synced float keys instead of the
 * inherited fields, and m_7350_ copies those keys back into the fields. The single GeckoLib
 * controller plays whatever RawAnimation the current animation state returns, and both states are
 * saved to and loaded from NBT.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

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

public abstract class GahMonsterBase<S extends GahEntityState, A extends GahAnimationState> extends Monster implements IGahMob, GeoEntity {

  /**
   * Each state key holds an enum's value(); both default to 0 in m_8097_, so every subclass
   * mapping must accept 0.
   */
  private static final EntityDataAccessor<Integer> ANIMATION_STATE = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135028_);
  private static final EntityDataAccessor<Integer> ENTITY_STATE = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135028_);
  /**
   * True means the inherited rotation handling is in effect; disableVanillaRotation is the only
   * code here that clears it.
   */
  private static final EntityDataAccessor<Boolean> VANILLA_ROT_FLAG = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135035_);
  /**
   * Acts as a trigger rather than a stored angle: m_7350_ applies it straight to the inherited yaw
   * fields through super, bypassing the redirect.
   */
  private static final EntityDataAccessor<Float> FORCE_Y_ROT = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135029_);
  /**
   * Y_ROT, Y_HEAD_ROT, Y_BODY_ROT and X_ROT shadow the four rotation values and are only read
   * while the flag is false.
   */
  private static final EntityDataAccessor<Float> Y_ROT = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Float> Y_HEAD_ROT = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Float> Y_BODY_ROT = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Float> X_ROT = SynchedEntityData.m_135353_(GahMonsterBase.class, EntityDataSerializers.f_135029_);
  /**
   * Created once per entity and handed to GeckoLib through getAnimatableInstanceCache.
   */
  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  public GahMonsterBase(EntityType<? extends GahMonsterBase> entityType, Level level) {
    super(entityType, level);
  }

  @Override
  public final AnimatableInstanceCache getAnimatableInstanceCache() {
    return cache;
  }

  public A getAnimationState() {
    return valueToAnimationState(f_19804_.m_135370_(ANIMATION_STATE));
  }

  @SuppressWarnings("unchecked")
  public void setAnimationState(A state) {
    f_19804_.m_135381_(ANIMATION_STATE, state.value());
  }

  public S getEntityState() {
    return valueToEntityState(f_19804_.m_135370_(ENTITY_STATE));
  }

  public void setEntityState(S state) {
    f_19804_.m_135381_(ENTITY_STATE, state.value());
  }

  /**
   * Goes through the overridden setters in the order Y_ROT, Y_BODY_ROT, Y_HEAD_ROT, so it writes
   * the synced keys when rotation is redirected and the inherited values otherwise.
   */
  public void setAllYRot(float yRot) {
    m_146922_(yRot);
    m_5618_(yRot);
    m_5616_(yRot);
  }

  /**
   * Each override below pairs with one synced key: while rotation is redirected the value lives
   * only in that key and the inherited getter or setter is not called.
   */
  @Override
  public float m_146908_() {
    if (isVanillaRotationDisabled()) {
      return f_19804_.m_135370_(Y_ROT);
    } else {
      return super.m_146908_();
    }
  }

  @Override
  public void m_146922_(float yRot) {
    if (isVanillaRotationDisabled()) {
      f_19804_.m_135381_(Y_ROT, yRot);
    } else {
      super.m_146922_(yRot);
    }
  }

  @Override
  public float m_6080_() {
    if (isVanillaRotationDisabled()) {
      return f_19804_.m_135370_(Y_HEAD_ROT);
    } else {
      return super.m_6080_();
    }
  }

  @Override
  public void m_5616_(float yHeadRot) {
    if (isVanillaRotationDisabled()) {
      f_19804_.m_135381_(Y_HEAD_ROT, yHeadRot);
    } else {
      super.m_5616_(yHeadRot);
    }
  }

  /**
   * Not an override, so inherited code does not reach it; outside the redirect it returns the
   * f_20883_ field directly.
   */
  public float getYBodyRot() {
    if (isVanillaRotationDisabled()) {
      return f_19804_.m_135370_(Y_BODY_ROT);
    } else {
      return f_20883_;
    }
  }

  @Override
  public void m_5618_(float yBodyRot) {
    if (isVanillaRotationDisabled()) {
      f_19804_.m_135381_(Y_BODY_ROT, yBodyRot);
    } else {
      super.m_5618_(yBodyRot);
    }
  }

  @Override
  public float m_146909_() {
    if (isVanillaRotationDisabled()) {
      return f_19804_.m_135370_(X_ROT);
    } else {
      return super.m_146909_();
    }
  }

  @Override
  public void m_146926_(float xRot) {
    if (isVanillaRotationDisabled()) {
      f_19804_.m_135381_(X_ROT, xRot);
    } else {
      super.m_146926_(xRot);
    }
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    // One controller per entity, whose handler is handleAnimation.
    controllerRegistrar.add(
      new AnimationController<>(this, this::handleAnimation)
    );
  }

  @Override
  public void m_7350_(@NotNull EntityDataAccessor<?> entityDataAccessor) {
    super.m_7350_(entityDataAccessor);
    if (entityDataAccessor.equals(ANIMATION_STATE)) {
      // The level's f_46443_ is passed as isClientSide, so a hook can tell which side it is
      // running on.
      onAnimationStateUpdated(getAnimationState(), m_9236_().f_46443_);
    } else if (entityDataAccessor.equals(ENTITY_STATE)) {
      onMobStateUpdated(getEntityState(), m_9236_().f_46443_);
    } else if (entityDataAccessor.equals(FORCE_Y_ROT)) {
      // Uses super so the redirected setters don't send the angle back into synced keys; body yaw
      // is written to the field itself. With forceYRot(90) the key goes 450 and then 90, so the
      // last value applied is 90.
      final float yRot = f_19804_.m_135370_(FORCE_Y_ROT);
      super.m_146922_(yRot);
      super.m_5616_(yRot);
      f_20883_ = yRot;
    } else if (isVanillaRotationDisabled()) {
      super.m_146922_(f_19804_.m_135370_(Y_ROT));
      super.m_5616_(f_19804_.m_135370_(Y_HEAD_ROT));
      f_20883_ = f_19804_.m_135370_(Y_BODY_ROT);
      super.m_146926_(f_19804_.m_135370_(X_ROT));
    }
  }

  public Optional<ServerPlayer> getPlayerTarget() {
    // Only a ServerPlayer target counts; a non-player target or no target gives empty.
    if (m_5448_() instanceof ServerPlayer trgtPlayer) {
      return Optional.of(trgtPlayer);
    }
    return Optional.empty();
  }

  public List<ServerPlayer> findPlayersSortedByDistance() {
    final List<ServerPlayer> nearbyPlayers = findNearbyPlayers();
    // Sorts the returned list in place, ascending by this::m_20270_.
    nearbyPlayers.sort(Comparator.comparingDouble(this::m_20270_));
    return nearbyPlayers;
  }

  public List<ServerPlayer> findNearbyPlayers() {
    final Level level = m_9236_();
    // Client levels get an empty mutable list, so the ServerLevel cast below only runs on the
    // server.
    if (level.f_46443_) {
      return new ArrayList<>();
    }
    final ServerLevel serverLevel = (ServerLevel) level;
    // The search box is this entity's box grown by the attribute value on every side; e.g. a value
    // of 16 widens each axis by 32.
    final double searchRange = m_21133_(Attributes.f_22277_);
    return EntityUtils.getTargetablePlayers(serverLevel, m_20191_().m_82400_(searchRange));
  }

  public AttributeInstance getAttributeUnsafe(Attribute attribute) {
    // Throws NoSuchElementException when this entity has no instance of the attribute.
    return Optional.ofNullable(m_21051_(attribute)).orElseThrow();
  }

  public boolean rollRandomBoolean() {
    // True on a roll of 0 out of {0, 1}, so half the time.
    return rollRandom(2);
  }

  public boolean rollRandom(int maxNotIncluded) {
    // True with probability 1/maxNotIncluded; e.g. 50 gives 2%. randomCheck below computes the
    // same thing.
    return m_217043_().m_188503_(maxNotIncluded) == 0;
  }

  @Override
  public void m_7380_(@NotNull CompoundTag nbt) {
    super.m_7380_(nbt);
    // Both states are stored as their integer value() under entityState and animationState.
    nbt.m_128405_("entityState", getEntityState().value());
    nbt.m_128405_("animationState", getAnimationState().value());
  }

  @Override
  public void m_7378_(@NotNull CompoundTag nbt) {
    super.m_7378_(nbt);
    // Goes through the setters, so the loaded values land in the synced keys the hooks and
    // animation controller read.
    setEntityState(valueToEntityState(nbt.m_128451_("entityState")));
    setAnimationState(valueToAnimationState(nbt.m_128451_("animationState")));
  }

  /**
   * Must invert value() of the subclass enum, including the default 0.
   */
  protected abstract A valueToAnimationState(int value);

  protected abstract S valueToEntityState(int value);

  @SuppressWarnings("SameParameterValue")
  protected void forceYRot(float yRot) {
    // An equivalent angle first, so the final value always differs and the update fires
    f_19804_.m_135381_(FORCE_Y_ROT, yRot + 360F);
    f_19804_.m_135381_(FORCE_Y_ROT, yRot);
  }

  @Override
  protected @NotNull BodyRotationControl m_7560_() {
    // Body rotation control does nothing while rotation is redirected, so it cannot turn the body
    // against the synced angles.
    return new BodyRotationControl(this) {
      @Override
      public void m_8121_() {
        if (!isVanillaRotationDisabled()) {
          super.m_8121_();
        }
      }
    };
  }

  @Override
  protected void m_19915_(float yRot, float xRot) {
    // While redirected the whole call is dropped, so its yaw and pitch never reach the entity.
    if (isVanillaRotationDisabled()) {
      return;
    }
    super.m_19915_(yRot, xRot);
  }

  @Override
  protected void m_8097_() {
    super.m_8097_();
    // Every key must be defined here before any get or set; defaults are state 0, vanilla rotation
    // on and all angles 0.
    f_19804_.m_135372_(ANIMATION_STATE, 0);
    f_19804_.m_135372_(ENTITY_STATE, 0);
    f_19804_.m_135372_(VANILLA_ROT_FLAG, true);
    f_19804_.m_135372_(Y_ROT, 0F);
    f_19804_.m_135372_(FORCE_Y_ROT, 0F);
    f_19804_.m_135372_(Y_HEAD_ROT, 0F);
    f_19804_.m_135372_(Y_BODY_ROT, 0F);
    f_19804_.m_135372_(X_ROT, 0F);
  }

  protected void disableVanillaRotation() {
    // From here the overrides read the synced angle keys, which stay 0 unless written, so facing
    // is set with setAllYRot or forceYRot afterwards.
    f_19804_.m_135381_(VANILLA_ROT_FLAG, false);
    // Replace the move and look controls with ones that never rotate the entity
    f_21342_ = new MoveControl(this) {
      @Override public void m_8126_() {/* Do nothing */}
    };
    f_21365_ = new LookControl(this) {
      @Override public void m_8128_() {/* Do nothing */}
    };
  }

  protected boolean isVanillaRotationDisabled() {
    return !f_19804_.m_135370_(VANILLA_ROT_FLAG);
  }

  protected void onAnimationStateUpdated(A newState, boolean isClientSide) { /* DO NOTHING */ }

  protected void onMobStateUpdated(S newState, boolean isClientSide) { /* DO NOTHING */ }

  /**
   * Returning true makes handleAnimation reset the controller on every poll for as long as it
   * stays true.
   */
  protected boolean resetAnimation() {
    return false;
  }

  protected PlayState handleAnimation(AnimationState<GeoAnimatable> event) {
    if (resetAnimation()) {
      event.getController().forceAnimationReset();
    }
    // setAndContinue keeps the controller running with the animation chosen by
    // getCurrentAnimation.
    return event.setAndContinue(getCurrentAnimation(event));
  }

  protected boolean isTargetInMeleeRange() {
    if (!isTargetValid()) {
      return false;
    }
    final double meleeReach = m_21133_(ForgeMod.ENTITY_REACH.get());
    // Checks whether this entity's box grown by the ForgeMod.ENTITY_REACH value overlaps the
    // target's box.
    return m_20191_().m_82400_(meleeReach).m_82381_(getTargetUnsafe().m_20191_());
  }

  protected boolean isTargetValid() {
    if (m_5448_() == null) {
      return false;
    }
    // Valid means a non-null target for which m_6084_ returns true.
    return getTargetUnsafe().m_6084_();
  }

  @Nullable
  protected RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
    return getAnimationState().animation();
  }

  protected boolean randomCheck(int max) {
    return m_217043_().m_188503_(max) == 0;
  }

  protected LivingEntity getTargetUnsafe() {
    // Throws NoSuchElementException when there is no target, so callers check isTargetValid first.
    return Optional.ofNullable(m_5448_()).orElseThrow();
  }

  protected boolean allChecksPass(List<Boolean> checks) {
    // An empty list passes; because the checks arrive as list elements, all of them have already
    // been evaluated and nothing short-circuits.
    return checks.stream().allMatch(check -> check);
  }
}
