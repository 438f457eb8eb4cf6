/*
 * A tongue segment tied to a PoisonousFrog. On each update it places itself on the line from the
 * frog toward its target, spaced by tongueNumber, and shares its facing through two synced floats.
 * If its box touches a block passing the m_280296_ test, it hands its tongueNumber to
 * onTongueBlockHit and skips the target check. Otherwise, overlapping the target's box makes the
 * frog call m_7327_ on the target. Segments restored from saved data have no frog, target or
 * callback, so they flag themselves dirty.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.IGahAnimatedEntity;
import com.jalmevo.gahoodrpg.common.entities.living.PoisonousFrog;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FrogTongue extends Projectile implements IGahAnimatedEntity {

  /**
   * These synced values carry the rotation worked out in moveToPosition, which needs frog and
   * target, to instances that lack them; m_7350_ applies them whenever they change.
   */
  private static final EntityDataAccessor<Float> YROT = SynchedEntityData.m_135353_(FrogTongue.class, EntityDataSerializers.f_135029_);
  private static final EntityDataAccessor<Float> XROT = SynchedEntityData.m_135353_(FrogTongue.class, EntityDataSerializers.f_135029_);

  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  /**
   * Set by m_7378_ and checked at the start of m_8119_.
   */
  private boolean dirty = false;
  private @Nullable PoisonousFrog frog;
  private @Nullable LivingEntity target;
  /**
   * Receives tongueNumber on block contact. When it is null, block contact is ignored and the
   * target check still runs.
   */
  private @Nullable Consumer<Integer> onTongueBlockHit;
  private int tongueNumber = 0;


  public FrogTongue(final EntityType<? extends FrogTongue> entityType, final Level level) {
    super(entityType, level);
  }

  public FrogTongue(final PoisonousFrog frog, @Nullable final LivingEntity target,
                    final int tongueNumber,
                    @Nullable final Consumer<Integer> onTongueBlockHit) {
    super(ProjectileEntityRegistry.FROG_TONGUE.get(), frog.m_9236_());
    this.frog = frog;
    this.target = target;
    this.onTongueBlockHit = onTongueBlockHit;
    this.tongueNumber = tongueNumber;
  }

  @Override
  public void m_8119_() {
    // m_146870_ is called without returning, so the rest of this update still runs.
    if (this.dirty) {
      m_146870_();
    }
    super.m_8119_();
    if (this.frog != null && this.target != null) {
      moveToPosition(this.frog, this.target, this.tongueNumber);
    }
    if (this.isHittingBlock() && this.onTongueBlockHit != null) {
      this.onTongueBlockHit.accept(this.tongueNumber);
      return;
    }
    checkHitTarget();
  }

  @Override
  public void setSidedAnimationState(int state, boolean isClient) {
    //NOP
  }

  @Override
  public @Nullable RawAnimation tickAnimation(AnimationState<GeoAnimatable> event) {
    return null;
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }

  public boolean isHittingBlock() {
    // The box is changed by m_165897_(0, 0.8, 0.8), which touches only the second and third axes,
    // before block states are queried.
    final AABB boundingBox = this.m_20191_().m_165897_(0, 0.8, 0.8);
    final Stream<BlockState> collidingBlockStates = m_9236_().m_45556_(boundingBox);
    return collidingBlockStates.anyMatch(BlockBehaviour.BlockStateBase::m_280296_);
  }

  public void moveToPosition(final PoisonousFrog frog,
                             final LivingEntity target,
                             final int tongueNumber) {
    // The start is the frog's m_20318_(1) position lowered by 0.1, and the end is the target's
    // m_146892_ lowered by 1. The unit vector between them sets both the segment's spacing and its
    // rotation.
    Vec3 frogPos = frog.m_20318_(1).m_82492_(0, 0.1, 0);
    Vec3 targetPos = target.m_146892_().m_82492_(0, 1, 0);

    Vec3 lookVector = frogPos.m_82505_(targetPos).m_82541_();

    // The first and third components scale by n+0.4 but the second only by n. For example,
    // tongueNumber 2 with look (0.6, 0, 0.8) gives offsets (1.44, 0, 1.92).
    double offsetX = lookVector.f_82479_ * (tongueNumber + 0.4);
    double offsetY = lookVector.f_82480_ * (tongueNumber);
    double offsetZ = lookVector.f_82481_ * (tongueNumber + 0.4);

    Vec3 newPos = new Vec3(frogPos.f_82479_ + offsetX, frogPos.f_82480_ + offsetY, frogPos.f_82481_ + offsetZ);
    m_146884_(newPos);

    double horizontalLength = Math.sqrt(lookVector.f_82479_ * lookVector.f_82479_ + lookVector.f_82481_ * lookVector.f_82481_);
    // 57.2957763671875 turns radians into degrees. Yaw is then shifted by 90, and both angles are
    // stored negated before syncing.
    float yRot = (float) (Mth.m_14136_(lookVector.f_82481_, lookVector.f_82479_) * 57.2957763671875) - 90.0f;
    float xRot = (float) -(Mth.m_14136_(lookVector.f_82480_, horizontalLength) * 57.2957763671875);
    this.f_19804_.m_135381_(YROT, -yRot);
    this.f_19804_.m_135381_(XROT, -xRot);
  }

  @Override
  public void m_7350_(@NotNull EntityDataAccessor<?> accessor) {
    super.m_7350_(accessor);
    // Reapplies both synced angles on any synced value change, so every instance follows the
    // rotation set by moveToPosition.
    m_146926_(this.f_19804_.m_135370_(XROT)); //Xrot
    m_146922_(this.f_19804_.m_135370_(YROT)); //Yrot
  }

  @Override
  protected void m_8097_() {
    this.f_19804_.m_135372_(YROT, 0f);
    this.f_19804_.m_135372_(XROT, 0f);
  }

  @Override
  protected void m_7378_(@NotNull CompoundTag nbt) {
    // The tag is not read. Marking dirty makes the next m_8119_ call m_146870_, since a restored
    // segment has no frog, target or callback.
    this.dirty = true;
  }

  private void checkHitTarget() {
    final Optional<AABB> targetBoundingBox = Optional.ofNullable(target)
        .map(Entity::m_20191_);
    // No target means no hit; the later null checks guard only the m_7327_ call.
    if (targetBoundingBox.isEmpty()) return;
    if (!this.m_20191_().m_82381_(targetBoundingBox.get())) return;
    if (this.frog != null && this.target != null) {
      this.frog.m_7327_(this.target);
    }
  }

}
