/*
 * Runs a world boss whose moves are AI goals that share one entity state. Each action goal checks
 * that state before it starts, sets its own value, and puts it back to IDLE when it stops, so each
 * start depends on what the others are doing. Timed attacks count their own goal ticks against the
 * durations in the animation enum and act two thirds of the way through. Goal counters and
 * cooldowns are written into the entity's saved tag and read back from it, next to a synced yaw
 * that the whirl attack turns. Damage from raiders is refused, and summoned raiders and vexes are
 * sent after random players.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss;

import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.ai.SerializableCooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.ai.SerializableGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.ChieftainerFang;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animation.RawAnimation;

public class Chieftainer extends GahWorldBossBase<Chieftainer.State, Chieftainer.AnimationState> {

    /**
     * Each state is passed as an integer through value(), and valueToEntityState turns it back by
     * indexing into values(). The order of the constants is therefore part of the stored and
     * synced form and must not be changed.
     */
    public enum State implements GahEntityState {
        IDLE,
        WALK,
        COMBAT_WALK,
        STRIKE_DOWN,
        WHIRL,
        SHOOT,
        SPAWN_VEXES,
        TELEPORT;

        @Override
        public int value() {
            return ordinal();
        }
    }

    /**
     * One-shot clips carry a duration that goals time themselves against. Looping clips get a
     * duration of 0 through the one-argument constructor. The ordinal rule that applies to State
     * applies here as well.
     */
    public enum AnimationState implements GahAnimationState {
        IDLE(RawAnimation.begin().thenLoop("animation.chieftainer.idle")),
        WALK(RawAnimation.begin().thenLoop("animation.chieftainer.walk")),
        STRIKE_DOWN(
                TimeUtils.secondsToTicks(1.25f),
                RawAnimation.begin().thenPlay("animation.chieftainer.strike_down")),
        WHIRL(RawAnimation.begin().thenLoop("animation.chieftainer.whirl")),
        SHOOT(
                TimeUtils.secondsToTicks(1),
                RawAnimation.begin().thenPlay("animation.chieftainer.shoot"));

        /**
         * StrikeDownGoal and ShootGoal read this directly, both to end the goal and to place the
         * hit at two thirds of the clip.
         */
        private final int duration;
        private final RawAnimation animation;

        AnimationState(final RawAnimation animation) {
            this(0, animation);
        }

        AnimationState(final int duration, final RawAnimation animation) {
            this.duration = duration;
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
     * Synced yaw that WhirlGoal writes on every tick. The data-change callback copies it onto the
     * entity's rotations, and it is also saved and loaded with the entity.
     */
    private static final EntityDataAccessor<Float> CUSTOM_Y_ROT =
            SynchedEntityData.m_135353_(Chieftainer.class, EntityDataSerializers.f_135029_);

    /**
     * These fields stay null until registerBossGoals runs, and the save and load methods use every
     * one of them, so goals must be registered before any serialization happens.
     */
    private SerializableGoal randomTeleportGoal;
    private SerializableGoal spawnVexesGoal;
    private SerializableGoal shootGoal;
    private SerializableGoal whirlGoal;
    private SerializableGoal strikeDownGoal;
    /**
     * Declared with the serializable interface type because RandomBattleWalk extends the stroll
     * goal rather than SerializableGoal. It is cast back to Goal when it is registered.
     */
    private INBTSerializable<CompoundTag> combatWalkGoal;
    private SerializableGoal spawnFriendliesGoal;

    public Chieftainer(final EntityType<? extends Chieftainer> entityType, final Level level) {
        super(entityType, level);
    }

    /**
     * After the base data, writes each goal's own tag under a fixed key, then the current synced
     * yaw. These keys must stay the same as the ones read in the load method below.
     */
    @Override
    public void m_7380_(final @NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128365_("randomTeleportGoal", randomTeleportGoal.serializeNBT());
        nbt.m_128365_("spawnVexesGoal", spawnVexesGoal.serializeNBT());
        nbt.m_128365_("shootGoal", shootGoal.serializeNBT());
        nbt.m_128365_("whirlGoal", whirlGoal.serializeNBT());
        nbt.m_128365_("strikeDownGoal", strikeDownGoal.serializeNBT());
        nbt.m_128365_("combatWalkGoal", combatWalkGoal.serializeNBT());
        nbt.m_128365_("spawnFriendliesGoal", spawnFriendliesGoal.serializeNBT());
        nbt.m_128350_("customYRot", f_19804_.m_135370_(CUSTOM_Y_ROT));
    }

    /**
     * Reads the same keys back into the goal instances that already exist, so the goals must have
     * been built first. The yaw is restored through the synced accessor rather than set directly.
     */
    @Override
    public void m_7378_(final @NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        randomTeleportGoal.deserializeNBT(nbt.m_128469_("randomTeleportGoal"));
        spawnVexesGoal.deserializeNBT(nbt.m_128469_("spawnVexesGoal"));
        shootGoal.deserializeNBT(nbt.m_128469_("shootGoal"));
        whirlGoal.deserializeNBT(nbt.m_128469_("whirlGoal"));
        strikeDownGoal.deserializeNBT(nbt.m_128469_("strikeDownGoal"));
        combatWalkGoal.deserializeNBT(nbt.m_128469_("combatWalkGoal"));
        spawnFriendliesGoal.deserializeNBT(nbt.m_128469_("spawnFriendliesGoal"));
        f_19804_.m_135381_(CUSTOM_Y_ROT, nbt.m_128457_("customYRot"));
    }

    /**
     * Registers the yaw accessor with a default of 0, so it exists before anything reads or writes
     * it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(CUSTOM_Y_ROT, 0f);
    }

    /**
     * Only changes to the custom yaw are handled here. The new value is copied into three rotation
     * setters, so the body and head follow the spin on every side that gets the update.
     */
    @Override
    public void m_7350_(@NotNull final EntityDataAccessor<?> accessor) {
        super.m_7350_(accessor);
        if (accessor.equals(CUSTOM_Y_ROT)) {
            final float newYRot = f_19804_.m_135370_(CUSTOM_Y_ROT);
            m_146922_(newYRot);
            m_5618_(newYRot);
            m_5616_(newYRot);
        }
    }

    /**
     * An index outside the enum throws, so the integer must come from an ordinal of
     * AnimationState.
     */
    @Override
    protected AnimationState valueToAnimationState(final int value) {
        return AnimationState.values()[value];
    }

    @Override
    protected State valueToEntityState(final int value) {
        return State.values()[value];
    }

    /**
     * Lower numbers win in the goal selector. Strike down is tried before whirl, shoot, teleport
     * and vex summoning, and the walking, friendly-spawn and despawn goals come last.
     */
    @Override
    protected void registerBossGoals(final GoalSelector goals) {
        // Setup goals
        shootGoal = new ShootGoal();
        randomTeleportGoal = new RandomTeleportGoal();
        spawnVexesGoal = new SpawnVexesGoal();
        whirlGoal = new WhirlGoal();
        strikeDownGoal = new StrikeDownGoal();
        combatWalkGoal = new RandomBattleWalk();
        spawnFriendliesGoal = new RandomlySpawnFriendlyGoal();
        // Add goals
        f_21345_.m_25352_(5, strikeDownGoal);
        f_21345_.m_25352_(6, whirlGoal);
        f_21345_.m_25352_(7, shootGoal);
        f_21345_.m_25352_(8, randomTeleportGoal);
        f_21345_.m_25352_(9, spawnVexesGoal);
        f_21345_.m_25352_(10, new WalkGoal());
        f_21345_.m_25352_(11, (Goal) combatWalkGoal);
        f_21345_.m_25352_(12, spawnFriendliesGoal);
        f_21345_.m_25352_(13, new RandomlyDespawnGoal());
    }

    /**
     * A hit whose source entity is a raider makes that raider drop its target and deals no damage.
     * Every other source goes to the base handling.
     */
    @Override
    public boolean m_6469_(@NotNull final DamageSource source, final float amount) {
        if (source.m_7639_() instanceof final Raider raider) {
            raider.m_6710_(null);
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11861_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11864_;
    }

    @Override
    protected SoundEvent m_7975_(final @NotNull DamageSource damageSource) {
        return SoundEvents.f_11866_;
    }

    /**
     * Lets the boss leave once it has existed for more than 60 seconds. The choice to remove it is
     * made when the goal stops, not when it starts.
     */
    private class RandomlyDespawnGoal extends Goal {

        @Override
        public boolean m_8036_() {
            return f_19797_ > TimeUtils.secondsToTicks(60) && rollRandom(50);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // The box around the boss is widened by 50 on each horizontal axis and 10 vertically.
            // The mapping step does not change the number of entries, so the boss is discarded
            // exactly when no targetable player is inside the box.
            final AABB searchBox = m_20191_().m_82377_(50, 10, 50);
            final boolean shouldDiscard = EntityUtils.getTargetablePlayers((ServerLevel) m_9236_(), searchBox)
                                                     .stream()
                                                     .map(Entity::m_20148_)
                                                     .toList()
                                                     .isEmpty();
            if (shouldDiscard) {
                // Runs the boss's own removal hook before discarding it.
                onRemovedFromWorld();
                m_146870_();
            }
        }

    }

    /**
     * Summons one random raider next to the boss, at most once per 60-second cooldown.
     */
    private class RandomlySpawnFriendlyGoal extends SerializableCooldownGoal {

        public RandomlySpawnFriendlyGoal() {
            super(TimeUtils.secondsToTicks(60));
        }

        @Override
        public boolean m_8036_() {
            // The check-and-reset of the cooldown comes last in the && chain. It only runs, and so
            // only uses up the cooldown, when players are present and the roll succeeds.
            return hasPlayers() && rollRandom(100) && cooldown.checkAndReset(Chieftainer.this);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // The random bound of 4 matches the size of the list. Adding a raider type means
            // raising that bound as well.
            final EntityType<? extends Raider> randomRaiderType = Lists.newArrayList(
                    EntityType.f_20513_, EntityType.f_20568_,
                    EntityType.f_20493_, EntityType.f_20495_
            ).get(m_217043_().m_188503_(4));
            //noinspection ConstantConditions
            final Raider raider = randomRaiderType.m_20615_(
                    (ServerLevel) m_9236_());
            // Creation can return null. In that case nothing spawns and the cooldown stays used.
            if (raider == null) {
                return;
            }
            final ServerLevel level = (ServerLevel) m_9236_();
            // The raider is placed at the boss's block position, set up as a summoned mob, and
            // aimed at a random player if there is one. It is never passed to addFriendly, so it
            // does not count against vex summoning.
            raider.m_20035_(m_20183_(), 0.0F, 0.0F);
            raider.m_6518_(level, level.m_6436_(m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            getRandomPlayer(level).ifPresent(raider::m_6710_);
            raider.m_21561_(true);
            level.m_7967_(raider);
        }

    }

    /**
     * Spins the boss in place for 5 seconds on a 20-second cooldown and sometimes launches fangs
     * while it turns.
     */
    private class WhirlGoal extends SerializableCooldownGoal {

        /**
         * Ticks spent in the current whirl. The tick method counts it up and each start sets it
         * back to 0.
         */
        private int goalTicks = 0;

        public WhirlGoal() {
            super(TimeUtils.secondsToTicks(20));
        }

        @Override
        public boolean m_8036_() {
            // If the state is already WHIRL, the goal starts again without checking the cooldown
            // or rolling.
            if (getEntityState() == State.WHIRL) {
                return true;
            }
            // All three values are computed when the list is built, so the roll happens even when
            // the first two checks fail. The cooldown is only reset once all of them pass.
            final ArrayList<Boolean> checks = Lists.newArrayList(
                    hasPlayers() && getEntityState() == State.IDLE,
                    cooldown.check(Chieftainer.this),
                    rollRandom(5)
            );
            if (allChecksPass(checks)) {
                cooldown.reset(Chieftainer.this);
                setEntityState(State.WHIRL);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            return goalTicks < TimeUtils.secondsToTicks(5);
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.WHIRL);
            // The entity flag set here is switched off again in the stop method, so it stays set
            // only for the length of the whirl.
            goalTicks = 0;
            m_20331_(true);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            setAnimationState(AnimationState.IDLE);
            setEntityState(State.IDLE);
            m_20331_(false);
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // Adds 30 degrees per tick and wraps to 0 at 360 or more. For example, 340 becomes 0,
            // not 10. The value goes through the synced accessor so the callback applies it to the
            // rotations.
            final float yRot = m_146908_() + 30f >= 360 ? 0 : m_146908_() + 30f;
            f_19804_.m_135381_(CUSTOM_Y_ROT, yRot);
            // A fang goes out on only some ticks, decided by a fresh roll each tick.
            if (rollRandom(2)) {
                shoot();
            }
            goalTicks++;
        }

        @Override
        public CompoundTag serializeNBT() {
            final CompoundTag nbt = super.serializeNBT();
            nbt.m_128405_("goalTicks", goalTicks);
            return nbt;
        }

        @Override
        public void deserializeNBT(final CompoundTag compoundTag) {
            super.deserializeNBT(compoundTag);
            goalTicks = compoundTag.m_128451_("goalTicks");
        }

        private void shoot() {
            final ChieftainerFang fang = new ChieftainerFang(Chieftainer.this);
            fang.shootFromEntity(
                    Chieftainer.this,
                    2f, 0f);
            m_9236_().m_7967_(fang);
        }

    }

    /**
     * Strikes lightning at every player's position two thirds of the way into the strike-down
     * animation, on a 20-second cooldown.
     */
    private class StrikeDownGoal extends SerializableCooldownGoal {

        private int goalTicks = 0;
        private boolean hasStruck = false;
        /**
         * Positions are taken at start, so bolts land where players stood then, not where they are
         * when the strike happens.
         */
        private final List<BlockPos> strikeLocations = new ArrayList<>();

        public StrikeDownGoal() {
            super(TimeUtils.secondsToTicks(20));
        }

        @Override
        public boolean m_8036_() {
            if (getEntityState() == State.STRIKE_DOWN) {
                return true;
            }
            // All four checks are computed before allChecksPass sees them. The cooldown is reset
            // only when every one passes.
            final ArrayList<Boolean> checks = Lists.newArrayList(
                    getEntityState() == State.IDLE,
                    cooldown.check(Chieftainer.this),
                    rollRandom(20),
                    hasPlayers()
            );
            if (allChecksPass(checks)) {
                cooldown.reset(Chieftainer.this);
                setEntityState(State.STRIKE_DOWN);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // Ends early when no players are left, which also cancels a strike that has not fired
            // yet.
            return hasPlayers() && goalTicks < AnimationState.STRIKE_DOWN.duration;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.STRIKE_DOWN);
            goalTicks = 0;
            hasStruck = false;
            strikeLocations.clear();
            final ServerLevel serverLevel = (ServerLevel) m_9236_();
            final List<ServerPlayer> allPlayers = getPlayers(serverLevel);
            // The random pick needs a non-empty player list. The chosen player only decides where
            // the boss looks, while every player's position becomes a strike target.
            final ServerPlayer randomPlayer = allPlayers.get(m_217043_().m_188503_(allPlayers.size()));
            m_21563_().m_148051_(randomPlayer);
            strikeLocations.addAll(allPlayers.stream().map(Entity::m_20183_).toList());
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            setAnimationState(AnimationState.IDLE);
            setEntityState(State.IDLE);
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // This uses integer division. A duration of 25 gives 50 / 3 = 16, so bolts fire on the
            // tick when goalTicks reaches 17. hasStruck limits this to one volley per start.
            if (!hasStruck && goalTicks > AnimationState.STRIKE_DOWN.duration * 2 / 3) {
                for (final BlockPos loc : strikeLocations) {
                    final GahLightningBolt bolt = new GahLightningBolt(Chieftainer.this, Chieftainer.this.m_9236_());
                    bolt.setTargetBlock(loc);
                    Chieftainer.this.m_9236_().m_7967_(bolt);
                }
                hasStruck = true;
            }
            goalTicks++;
        }

        @Override
        public CompoundTag serializeNBT() {
            final CompoundTag nbt = super.serializeNBT();
            nbt.m_128405_("goalTicks", goalTicks);
            nbt.m_128379_("hasStruck", hasStruck);
            // The strike locations are saved together with the counters, so a saved tag holds the
            // full target list.
            NbtUtils.writeList(nbt, "strikeLocations", strikeLocations, NbtUtils::writeBlockPos);
            return nbt;
        }

        @Override
        public void deserializeNBT(final CompoundTag compoundTag) {
            super.deserializeNBT(compoundTag);
            goalTicks = compoundTag.m_128451_("goalTicks");
            hasStruck = compoundTag.m_128471_("hasStruck");
            // The list is cleared first so that loading replaces the targets instead of adding to
            // them.
            strikeLocations.clear();
            strikeLocations.addAll(NbtUtils.readList(compoundTag, "strikeLocations", NbtUtils::readBlockPos));
        }

    }

    /**
     * Fires one fang straight at the current player target two thirds of the way into the shoot
     * animation. It has no cooldown and starts whenever the boss is idle and has a target.
     */
    private class ShootGoal extends SerializableGoal {

        private int goalTick = 0;
        private boolean hasShot = false;

        @Override
        public boolean m_8036_() {
            if (getEntityState() == State.SHOOT) {
                return true;
            }
            // Both values are computed before allChecksPass sees them.
            final ArrayList<Boolean> checks = Lists.newArrayList(
                    getEntityState() == State.IDLE,
                    getPlayerTarget().isPresent()
            );
            if (allChecksPass(checks)) {
                setEntityState(State.SHOOT);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            return getPlayerTarget().isPresent() && goalTick < AnimationState.SHOOT.duration;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.SHOOT);
            // Turns the boss to look at the target at start. The shot itself is aimed at the
            // target's position when it fires.
            getPlayerTarget().ifPresent(m_21563_()::m_148051_);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Counters are cleared on stop, not on start, and the player target is dropped. Each
            // new shot therefore needs a fresh target, such as the one the teleport sets.
            goalTick = 0;
            hasShot = false;
            setPlayerTarget(null);
            setAnimationState(AnimationState.IDLE);
            setEntityState(State.IDLE);
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // Uses the same two-thirds integer timing as the strike. hasShot keeps it to one fang
            // per start.
            if (!hasShot && goalTick > AnimationState.SHOOT.duration * 2 / 3) {
                shoot();
                hasShot = true;
            }
            goalTick++;
        }

        @Override
        public CompoundTag serializeNBT() {
            final CompoundTag nbt = new CompoundTag();
            nbt.m_128405_("goalTick", goalTick);
            nbt.m_128379_("hasShot", hasShot);
            return nbt;
        }

        @Override
        public void deserializeNBT(final CompoundTag compoundTag) {
            goalTick = compoundTag.m_128451_("goalTick");
            hasShot = compoundTag.m_128471_("hasShot");
        }

        private void shoot() {
            // Does nothing if the target is gone by the tick the shot would fire.
            if (getPlayerTarget().isEmpty()) {
                return;
            }
            final ChieftainerFang fang = new ChieftainerFang(Chieftainer.this);
            fang.shootDirectlyAtEntity(
                    getPlayerTarget().get(),
                    2f);
            m_9236_().m_7967_(fang);
        }

    }

    /**
     * Moves the boss near a random player on a 15-second cooldown. All of the work happens in the
     * stop method, after the start test has set the TELEPORT state.
     */
    private class RandomTeleportGoal extends SerializableCooldownGoal {

        public RandomTeleportGoal() {
            super(TimeUtils.secondsToTicks(15));
        }

        @Override
        public boolean m_8036_() {
            final ArrayList<Boolean> checks = Lists.newArrayList(
                    getEntityState() == State.IDLE,
                    hasPlayers(),
                    cooldown.check(Chieftainer.this),
                    rollRandom(10)
            );
            if (allChecksPass(checks)) {
                cooldown.reset(Chieftainer.this);
                setEntityState(State.TELEPORT);
                return true;
            }
            return false;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            setEntityState(State.IDLE);
            // The state is already back at IDLE, so returning here without players ends the
            // teleport cleanly.
            if (!hasPlayers()) {
                return;
            }
            final ServerLevel serverLevel = (ServerLevel) m_9236_();
            final List<ServerPlayer> allPlayers = getPlayers(serverLevel);
            final ServerPlayer player = allPlayers.get(m_217043_().m_188503_(allPlayers.size()));
            BlockPos pos = player.m_20183_();
            // Random x and z offsets between -5 and 5 are added to the player's block position.
            // The y value stays the player's.
            pos = new BlockPos(
                    m_217043_().m_216332_(-5, 5) + pos.m_123341_(),
                    pos.m_123342_(),
                    m_217043_().m_216332_(-5, 5) + pos.m_123343_()
            );
            // Climbs at most 25 blocks until either the position or the one above it is air. For
            // example, solid blocks at y 64 and 65 with air at 66 stop the climb at 65, and the
            // boss lands at 66.
            int checksLeft = 25;
            while (checksLeft > 0 &&
                    WorldUtils.isNotAir(serverLevel, pos) && WorldUtils.isNotAir(serverLevel, pos.m_7494_())) {
                pos = new BlockPos(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_());
                checksLeft--;
            }
            // After 25 solid pairs the teleport is dropped without moving the boss.
            if (checksLeft <= 0) {
                setEntityState(State.IDLE);
                return;
            }
            // Particles appear at the old spot before the move and at the new spot after it.
            showTeleportParticles(serverLevel);
            m_6021_(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_());
            EntityUtils.playSound(Chieftainer.this, SoundEvents.f_11852_);
            // The chosen player becomes the target, which lets ShootGoal start once the state is
            // IDLE.
            setPlayerTarget(player);
            m_21563_().m_148051_(player);
            showTeleportParticles(serverLevel);
        }

        private void showTeleportParticles(final ServerLevel serverLevel) {
            for (int times = 0; times < 4; times++) {
                serverLevel.m_8767_(ParticleTypes.f_123771_,
                        Chieftainer.this.m_20185_(), Chieftainer.this.m_20186_(), Chieftainer.this.m_20189_(),
                        1, 0.05d, 0.05d, 0.05d, 0.25d);
            }
        }

    }

    /**
     * Fills friendlies up to the player count with vexes bound to the boss, on a 10-second
     * cooldown.
     */
    private class SpawnVexesGoal extends SerializableCooldownGoal {

        public SpawnVexesGoal() {
            super(TimeUtils.secondsToTicks(10));
        }

        @Override
        public boolean m_8036_() {
            // The friendly check means nothing is summoned while friendlies already equal or
            // exceed the player count.
            final ArrayList<Boolean> checks = Lists.newArrayList(
                    getEntityState() == State.IDLE,
                    hasPlayers(),
                    getFriendliesCount() < getPlayerCount(),
                    cooldown.check(Chieftainer.this));
            if (allChecksPass(checks)) {
                cooldown.reset(Chieftainer.this);
                setEntityState(State.SPAWN_VEXES);
                return true;
            }
            return false;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            setEntityState(State.IDLE);
            if (!hasPlayers()) {
                return;
            }
            final ServerLevel serverlevel = (ServerLevel) m_9236_();
            final RandomSource random = Chieftainer.this.m_217043_();
            // For example, 3 players and 1 friendly give 2 vexes. The number is worked out again
            // here because the counts can change after the start check.
            final int vexesToSpawn = getPlayerCount() - getFriendliesCount();
            if (vexesToSpawn <= 0) {
                return;
            }
            EntityUtils.playSound(Chieftainer.this,SoundEvents.f_11862_);
            // Body yaw in radians plus a small wobble based on the tick count places the particle
            // burst 0.6 blocks to the side at a height of 1.8.
            final float angle = Chieftainer.this.f_20883_ * ((float)Math.PI / 180F) + Mth.m_14089_((float)Chieftainer.this.f_19797_ * 0.6662F) * 0.25F;
            final float cosAngle = Mth.m_14089_(angle);
            final float sinAngle = Mth.m_14031_(angle);
            serverlevel.m_8767_(ParticleTypes.f_123811_,
                    Chieftainer.this.m_20185_() + (double)cosAngle * 0.6D,
                    Chieftainer.this.m_20186_() + 1.8D,
                    Chieftainer.this.m_20189_() + (double)sinAngle * 0.6D,
                    5, 0.1d, 0.1d, 0.1d, 1.0D);
            for (int i = 0; i < vexesToSpawn; i++) {
                // Each vex appears up to 2 blocks away on each horizontal axis and one block up.
                // The same position is passed to the vex as a second argument.
                BlockPos blockpos = Chieftainer.this.m_20183_().m_7918_(-2 + random.m_188503_(5), 1, -2 + random.m_188503_(5));
                Vex vex = EntityType.f_20491_.m_20615_(serverlevel);
                // A failed creation skips only that vex. The loop still tries the rest.
                if (vex != null) {
                    vex.m_20035_(blockpos, 0.0F, 0.0F);
                    vex.m_6518_(serverlevel, serverlevel.m_6436_(blockpos), MobSpawnType.MOB_SUMMONED, null, null);
                    vex.m_33994_(Chieftainer.this);
                    vex.m_34033_(blockpos);
                    vex.m_33987_(20 * (30 + random.m_188503_(90)));
                    serverlevel.m_47205_(vex);
                    getRandomPlayer(serverlevel).ifPresent(vex::m_6710_);
                    vex.m_21561_(true);
                    // Added as a friendly, so it counts in getFriendliesCount and limits later
                    // summons.
                    addFriendly(vex);
                }
            }
        }

    }

    /**
     * A faster stroll at speed 1.1 that starts from IDLE on a 3-second cooldown. Only the cooldown
     * is saved.
     */
    private class RandomBattleWalk extends WaterAvoidingRandomStrollGoal implements INBTSerializable<CompoundTag> {

        private final Cooldown cooldown = new Cooldown(TimeUtils.secondsToTicks(3));

        public RandomBattleWalk() {
            super(Chieftainer.this, 1.1d);
        }

        @Override
        public boolean m_8036_() {
            // If the state is still COMBAT_WALK when the goal is asked to start, the stop method
            // runs first and resets it to IDLE. An old walk cannot carry over, and the test below
            // may begin a new one.
            if (getEntityState() == State.COMBAT_WALK) {
                m_8041_();
            }
            // The base stroll must find a spot first. The cooldown and roll are checked only after
            // that.
            if (!super.m_8036_()) {
                return false;
            }
            if (getEntityState() == State.IDLE &&
                    cooldown.check(Chieftainer.this) && rollRandom(5)) {
                setEntityState(State.COMBAT_WALK);
                cooldown.reset(Chieftainer.this);
                return true;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.WALK);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            setAnimationState(AnimationState.IDLE);
            setEntityState(State.IDLE);
        }

        @Override
        public CompoundTag serializeNBT() {
            final CompoundTag nbt = new CompoundTag();
            nbt.m_128365_("cooldown", cooldown.serializeNBT());
            return nbt;
        }

        @Override
        public void deserializeNBT(final CompoundTag compoundTag) {
            cooldown.deserializeNBT(compoundTag.m_128469_("cooldown"));
        }

    }

    /**
     * A plain stroll at speed 0.75 that runs only while players are present. It takes the WALK
     * state from IDLE and keeps running while the state stays WALK.
     */
    private class WalkGoal extends WaterAvoidingRandomStrollGoal {

        public WalkGoal() {
            super(Chieftainer.this, 0.75d);
        }

        @Override
        public boolean m_8036_() {
            if (super.m_8036_() && hasPlayers()) {
                if (getEntityState() == State.IDLE) {
                    setEntityState(State.WALK);
                    return true;
                }
                return getEntityState() == State.WALK;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.WALK);
        }

        /**
         * Stopping always goes back to IDLE, which frees the attack goals to start.
         */
        @Override
        public void m_8041_() {
            super.m_8041_();
            setAnimationState(AnimationState.IDLE);
            setEntityState(State.IDLE);
        }

    }

}
