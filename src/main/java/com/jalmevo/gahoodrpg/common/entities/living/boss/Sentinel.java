/*
 * Implements a boss that toggles between an extended and a retracted form, accepting only one kind
 * of GahDamageSource in each form and reflecting blocked hits back at the attacker. Five goals
 * share the entity state, the retracted flag and the player target. SpawnBeamsAroundGoal and
 * ShootBeamGoal each start only from IDLE and set their own state, so the two beam attacks never
 * overlap. RetractGoal, SelectPlayerTargetGoal and SpawnGuardiansGoal act once per cooldown. Each
 * server tick turns the boss toward its target and, while m_20072_() holds, makes it bob and emit
 * particles. The goals' progress is written to and read from NBT alongside the two flags.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss;

import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.ai.SerializableCooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.ai.SerializableGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.SentinelBeam;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import oshi.util.tuples.Pair;

import software.bernie.geckolib.core.animation.RawAnimation;

public class Sentinel extends GahWorldBossBase<Sentinel.State, Sentinel.AnimationState> {

    /**
     * Boss-level phases; the beam goals use BEAM_AROUND and BEAM_SHOOT as a lock and return to
     * IDLE when they stop.
     */
    public enum State implements GahEntityState {

        IDLE,
        BEAM_AROUND,
        BEAM_SHOOT;

        /**
         * The ordinal is the stored value, and valueToEntityState indexes values() with it, so
         * reordering the constants changes what saved values mean.
         */
        @Override
        public int value() {
            return ordinal();
        }
    }

    /**
     * Each animation has an extended and a retracted variant, linked through RETRACTED_PAIRS; the
     * duration is -1 for the looping ones and 0.75 seconds in ticks for the two prepare
     * animations.
     */
    public enum AnimationState implements GahAnimationState {

        IDLE(IDLE_ANIMATION),
        IDLE_RETRACTED(IDLE_RETRACTED_ANIMATION),
        PREPARE_BEAM(PREPARE_BEAM_ANIMATION, TimeUtils.secondsToTicks(0.75f)),
        PREPARE_BEAM_RETRACTED(PREPARE_BEAM_RETRACTED_ANIMATION, TimeUtils.secondsToTicks(0.75f)),
        BEAM(BEAM_ANIMATION),
        BEAM_RETRACTED(BEAM_RETRACTED_ANIMATION);

        private final RawAnimation animation;
        private final int duration;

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

        public int getDuration() {
            return this.duration;
        }
    }

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.sentinel.idle");

    private static final RawAnimation IDLE_RETRACTED_ANIMATION = RawAnimation.begin().thenLoop("animation.sentinel.retracted.idle");

    private static final RawAnimation PREPARE_BEAM_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.sentinel.prepare_beam");

    private static final RawAnimation PREPARE_BEAM_RETRACTED_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.sentinel.retracted.prepare_beam");

    private static final RawAnimation BEAM_ANIMATION = RawAnimation.begin().thenLoop("animation.sentinel.beam");

    private static final RawAnimation BEAM_RETRACTED_ANIMATION = RawAnimation.begin().thenLoop("animation.sentinel.retracted.beam");

    // Each pair maps an extended animation (A) to its retracted counterpart (B)
    private static final List<Pair<AnimationState, AnimationState>> RETRACTED_PAIRS = Lists.newArrayList(
            new Pair<>(AnimationState.IDLE, AnimationState.IDLE_RETRACTED),
            new Pair<>(AnimationState.PREPARE_BEAM, AnimationState.PREPARE_BEAM_RETRACTED),
            new Pair<>(AnimationState.BEAM, AnimationState.BEAM_RETRACTED)
    );

    /**
     * Selects which form is active: it picks the animation variants and decides which damage kind
     * is accepted.
     */
    private boolean retracted;
    /**
     * Direction of the bobbing motion while m_20072_() holds, flipped every 20 ticks; it is saved
     * so the rhythm continues after reload.
     */
    private boolean floatUp;

    /**
     * These goal fields are assigned only in registerBossGoals, and saving or loading dereferences
     * them without null checks, so that method must have run first.
     */
    private SerializableGoal retractGoal;
    private SerializableGoal spawnBeamsGoal;
    private SerializableGoal selectPlayerGoal;
    private SerializableGoal spawnGuardiansGoal;
    private ShootBeamGoal shootBeamGoal;

    public Sentinel(EntityType<? extends Sentinel> entityType, Level level) {
        super(entityType, level);
        this.retracted = false;
        this.floatUp = true;
        disableVanillaRotation();
    }

    /**
     * Writes the flags and each goal's own NBT under fixed keys; the keys must stay identical to
     * those read back below.
     */
    @Override
    public void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128379_("retracted", this.retracted);
        nbt.m_128379_("floatUp", this.floatUp);
        nbt.m_128365_("retractGoal", this.retractGoal.serializeNBT());
        nbt.m_128365_("spawnBeamsGoal", this.spawnBeamsGoal.serializeNBT());
        nbt.m_128365_("selectPlayerGoal", this.selectPlayerGoal.serializeNBT());
        nbt.m_128365_("spawnGuardiansGoal", this.spawnGuardiansGoal.serializeNBT());
        nbt.m_128365_("shootBeamGoal", this.shootBeamGoal.serializeNBT());
    }

    /**
     * Reads the same keys that the save method writes, restoring each goal's counters so an attack
     * in progress can resume.
     */
    @Override
    public void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        this.retracted = nbt.m_128471_("retracted");
        this.floatUp = nbt.m_128471_("floatUp");
        this.retractGoal.deserializeNBT(nbt.m_128469_("retractGoal"));
        this.spawnBeamsGoal.deserializeNBT(nbt.m_128469_("spawnBeamsGoal"));
        this.selectPlayerGoal.deserializeNBT(nbt.m_128469_("selectPlayerGoal"));
        this.spawnGuardiansGoal.deserializeNBT(nbt.m_128469_("spawnGuardiansGoal"));
        this.shootBeamGoal.deserializeNBT(nbt.m_128469_("shootBeamGoal"));
    }

    /**
     * Blocked damage deals nothing and returns false; for example an extended Sentinel hit by
     * power damage reflects onDirectDamage(attacker) back at the attacker instead. Any source that
     * is not a GahDamageSource goes straight to the normal handling.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float total) {
        if (source instanceof GahDamageSource gahDamageSource) {
            // Retracted only takes non-magic damage, extended only non-power damage
            if (this.retracted && !gahDamageSource.isMagicDamage()) {
                // Every accepted hit counts toward cancelling a charging beam, and the null check
                // covers hits that land before the goals are created.
                if (this.shootBeamGoal != null) {
                    this.shootBeamGoal.hitsToCancel--;
                }
                return super.m_6469_(source, total);
            }
            if (!this.retracted && !gahDamageSource.isPowerDamage()) {
                if (this.shootBeamGoal != null) {
                    this.shootBeamGoal.hitsToCancel--;
                }
                return super.m_6469_(source, total);
            }
            // Blocked damage is reflected back at the attacker
            if (source.m_7639_() instanceof LivingEntity target) {
                GahDamage damage = onDirectDamage(target);
                target.m_6469_(GahDamageSource.direct(this, this, damage), damage.total());
            }
            return false;
        }
        return super.m_6469_(source, total);
    }

    @Override
    protected SoundEvent m_7515_() {
        return m_20072_() ? SoundEvents.f_11878_ : SoundEvents.f_11879_;
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return m_20072_() ? SoundEvents.f_11884_ : SoundEvents.f_11885_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return m_20072_() ? SoundEvents.f_11881_ : SoundEvents.f_11882_;
    }

    /**
     * Inverse of AnimationState.value(); a value outside the ordinal range throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected AnimationState valueToAnimationState(int value) {
        return AnimationState.values()[value];
    }

    @Override
    protected State valueToEntityState(int value) {
        return State.values()[value];
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    /**
     * The target-following turn runs before the float step on each server tick.
     */
    @Override
    protected void onServerTick(ServerLevel serverLevel) {
        super.onServerTick(serverLevel);
        followPlayerTarget();
        waterFloat();
    }

    // Returns the variant of the given animation that matches the current retracted state
    private AnimationState getCorrectedAnimationState(AnimationState desiredAnimation) {
        // Every AnimationState appears in exactly one pair, so for any non-null input orElseThrow
        // finds a pair; for example BEAM while retracted yields BEAM_RETRACTED, and IDLE_RETRACTED
        // while extended yields IDLE.
        Optional<Pair<AnimationState, AnimationState>> retractedPair = Optional.empty();
        for (Pair<AnimationState, AnimationState> pair : RETRACTED_PAIRS) {
            if (pair.getA() == desiredAnimation || pair.getB() == desiredAnimation) {
                retractedPair = Optional.of(pair);
                break;
            }
        }

        Pair<AnimationState, AnimationState> animationPair = retractedPair.orElseThrow();
        if (this.retracted) {
            return animationPair.getB();
        }
        return animationPair.getA();
    }

    private void waterFloat() {
        if (!m_20072_()) {
            return;
        }
        ServerLevel level = (ServerLevel) m_9236_();
        // Flipping every 20 ticks gives a 40-tick up-and-down cycle at 0.04 per tick in each
        // direction.
        if (this.f_19797_ % 20 == 0) {
            this.floatUp = !this.floatUp;
        }
        float yMov = 0.04f * (this.floatUp ? 1 : -1);
        m_20334_(0, yMov, 0);
        // Every third tick, two particle bursts of 5 are sent from a point 1.5 units behind the
        // view direction.
        if (this.f_19797_ % 3 == 0) {
            Vec3 view = m_20252_(0.0f);
            for (int i = 0; i < 2; i++) {
                level.m_8767_(
                    ParticleTypes.f_123795_, m_20208_(0.5) - (view.f_82479_ * 1.5), m_20187_() - (view.f_82480_ * 1.5), m_20262_(0.5) - (view.f_82481_ * 1.5),
                    5, 0, 0, 0, 0.25
                );
            }
        }
    }

    /**
     * Does nothing without a target; otherwise it zeroes two rotations and sets the other two to
     * the yaw and pitch that EntityUtils computes toward the player, which also aims the shot
     * beam.
     */
    private void followPlayerTarget() {
        Optional<ServerPlayer> target = getPlayerTarget();
        if (target.isEmpty()) {
            return;
        }
        org.apache.commons.lang3.tuple.Pair<Float, Float> rotation = EntityUtils.getRotationTo(this, target.get());
        m_5618_(0);
        m_5616_(0);
        m_146922_(rotation.getLeft());
        m_146926_(rotation.getRight());
    }

    /**
     * Creates the goals that save and load rely on, then registers them with priorities 1, 2, 3, 9
     * and 10.
     */
    @Override
    protected void registerBossGoals(GoalSelector goals) {
        this.retractGoal = new RetractGoal();
        this.spawnBeamsGoal = new SpawnBeamsAroundGoal();
        this.selectPlayerGoal = new SelectPlayerTargetGoal();
        this.spawnGuardiansGoal = new SpawnGuardiansGoal();
        this.shootBeamGoal = new ShootBeamGoal();
        goals.m_25352_(1, this.retractGoal);
        goals.m_25352_(2, this.shootBeamGoal);
        goals.m_25352_(3, this.spawnBeamsGoal);
        goals.m_25352_(9, this.spawnGuardiansGoal);
        goals.m_25352_(10, this.selectPlayerGoal);
    }

    /**
     * Every 20-second cooldown it flips the form and swaps the current animation to the matching
     * variant, so a beam in progress keeps playing in the new form.
     */
    private class RetractGoal extends SerializableCooldownGoal {

        public RetractGoal() {
            super(TimeUtils.secondsToTicks(20));
        }

        @Override
        public boolean m_8036_() {
            // checkAndReset makes each passed check consume the cooldown, so the toggle happens
            // once per cooldown period.
            return this.cooldown.checkAndReset(Sentinel.this);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            Sentinel.this.retracted = !Sentinel.this.retracted;
            AnimationState animation = Sentinel.this.getAnimationState();
            Sentinel.this.setAnimationState(
                    Sentinel.this.getCorrectedAnimationState(animation)
            );
        }
    }

    /**
     * Three-second attack that drops three rings of four beams at growing distances around the
     * boss.
     */
    private class SpawnBeamsAroundGoal extends SerializableCooldownGoal {

        private static final int TICK_DURATION = TimeUtils.secondsToTicks(3);

        private int goalTick;
        private int timesSpawned;

        public SpawnBeamsAroundGoal() {
            super(TimeUtils.secondsToTicks(10));
            this.goalTick = 0;
            this.timesSpawned = 0;
        }

        @Override
        public boolean m_8036_() {
            // Returns true while BEAM_AROUND is already set, so a run restored from NBT resumes
            // without waiting for IDLE or the cooldown.
            if (getEntityState() == State.BEAM_AROUND) {
                return true;
            }
            // All three checks must pass together: IDLE so it cannot overlap the shot beam,
            // players present, and the cooldown elapsed.
            ArrayList<Boolean> checks = Lists.newArrayList(
                    getEntityState() == State.IDLE,
                    hasPlayers(),
                    this.cooldown.check(Sentinel.this)
            );
            if (allChecksPass(checks)) {
                setEntityState(State.BEAM_AROUND);
                this.cooldown.reset(Sentinel.this);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // The goal keeps running until goalTick reaches the three-second duration.
            return this.goalTick < TICK_DURATION;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        /**
         * Restarts the wave counters each run, so waves are never skipped.
         */
        @Override
        public void m_8056_() {
            super.m_8056_();
            this.goalTick = 0;
            this.timesSpawned = 0;
        }

        /**
         * Releasing the BEAM_AROUND lock lets either beam goal start again.
         */
        @Override
        public void m_8041_() {
            super.m_8041_();
            setEntityState(State.IDLE);
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // Three waves of beams, spaced evenly over the goal's duration
            if (this.goalTick > 0 && this.timesSpawned == 0) {
                spawnBeams(++this.timesSpawned);
            } else if (this.goalTick > TICK_DURATION / 3 && this.timesSpawned == 1) {
                spawnBeams(++this.timesSpawned);
            } else if (this.goalTick > (TICK_DURATION * 2) / 3 && this.timesSpawned == 2) {
                spawnBeams(++this.timesSpawned);
            }
            this.goalTick++;
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = super.serializeNBT();
            nbt.m_128405_("goalTick", this.goalTick);
            nbt.m_128405_("timesSpawned", this.timesSpawned);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag compoundTag) {
            super.deserializeNBT(compoundTag);
            this.goalTick = compoundTag.m_128451_("goalTick");
            this.timesSpawned = compoundTag.m_128451_("timesSpawned");
        }

        /**
         * time is the wave number 1 to 3, so the beams land 5, 10 and 15 blocks out from the
         * boss's block position.
         */
        private void spawnBeams(int time) {
            BlockPos pos = m_20183_();
            int dist = 5 * time;
            List<BlockPos> positionsToBeam = Lists.newArrayList(
                    pos.m_122013_(dist),
                    pos.m_122020_(dist),
                    pos.m_122030_(dist),
                    pos.m_122025_(dist)
            );
            positionsToBeam.forEach(this::spawnBeam);
        }

        /**
         * Beams start at the block position and are given a downward movement of 0.075 per tick
         * before being added to the level.
         */
        private void spawnBeam(BlockPos pos) {
            SentinelBeam beam = new SentinelBeam(Sentinel.this);
            beam.m_146884_(WorldUtils.toVec3(pos));
            beam.m_20334_(0, -0.075, 0);
            Sentinel.this.m_9236_().m_7967_(beam);
        }
    }

    /**
     * Every 10 seconds, if any players are present, it picks one at random as the target.
     */
    private class SelectPlayerTargetGoal extends SerializableCooldownGoal {

        public SelectPlayerTargetGoal() {
            super(TimeUtils.secondsToTicks(10));
        }

        @Override
        public boolean m_8036_() {
            return hasPlayers() && this.cooldown.checkAndReset(Sentinel.this);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            ServerLevel level = (ServerLevel) Sentinel.this.m_9236_();
            List<ServerPlayer> players = Sentinel.this.getPlayers(level);
            // Picks an index in the range 0 to size minus one; an empty list here would throw, and
            // hasPlayers() in the start check guards against that.
            Sentinel.this.setPlayerTarget(players.get(Sentinel.this.m_217043_().m_188503_(players.size())));
        }
    }

    /**
     * Every 25 seconds it tops up the boss's friendly guardians and sets them on the current
     * target.
     */
    private class SpawnGuardiansGoal extends SerializableCooldownGoal {

        public SpawnGuardiansGoal() {
            super(TimeUtils.secondsToTicks(25));
        }

        @Override
        public boolean m_8036_() {
            return getGuardiansToSpawn() > 0 && this.cooldown.checkAndReset(Sentinel.this);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            ServerLevel level = (ServerLevel) Sentinel.this.m_9236_();
            int guardiansToSpawn = getGuardiansToSpawn();
            // The counter drops even when a spawn returns null, so failed spawns are not retried
            // until the next cooldown.
            while (guardiansToSpawn > 0) {
                Guardian newGuardian = EntityType.f_20455_.m_262496_(level, Sentinel.this.m_20183_(), MobSpawnType.MOB_SUMMONED);
                if (newGuardian != null) {
                    Sentinel.this.addFriendly(newGuardian);
                    Sentinel.this.getPlayerTarget().ifPresent(target -> {
                        newGuardian.m_6710_(target);
                        newGuardian.m_21561_(true);
                    });
                }
                guardiansToSpawn--;
            }
        }

        // Two guardians per player, minus those still alive
        private int getGuardiansToSpawn() {
            // For example, 3 players with 4 living friendlies gives 2; zero or a negative result
            // keeps the goal from starting.
            return Sentinel.this.getPlayerCount() * 2 - Sentinel.this.getFriendliesCount();
        }
    }

    /**
     * Charges for 4 seconds, then fires one beam that tracks the target for 8 seconds; enough
     * accepted hits during the charge cancel it.
     */
    private class ShootBeamGoal extends SerializableCooldownGoal {

        private static final int PREPARE_TICKS = TimeUtils.secondsToTicks(4);
        private static final int SHOOT_TICKS = TimeUtils.secondsToTicks(8);

        @Nullable
        private UUID beam;
        private int goalTick;
        /**
         * Counted down by the damage handler on each accepted hit, and reset at every start.
         */
        private int hitsToCancel;

        public ShootBeamGoal() {
            super(TimeUtils.secondsToTicks(20));
            this.goalTick = 0;
            this.hitsToCancel = 0;
        }

        @Override
        public boolean m_8036_() {
            // As with the beam-around goal, an existing BEAM_SHOOT state resumes the attack
            // without re-checking the cooldown.
            if (getEntityState() == State.BEAM_SHOOT) {
                return true;
            }
            ArrayList<Boolean> checks = Lists.newArrayList(
                    getPlayerTarget().isPresent(),
                    getEntityState() == State.IDLE,
                    this.cooldown.check(Sentinel.this)
            );
            if (allChecksPass(checks)) {
                setEntityState(State.BEAM_SHOOT);
                this.cooldown.reset(Sentinel.this);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // Losing the target ends the attack at any point.
            if (getPlayerTarget().isEmpty()) {
                return false;
            }
            // Enough hits during preparation cancel the beam
            if (this.goalTick < PREPARE_TICKS && this.hitsToCancel <= 0) {
                return false;
            }
            return this.goalTick < PREPARE_TICKS + SHOOT_TICKS;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            this.goalTick = 0;
            this.beam = null;
            // The cancel threshold scales with the current player count: 3 hits per player.
            this.hitsToCancel = 3 * getPlayerCount();
            setAnimationState(getCorrectedAnimationState(AnimationState.PREPARE_BEAM));
        }

        /**
         * Removes the live beam, if any, and restores IDLE in both state and animation for the
         * current form.
         */
        @Override
        public void m_8041_() {
            super.m_8041_();
            getBeam().ifPresent(Entity::m_146870_);
            setEntityState(State.IDLE);
            setAnimationState(getCorrectedAnimationState(AnimationState.IDLE));
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // The beam appears on the first tick after the charge; after that, each tick re-aims
            // it.
            if (this.goalTick > PREPARE_TICKS && this.beam == null) {
                this.beam = shootBeam().m_20148_();
                setAnimationState(getCorrectedAnimationState(AnimationState.BEAM));
            } else if (this.beam != null) {
                tickBeam();
            }
            this.goalTick++;
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = super.serializeNBT();
            nbt.m_128405_("goalTick", this.goalTick);
            // The beam is stored as a UUID, written only when present, so after a reload getBeam
            // can still find the same entity.
            NbtUtils.putIfPresent(nbt, "beam", this.beam, CompoundTag::m_128362_);
            nbt.m_128405_("hitsToCancel", this.hitsToCancel);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag compoundTag) {
            super.deserializeNBT(compoundTag);
            this.goalTick = compoundTag.m_128451_("goalTick");
            this.beam = NbtUtils.getIfPresent(compoundTag, "beam", CompoundTag::m_128342_).orElse(null);
            this.hitsToCancel = compoundTag.m_128451_("hitsToCancel");
        }

        /**
         * Resolves the UUID through the server level; an empty result means no beam has been
         * fired, or the level no longer returns that entity.
         */
        private Optional<SentinelBeam> getBeam() {
            ServerLevel level = (ServerLevel) Sentinel.this.m_9236_();
            return Optional.ofNullable(this.beam)
                    .map(level::m_8791_)
                    .map(b -> (SentinelBeam) b);
        }

        /**
         * Returns null when there is no target; otherwise spawns a beam with a scale rate of 0.5
         * and aims it right away.
         */
        private SentinelBeam shootBeam() {
            Optional<ServerPlayer> target = Sentinel.this.getPlayerTarget();
            if (target.isEmpty()) {
                return null;
            }
            SentinelBeam beam = new SentinelBeam(Sentinel.this);
            beam.setScaleRate(0.5f);
            Sentinel.this.m_9236_().m_7967_(beam);
            positionBeam(beam, target.get());
            return beam;
        }

        /**
         * Skips the tick quietly when either the beam or the target is gone; the continue check
         * ends the goal on a lost target.
         */
        private void tickBeam() {
            Optional<SentinelBeam> beam = getBeam();
            Optional<ServerPlayer> target = Sentinel.this.getPlayerTarget();
            if (target.isEmpty() || beam.isEmpty()) {
                return;
            }
            positionBeam(beam.get(), target.get());
        }

        /**
         * Places the beam one unit along the look vector from the eye position; the beam gets the
         * negated yaw and the pitch plus 90, so it follows the turn made by followPlayerTarget.
         */
        private void positionBeam(@NotNull SentinelBeam beam, ServerPlayer target) {
            Vec3 eyePosition = Sentinel.this.m_20299_(1f);
            Vec3 lookVector = Sentinel.this.m_20252_(1f);
            double offsetX = lookVector.f_82479_;
            double offsetY = lookVector.f_82480_;
            double offsetZ = lookVector.f_82481_;
            beam.m_6034_(eyePosition.f_82479_ + offsetX, eyePosition.f_82480_ + offsetY, eyePosition.f_82481_ + offsetZ);
            beam.setProjectileYRot(-Sentinel.this.m_146908_());
            beam.setProjectileXRot(90 + Sentinel.this.m_146909_());
            beam.setTarget(target);
        }
    }
}
