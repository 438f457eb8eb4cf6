/*
 * Implements a plant monster built from three entities: a moving head, a ChomplantBase that
 * anchors it, and a ChomplantStem that is stretched and turned to span from base to head. The
 * head's goals form a small state machine. It starts in INIT, and the locate goal finds or spawns
 * both parts and then switches to IDLE. The chase goal moves between CHASE and IDLE while m_5448_
 * is set, and the retract goal pulls an idle head back above its base. Part UUIDs go into NBT so a
 * reloaded head re-links to its old parts. Each part calls m_146870_ on itself after a run of
 * ticks in which m_19749_ is null.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.ai.FindPlayerTargetGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahProjectileBase;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class Chomplant extends GahMonsterBase<Chomplant.ChomplantState, Chomplant.ChomplantAnimationState> {

    /**
     * Filled only from NBT in m_7378_. The locate goal looks the base up by this id and spawns a
     * new base when it is null or the lookup fails.
     */
    @Nullable
    private UUID baseUUID;
    /**
     * Stays null until the locate goal has run. The target goal checks for null before use, while
     * chase and retract read it directly, relying on the goal order and the IDLE gate.
     */
    @Nullable
    private ChomplantBase base;
    @Nullable
    private UUID stemUUID;
    @Nullable
    private ChomplantStem stem;

    public enum ChomplantState implements GahEntityState {
        INIT,
        IDLE,
        CHASE;

        @Override
        public int value() {
            return ordinal();
        }
    }

    public enum ChomplantAnimationState implements GahAnimationState {
        IDLE(RawAnimation.begin().thenLoop("animation.chomplant.idle"));

        private final RawAnimation animation;

        ChomplantAnimationState(RawAnimation animation) {
            this.animation = animation;
        }

        @Override
        public int value() {
            return ordinal();
        }

        @Override
        public RawAnimation animation() {
            return animation;
        }
    }

    /**
     * The state starts as INIT, which neither chase nor retract accepts, so only the locate goal
     * can act until it stops and sets IDLE.
     */
    public Chomplant(EntityType<? extends GahMonsterBase> entityType, Level level) {
        super(entityType, level);
        disableVanillaRotation();
        m_20242_(true);
        setEntityState(ChomplantState.INIT);
        m_146922_(0);
        m_146926_(0);
    }

    @Override
    public void m_142687_(@NotNull Entity.RemovalReason reason) {
        super.m_142687_(reason);
        // Stem first, then base; a part that was never linked is skipped.
        Optional.ofNullable(stem).ifPresent(Entity::m_146870_);
        Optional.ofNullable(base).ifPresent(Entity::m_146870_);
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, @NotNull DamageSource source) {
        // Always returns false, whatever the fall distance or source.
        return false;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        // Stores the UUID of the live parts, not baseUUID, so a part spawned by the locate goal is
        // saved too.
        Optional.ofNullable(base).ifPresent(b -> nbt.m_128362_("baseUUID", b.m_20148_()));
        Optional.ofNullable(stem).ifPresent(s -> nbt.m_128362_("stemUUID", s.m_20148_()));
    }

    @Override
    public void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        // A key is read only when present, so a head with no saved parts keeps null ids and gets
        // fresh parts from the locate goal.
        if (nbt.m_128441_("baseUUID")) {
            baseUUID = nbt.m_128342_("baseUUID");
        }
        if (nbt.m_128441_("stemUUID")) {
            stemUUID = nbt.m_128342_("stemUUID");
        }
    }

    @Override
    protected @NotNull AABB m_142242_() {
        return super.m_142242_().m_82386_(0, -0.3, 0);
    }

    @Override
    protected ChomplantAnimationState valueToAnimationState(int animationState) {
        // Inverse of value(), which returns the ordinal; a number outside the enum range throws
        // ArrayIndexOutOfBoundsException.
        return ChomplantAnimationState.values()[animationState];
    }

    @Override
    protected ChomplantState valueToEntityState(int entityState) {
        return ChomplantState.values()[entityState];
    }

    @Override
    protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        return getAnimationState().animation();
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The target goal goes to f_21346_ and the other three to f_21345_. Lower numbers are
        // listed first: locate 1, chase 2, retract 3.
        f_21346_.m_25352_(1, new ChomplantFindPlayerTargetGoal());
        f_21345_.m_25352_(1, new ChomplantLocateBaseGoal());
        f_21345_.m_25352_(2, new ChomplantChaseTargetGoal());
        f_21345_.m_25352_(3, new ChomplantRetractGoal());
    }

    @Override
    public boolean m_7327_(@NotNull Entity entity) {
        // Knockback is applied before the super call, on every attack the chase goal makes.
        doHurtKnockback(entity);
        return super.m_7327_(entity);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float damageAmount) {
        Entity entity = source.m_7640_();
        // Knockback needs a source entity to measure the direction from, so sourceless damage
        // skips it.
        if (source.m_7640_() != null) {
            doHurtKnockback(entity);
        }
        return super.m_6469_(source, damageAmount);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return Sounds.CHOMPLANT_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return Sounds.CHOMPLANT_HURT.get();
    }

    /**
     * Pushes this entity away from the other one. The direction from EntityUtils.getAngleTo is
     * negated on each axis and scaled by three times the f_22279_ attribute. For example, with an
     * attribute of 0.2 and an angle of (1, 0, 0), m_147240_ gets (-0.6, 0, -0).
     */
    private void doHurtKnockback(Entity entity) {
        Vec3 angle = EntityUtils.getAngleTo(this, entity).m_82542_(-1, -1, -1);
        double rate = this.m_21133_(Attributes.f_22279_) * 3;
        m_147240_(rate * angle.f_82479_, rate * angle.f_82480_, rate * angle.f_82481_);
    }

    /**
     * Searches from the base's box instead of the head's, so targets are found around the anchor
     * point however far the head has moved.
     */
    private class ChomplantFindPlayerTargetGoal extends FindPlayerTargetGoal {

        public ChomplantFindPlayerTargetGoal() {
            super(Chomplant.this);
        }

        @Override
        public boolean m_8036_() {
            // The base check must come first, since getBoundingBox dereferences base while the
            // superclass runs.
            return (Chomplant.this.base != null) && super.m_8036_();
        }

        @Override
        protected AABB getBoundingBox() {
            return Chomplant.this.base.m_20191_();
        }
    }

    private class ChomplantLocateBaseGoal extends Goal {

        @Override
        public boolean m_8036_() {
            // Runs whenever either part is missing, including on the first tick after spawn or
            // reload.
            return (Chomplant.this.stem == null) || (Chomplant.this.base == null);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            // Assumes a ServerLevel, so the cast throws on any other level. When an m_8791_ lookup
            // yields null, a new part is created in its place.
            ServerLevel level = (ServerLevel) Chomplant.this.m_9236_();
            // Tracks whether the head must be lifted. It is true for a base made because no id was
            // saved and for one made because the lookup failed.
            boolean createdNewBase = Chomplant.this.baseUUID == null;
            if (Chomplant.this.baseUUID == null) {
                Chomplant.this.base = createNewBase(level);
            } else {
                Chomplant.this.base = (ChomplantBase) level.m_8791_(Chomplant.this.baseUUID);
                if (Chomplant.this.base == null) {
                    Chomplant.this.base = createNewBase(level);
                    createdNewBase = true;
                }
            }
            if (Chomplant.this.stemUUID == null) {
                Chomplant.this.stem = createNewStem(level);
            } else {
                Chomplant.this.stem = (ChomplantStem) level.m_8791_(Chomplant.this.stemUUID);
                if (Chomplant.this.stem == null) {
                    Chomplant.this.stem = createNewStem(level);
                }
            }
            if (createdNewBase) {
                // Lifts the head one block above the fresh base, the same offset that the retract
                // goal returns to.
                Chomplant.this.m_6034_(Chomplant.this.m_20185_(), Chomplant.this.m_20186_() + 1, Chomplant.this.m_20189_());
            }
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Links both parts to this head through m_5602_, then IDLE unlocks the chase and
            // retract goals.
            Chomplant.this.base.m_5602_(Chomplant.this);
            Chomplant.this.stem.m_5602_(Chomplant.this);
            Chomplant.this.setEntityState(ChomplantState.IDLE);
        }

        private ChomplantBase createNewBase(Level level) {
            ChomplantBase base = new ChomplantBase(ProjectileEntityRegistry.CHOMPLANT_BASE.get(), level);
            // Base and stem both spawn at the head's current position, before any lift.
            base.m_146884_(Chomplant.this.m_20318_(1));
            level.m_7967_(base);
            return base;
        }

        private ChomplantStem createNewStem(Level level) {
            ChomplantStem stem = new ChomplantStem(ProjectileEntityRegistry.CHOMPLANT_STEM.get(), level);
            stem.m_146884_(Chomplant.this.m_20318_(1));
            level.m_7967_(stem);
            return stem;
        }
    }
    private class ChomplantChaseTargetGoal extends Goal {

        /**
         * After each hit, canAttack stays false for HURT_COOLDOWN_TICKS + 1 ticks, as traced in
         * tryAttack.
         */
        private static final int HURT_COOLDOWN_TICKS = TimeUtils.secondsToTicks(1);

        private int hurtCooldownTicks;
        private boolean canAttack;

        @Override
        public boolean m_8036_() {
            ArrayList<Boolean> checks = Lists.newArrayList(
                    Chomplant.this.getEntityState() == ChomplantState.IDLE,
                    Chomplant.this.m_5448_() != null
            );
            if (Chomplant.this.allChecksPass(checks)) {
                // Moving into CHASE here keeps the retract goal, which needs IDLE, from starting
                // while the chase runs.
                Chomplant.this.setEntityState(ChomplantState.CHASE);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            return Chomplant.this.m_5448_() != null;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            this.hurtCooldownTicks = 0;
            this.canAttack = true;
        }

        @Override
        public void m_8037_() {
            move();
            tryAttack();
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Back to IDLE, so the retract goal can take the head home once no target is left.
            Chomplant.this.setEntityState(ChomplantState.IDLE);
        }

        /**
         * Steers toward the target's position given by m_146892_. When the head is farther from
         * the base than the f_22277_ attribute allows, the direction is flipped so it heads back.
         * Velocity changes gradually through getNewDirectionSpeed rather than jumping to full
         * speed.
         */
        private void move() {
            LivingEntity target = Chomplant.this.getTargetUnsafe();
            double speed = Chomplant.this.m_21133_(Attributes.f_22279_);
            double maxDistanceFromBase = Chomplant.this.m_21133_(Attributes.f_22277_);
            // Unit vector from the head toward the target.
            Vec3 angle = Chomplant.this.m_20318_(1).m_82505_(target.m_146892_()).m_82541_();
            if (Chomplant.this.m_20318_(1).m_82554_(Chomplant.this.base.m_20318_(1)) > maxDistanceFromBase) {
                angle = angle.m_82542_(-1, -1, -1);
            }
            Vec3 currentDelta = Chomplant.this.m_20184_();
            Chomplant.this.m_20334_(
                    getNewDirectionSpeed(currentDelta.f_82479_, angle.f_82479_, speed),
                    // Randomly doubles the vertical speed
                    getNewDirectionSpeed(currentDelta.f_82480_, angle.f_82480_, speed) * (double) Chomplant.this.m_217043_().m_216339_(1, 2),
                    getNewDirectionSpeed(currentDelta.f_82481_, angle.f_82481_, speed)
            );
            var rotation = EntityUtils.getRotation(angle);
            // The head faces its direction of travel; the retract goal uses the negated angles.
            Chomplant.this.m_146922_(rotation.getLeft());
            Chomplant.this.m_146926_(rotation.getRight());
        }

        /**
         * Adds a fiftieth of the direction component to the old velocity, then caps the result at
         * plus or minus rate. Examples: 0.1 + 0.5/50 = 0.11, which stays as it is; 0.295 + 1/50 =
         * 0.315, which is capped to 0.3 at rate 0.3; -0.4 - 0.5/50 = -0.41, which becomes -0.3.
         */
        private double getNewDirectionSpeed(double oldDelta, double angle, double rate) {
            final double accelerationRate = 50.0;
            double newDirectionSpeed = oldDelta + (angle / accelerationRate);
            if (newDirectionSpeed < 0) {
                return Math.max(-rate, newDirectionSpeed);
            } else {
                return Math.min(rate, newDirectionSpeed);
            }
        }

        private void tryAttack() {
            // The counter is checked before it is incremented. After a hit at tick t, the check on
            // tick t+k compares k-1 with the cooldown, so the next hit can come at t +
            // HURT_COOLDOWN_TICKS + 1 at the earliest.
            if (!canAttack) {
                canAttack = hurtCooldownTicks >= HURT_COOLDOWN_TICKS;
                hurtCooldownTicks++;
            }
            LivingEntity target = Chomplant.this.getTargetUnsafe();
            // Hits when the head's box, widened by 0.5 through m_82400_, meets the target's box.
            if (canAttack && Chomplant.this.m_20191_().m_82400_(0.5D).m_82381_(target.m_20191_())) {
                canAttack = false;
                hurtCooldownTicks = 0;
                Chomplant.this.m_7327_(target);
            }
        }
    }

    private class ChomplantRetractGoal extends Goal {
        @Override
        public boolean m_8036_() {
            // Needs IDLE and both parts, so it cannot start before the locate goal has finished.
            ArrayList<Boolean> checks = Lists.newArrayList(
                    Chomplant.this.getEntityState() == ChomplantState.IDLE,
                    Chomplant.this.base != null,
                    Chomplant.this.stem != null
            );
            return Chomplant.this.allChecksPass(checks);
        }

        @Override
        public boolean m_8045_() {
            if (Chomplant.this.m_5448_() != null) {
                return false;
            }
            // Keeps going while a target is absent and the head is more than one block from its
            // rest point.
            return Chomplant.this.m_20318_(1).m_82554_(getTargetLocation()) > 1;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            Vec3 targetLocation = getTargetLocation();
            Vec3 angle = Chomplant.this.m_20318_(1).m_82505_(targetLocation).m_82541_();
            double speed = Chomplant.this.m_21133_(Attributes.f_22279_);
            // Vertical speed is multiplied by a roll from m_216339_(1, 5), negated when
            // rollRandomBoolean is true. For example, a y direction of 0.6 at speed 0.2 with a
            // roll of 3, negated, gives -0.36.
            int randomYSpeed = Chomplant.this.m_217043_().m_216339_(1, 5);
            boolean randomlyMoveOppositeY = Chomplant.this.rollRandomBoolean();
            float randomYMovement = randomYSpeed * (randomlyMoveOppositeY ? -1 : 1);
            Chomplant.this.m_20334_(angle.f_82479_ * speed, angle.f_82480_ * speed * randomYMovement, angle.f_82481_ * speed);
            var rotation = EntityUtils.getRotation(angle);
            Chomplant.this.m_146922_(-rotation.getLeft());
            Chomplant.this.m_146926_(-rotation.getRight());
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // A target appearing mid-retract leaves the head where it is for the chase goal.
            if (Chomplant.this.m_5448_() != null) {
                return;
            }
            // Otherwise the head snaps to the exact rest point, stops moving and resets both
            // angles to 0, as the constructor does.
            Chomplant.this.m_146884_(getTargetLocation());
            Chomplant.this.m_20256_(Vec3.f_82478_);
            Chomplant.this.m_146922_(0);
            Chomplant.this.m_146926_(0);
        }

        private Vec3 getTargetLocation() {
            // One block above the base, matching the lift that the locate goal applies after
            // creating a base.
            return new Vec3(Chomplant.this.base.m_20185_(), Chomplant.this.base.m_20186_() + 1, Chomplant.this.base.m_20189_());
        }
    }

    public static class ChomplantBase extends GahProjectileBase<GahEntityState, GahAnimationState> {

        /**
         * Number of ticks in a row with no m_19749_ owner before the part calls m_146870_ on
         * itself.
         */
        private static final int NO_OWNER_TICKS_DESPAWN = TimeUtils.secondsToTicks(5);

        private int noOwnerTicks = 0;

        public ChomplantBase(EntityType<? extends ChomplantBase> entityType, Level level) {
            super(entityType, level);
        }

        @Override
        public void m_8119_() {
            super.m_8119_();
            if (m_9236_().f_46443_) return;
            // Only consecutive ownerless ticks count; any tick with an owner sets the count back
            // to zero.
            if (m_19749_() == null) {
                this.noOwnerTicks++;
            } else {
                this.noOwnerTicks = 0;
            }
            if (!m_9236_().f_46443_ && this.noOwnerTicks >= NO_OWNER_TICKS_DESPAWN) {
                m_146870_();
            }
        }

        @Override
        protected void m_7380_(@NotNull CompoundTag nbt) {
            super.m_7380_(nbt);
            // Saving the count means a reload does not restart the countdown.
            nbt.m_128405_("noOwnerTicks", noOwnerTicks);
        }

        @Override
        protected void m_7378_(@NotNull CompoundTag nbt) {
            super.m_7378_(nbt);
            noOwnerTicks = nbt.m_128451_("noOwnerTicks");
        }

        @Override
        protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
            return null;
        }

        @Override
        protected GahAnimationState valueToAnimationState(int animationState) {
            return GahAnimationState.EMPTY;
        }

        @Override
        protected GahEntityState valueToEntityState(int entityState) {
            return GahEntityState.EMPTY;
        }

        @Override
        protected void m_6532_(@NotNull HitResult hitResult) {
            // Do nothing!
        }

        @Override
        protected float getGravity() {
            return 0;
        }
    }

    /**
     * Inherits the ownerless countdown and the ignored hits from ChomplantBase.
     */
    public static class ChomplantStem extends ChomplantBase {

        /**
         * Synced height scale for the stem, set to 1 in m_8097_ and rewritten every fifth tick
         * while a head and its base exist.
         */
        private static final EntityDataAccessor<Float> Y_SCALE = SynchedEntityData.m_135353_(ChomplantStem.class, EntityDataSerializers.f_135029_);

        /**
         * Starts at 0 and is changed only by m_7378_, so a new stem measures its stretch from
         * zero.
         */
        private float initialDistance = 0;

        public ChomplantStem(EntityType<? extends ChomplantStem> entityType, Level level) {
            super(entityType, level);
            disableVanillaRotation();
            setProjectileXRot(0);
            setProjectileYRot(0);
        }

        public float getYScale() {
            return this.f_19804_.m_135370_(Y_SCALE);
        }

        public void setYScale(float scale) {
            this.f_19804_.m_135381_(Y_SCALE, scale);
        }

        @Override
        public void m_8119_() {
            super.m_8119_();
            if (!(m_19749_() instanceof Chomplant chomplant)) {
                return;
            }
            ChomplantBase base = chomplant.base;
            if (base == null) {
                return;
            }
            // Scale and rotation are refreshed only on ticks that are a multiple of 5.
            if (f_19797_ % 5 != 0) {
                return;
            }
            this.updateScale(chomplant, base);
            this.updateRotation(chomplant, base);
        }

        @Override
        protected void m_7380_(@NotNull CompoundTag nbt) {
            super.m_7380_(nbt);
            nbt.m_128350_("initialDistance", initialDistance);
        }

        @Override
        protected void m_7378_(@NotNull CompoundTag nbt) {
            super.m_7378_(nbt);
            initialDistance = nbt.m_128457_("initialDistance");
        }

        @Override
        protected void m_8097_() {
            super.m_8097_();
            this.f_19804_.m_135372_(Y_SCALE, 1f);
        }

        /**
         * Measures from the base to a point half a block above the head and multiplies that
         * distance by a factor kept between 1 and 1.5, computed from the distance less
         * initialDistance. With initialDistance 0: a distance of 0.8 gives 0.8, 1.2 gives 1.44 and
         * 3 gives 4.5.
         */
        private void updateScale(Chomplant chomplant, ChomplantBase base) {
            Vec3 targetPosition = new Vec3(chomplant.m_20185_(), chomplant.m_20186_() + 0.5, chomplant.m_20189_());
            float newScale = (float) base.m_20318_(1).m_82554_(targetPosition);
            this.setYScale(newScale * Mth.m_14036_(newScale - this.initialDistance, 1, 1.5f));
        }

        /**
         * Points the stem along the unit vector from the base toward the head, turned into two
         * angles by EntityUtils.getRotation.
         */
        private void updateRotation(Chomplant chomplant, ChomplantBase base) {
            Vec3 angle = base.m_20318_(1)
                    .m_82505_(chomplant.m_20318_(1))
                    .m_82541_();
            var rotation = EntityUtils.getRotation(angle);
            this.setProjectileYRot(rotation.getLeft());
            this.setProjectileXRot(rotation.getRight());
        }
    }
}
