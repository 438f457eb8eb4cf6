/*
 * Runs a hostile mob that has two attacks, a timed snowball throw and a melee hit, which take
 * turns through one shared State value. Each goal may start only from IDLE. It claims THROW or
 * MELEE in its m_8036_ and sets IDLE back in its m_8041_. Each goal keeps its own tick counter and
 * compares it with the matching AnimationState duration, so the snowball or the hit lands when
 * that animation ends. The goals are created in m_8099_, and m_7380_ and m_7378_ save and restore
 * them under "throwGoal" and "meleeGoal". Both of those methods need m_8099_ to have run first,
 * because they dereference the goal fields.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.ai.SerializableCooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.ai.SerializableGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.ItemProjectile;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.INBTSerializable;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animation.RawAnimation;

public class AngrySnowman extends GahMonsterBase<AngrySnowman.State, AngrySnowman.AnimationState> {

    /**
     * Kept outside the goal selector so its cooldown and tick counter can be saved and loaded; it
     * is null until m_8099_ assigns it.
     */
    private SerializableGoal throwGoal;
    /**
     * Typed as INBTSerializable so save and load can call it directly; m_8099_ casts it to Goal
     * when it registers the goal.
     */
    private INBTSerializable<CompoundTag> meleeGoal;

    /**
     * value() is the ordinal, and valueToEntityState indexes values() with it, so reordering these
     * constants changes which state a stored integer means.
     */
    public enum State implements GahEntityState {
        IDLE, THROW, MELEE;
        @Override
        public int value() {
            return ordinal();
        }
    }

    /**
     * duration is in ticks and is set only for the one-shot THROW and MELEE animations.
     * ThrowGoal.m_8045_ compares against THROW.duration, and MeleeGoal.m_8037_ waits for
     * MELEE.duration before it deals damage.
     */
    public enum AnimationState implements GahAnimationState {
        IDLE(RawAnimation.begin().thenPlayAndHold("animation.angry_snowman.idle")),
        WALK(RawAnimation.begin().thenLoop("animation.angry_snowman.move")),
        THROW(RawAnimation.begin().thenPlayAndHold("animation.angry_snowman.throw"), TimeUtils.secondsToTicks(0.70833f)),
        MELEE(RawAnimation.begin().thenPlayAndHold("animation.angry_snowman.hit"), TimeUtils.secondsToTicks(0.79167f));
        private final RawAnimation animation;
        private final int duration;
        /**
         * -1 marks the idle and walk animations, which have no timed end.
         */
        AnimationState(RawAnimation animation) {
            this(animation, -1);
        }
        AnimationState(RawAnimation animation, int duration) {
            this.animation = animation;
            this.duration = duration;
        }
        @Override
        public int value() {
            return ordinal();
        }
        @Override
        public RawAnimation animation() {
            return this.animation;
        }
    }

    public AngrySnowman(EntityType<? extends AngrySnowman> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128365_("throwGoal", this.throwGoal.serializeNBT());
        nbt.m_128365_("meleeGoal", this.meleeGoal.serializeNBT());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        this.throwGoal.deserializeNBT(nbt.m_128469_("throwGoal"));
        this.meleeGoal.deserializeNBT(nbt.m_128469_("meleeGoal"));
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float pAmount) {
        // The player becomes the target and m_21561_(true) is called before super handles the
        // damage, so this happens even if super then rejects the hit.
        if (source.m_7639_() instanceof ServerPlayer player) {
            m_6710_(player);
            m_21561_(true);
        }
        return super.m_6469_(source, pAmount);
    }

    @Override
    protected AnimationState valueToAnimationState(int value) {
        // A value outside 0..values().length-1 throws ArrayIndexOutOfBoundsException; the same
        // holds for valueToEntityState.
        return AnimationState.values()[value];
    }

    @Override
    protected State valueToEntityState(int value) {
        return State.values()[value];
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.throwGoal = new ThrowGoal();
        this.meleeGoal = new MeleeGoal();
        // ThrowGoal is added with 1 and MeleeGoal with 2; both goals also guard themselves by
        // checking the shared State.
        super.f_21345_.m_25352_(1, this.throwGoal);
        super.f_21345_.m_25352_(2, (Goal) this.meleeGoal);
    }

    /**
     * Starts the hit animation once the target is in reach and applies the damage only after
     * MELEE.duration ticks, so the damage matches the end of the swing.
     */
    private class MeleeGoal extends MeleeAttackGoal implements INBTSerializable<CompoundTag> {
        private int goalTicks;
        public MeleeGoal() {
            super(AngrySnowman.this, 1d, true);
        }
        @Override
        public boolean m_8036_() {
            // All three values, including super.m_8036_(), are computed before allChecksPass sees
            // them, so the parent check runs even when the state is not IDLE.
            ArrayList<Boolean> checks = Lists.newArrayList(
                getEntityState() == State.IDLE,
                AngrySnowman.this.m_5912_(),
                super.m_8036_()
            );
            if (allChecksPass(checks)) {
                setEntityState(State.MELEE);
                return true;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            // WALK plays while the snowman closes in; MELEE replaces it only in m_6739_.
            setAnimationState(AnimationState.WALK);
            goalTicks = 0;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Putting the state back to IDLE frees the snowman for ThrowGoal.
            setAnimationState(AnimationState.IDLE);
            setEntityState(State.IDLE);
        }

        @Override
        public void m_8037_() {
            // While the swing plays, the goal counts ticks and returns early, which skips
            // super.m_8037_ and so skips the parent's chase and reach check. Once goalTicks
            // reaches MELEE.duration with a non-null m_5448_, m_7327_ hits that target and the
            // animation goes back to WALK.
            if (getAnimationState() == AnimationState.MELEE) {
                goalTicks++;
                if (goalTicks < AnimationState.MELEE.duration || AngrySnowman.this.m_5448_() == null) {
                    return;
                }
                AngrySnowman.this.m_7327_(AngrySnowman.this.m_5448_());
                setAnimationState(AnimationState.WALK);
            }
            super.m_8037_();
        }

        @Override
        protected void m_6739_(@NotNull LivingEntity target, double distToSqr) {
            // This override only starts the animation and resets the counter; the damage itself
            // comes later from m_8037_.
            double attackReach = m_6639_(target);
            if (distToSqr <= attackReach && m_25565_() <= 0) {
                m_25563_();
                setAnimationState(AnimationState.MELEE);
                goalTicks = 0;
            }
        }

        @Override
        public CompoundTag serializeNBT() {
            // Only goalTicks is stored; nothing from the parent MeleeAttackGoal is written.
            CompoundTag nbt = new CompoundTag();
            nbt.m_128405_("goalTicks", this.goalTicks);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag compoundTag) {
            this.goalTicks = compoundTag.m_128451_("goalTicks");
        }
    }

    private class ThrowGoal extends SerializableCooldownGoal {
        private int goalTicks;
        public ThrowGoal() {
            // The three-second cooldown is converted to ticks and handed to
            // SerializableCooldownGoal, which owns the cooldown field checked in m_8036_.
            super(TimeUtils.secondsToTicks(3f));
        }

        @Override
        public boolean m_8036_() {
            // When the state is already THROW, the goal reports true without checking the target
            // or the cooldown.
            if (getEntityState() == State.THROW) {
                return true;
            }
            // While m_5912_() is false and rollRandom(10) succeeds, a new target is picked;
            // findRandomPlayerTarget can also clear the current one.
            if (!AngrySnowman.this.m_5912_() && AngrySnowman.this.rollRandom(10)) {
                findRandomPlayerTarget();
            }
            // The three values are computed before allChecksPass, and checkAndReset is called
            // only when all of them pass.
            ArrayList<Boolean> checks = Lists.newArrayList(
                !AngrySnowman.this.m_5912_(),
                AngrySnowman.this.getPlayerTarget().isPresent(),
                getEntityState() == State.IDLE
            );
            if (allChecksPass(checks) && super.cooldown.checkAndReset(AngrySnowman.this)) {
                setEntityState(State.THROW);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // The goal stops once THROW.duration ticks have run or the player target is gone; in
            // both cases m_8041_ follows, and it fires only if a target remains.
            return AngrySnowman.this.getPlayerTarget().isPresent() && goalTicks < AnimationState.THROW.duration;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            // Each tick the snowman turns to face the player, using the left value of
            // getRotationTo as the y rotation, and the counter that m_8045_ reads goes up by one.
            super.m_8037_();
            AngrySnowman.this.getPlayerTarget().ifPresent(
                player -> AngrySnowman.this.forceYRot(EntityUtils.getRotationTo(AngrySnowman.this,player).getLeft())
            );
            goalTicks++;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.THROW);
            // m_21561_(true) is set for the length of the throw and turned back off in m_8041_.
            AngrySnowman.this.m_21561_(true);
            goalTicks = 0;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // The state is reset before the early return, so the snowman returns to IDLE even when
            // no snowball is fired.
            setEntityState(State.IDLE);
            setAnimationState(AnimationState.IDLE);
            AngrySnowman.this.m_21561_(false);
            Optional<ServerPlayer> player = AngrySnowman.this.getPlayerTarget();
            if (player.isEmpty()) {
                return;
            }
            ItemProjectile snowball = new ItemProjectile(
                ProjectileEntityRegistry.ANGRY_SNOWMAN_SNOWBALL.get(),
                AngrySnowman.this, 0.002f, SoundEvents.f_12481_, SoundEvents.f_12481_);
            float speed = 2f;
            Pair<Float, Float> rotationTo = EntityUtils.getRotationTo(AngrySnowman.this, player.get());
            // The pair from getRotationTo is passed to m_37251_ as right then left; the left value
            // is the one m_8037_ uses as the y rotation. The other arguments are 0, speed 2 and 0.
            snowball.m_37251_(AngrySnowman.this, rotationTo.getRight(), rotationTo.getLeft(), 0, speed, 0);
            AngrySnowman.this.m_9236_().m_7967_(snowball);
        }

        private void findRandomPlayerTarget() {
            // The cast assumes this runs on a ServerLevel.
            ServerLevel level = (ServerLevel)AngrySnowman.this.m_9236_();
            double followRange = AngrySnowman.this.getAttributeUnsafe(Attributes.f_22277_).m_22135_();
            // The search box comes from m_20191_(), with followRange passed for the first and
            // third components and 2 for the middle one.
            AABB searchBox = AngrySnowman.this.m_20191_().m_82377_(followRange,2,followRange);
            List<ServerPlayer> possibleTargets = EntityUtils.getTargetablePlayers(level, searchBox).stream()
                .filter(this::isPlayerLookingAway)
                .toList();
            if (!possibleTargets.isEmpty()) {
                // The target is drawn with m_188503_ over the list size, which gives each player
                // looking away an index in 0..size-1.
                AngrySnowman.this.m_6710_(
                    possibleTargets.get(AngrySnowman.this.m_217043_().m_188503_(possibleTargets.size()))
                );
            }
            else {
                // With no candidate the target is set to null, so any earlier target is dropped.
                AngrySnowman.this.m_6710_(null);
            }
        }

        // True when the snowman lies outside the box projected along the player's look direction
        private boolean isPlayerLookingAway(ServerPlayer player) {
            AABB playerBox = new AABB(player.m_20183_().m_175288_((int) player.m_20188_()));
            // Scaling the look vector by the player-to-snowman distance lets the projected box
            // reach as far as the snowman stands.
            double distanceTo = EntityUtils.getDistanceToEntity(player, AngrySnowman.this);
            Vec3 lookAngle = player.m_20154_();
            AABB resultBox = playerBox.m_82369_(lookAngle.m_82490_(distanceTo)).m_82377_(2,1,2);
            // If the projected box, grown by 2, 1, 2, does not meet the snowman's bounding box,
            // the player counts as looking away.
            return !resultBox.m_82381_(AngrySnowman.this.m_20191_());
        }
        @Override
        public CompoundTag serializeNBT() {
            // goalTicks is added to the tag returned by the parent serializer, and deserializeNBT
            // reads both back in the same order.
            CompoundTag nbt = super.serializeNBT();
            nbt.m_128405_("goalTicks", this.goalTicks);
            return nbt;
        }
        @Override
        public void deserializeNBT(CompoundTag compoundTag) {
            super.deserializeNBT(compoundTag);
            this.goalTicks = compoundTag.m_128451_("goalTicks");
        }
    }
}
