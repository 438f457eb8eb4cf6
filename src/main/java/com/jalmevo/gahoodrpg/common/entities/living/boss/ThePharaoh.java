/*
 * Runs a boss fight as a state machine over the Phase enum, where each phase both drives behaviour
 * and picks the boss's animation. Four goals, registered by priority, change the phase. One is a
 * leap that rises straight up, flies at a player and slams down. One is a stationary channel that
 * ends in lightning on every player. One is a teleport-and-swing at a player far from all
 * friendlies, and the last spawns desert minions from time to time. The leap and strike-down goals
 * share the goalTick counter and currentPath with the enclosing class, so each goal's start step
 * resets goalTick before its tick steps read it.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.boss.ai.SpawnFriendliesGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Uses the same Phase enum for entity state and animation state, and setEntityState writes both so
 * they stay in step.
 */
public class ThePharaoh extends GahBossBase<ThePharaoh.Phase, ThePharaoh.Phase> {

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
        .thenLoop("animation.the_pharaoh.idle");
    private static final RawAnimation LEAP_START_ANIMATION = RawAnimation.begin()
        .thenPlayAndHold("animation.the_pharaoh.leap_start");
    private static final RawAnimation LEAP_ANIMATION = RawAnimation.begin()
        .thenPlay("animation.the_pharaoh.leap");
    private static final RawAnimation LEAP_END_ANIMATION = RawAnimation.begin()
        .thenPlay("animation.the_pharaoh.leap_end");
    private static final RawAnimation REFLECT_ANIMATION = RawAnimation.begin()
        .thenPlay("animation.the_pharaoh.reflect");
    private static final RawAnimation WHACK_ANIMATION = RawAnimation.begin()
        .thenPlay("animation.the_pharaoh.whack");
    private static final RawAnimation STRIKE_DOWN_START_ANIMATION = RawAnimation.begin()
        .thenPlayAndHold("animation.the_pharaoh.strike_down_start");
    private static final RawAnimation STRIKE_DOWN_ANIMATION = RawAnimation.begin()
        .thenLoop("animation.the_pharaoh.strike_down");
    private static final RawAnimation STRIKE_DOWN_END_ANIMATION = RawAnimation.begin()
        .thenPlay("animation.the_pharaoh.strike_down_end");

    /**
     * Shared tick counter whose meaning depends on the phase. It is a one-shot planning flag
     * during leap start and leap, a countdown during leap end, and a count-up in the strike-down
     * and whack phases.
     */
    private int goalTick;
    /**
     * Path followed during a leap; LeapMoveControl advances its node index itself when the boss
     * reaches or passes the wanted point.
     */
    @Nullable private Path currentPath;

    /**
     * The ordinal is the stored value, so reordering the constants changes what any saved or
     * synced int decodes to through valueToAnimationState.
     */
    public enum Phase implements GahEntityState, GahAnimationState {
        IDLE(IDLE_ANIMATION),
        LEAP_START(LEAP_START_ANIMATION),
        LEAP(LEAP_ANIMATION),
        LEAP_END(LEAP_END_ANIMATION),
        REFLECT(REFLECT_ANIMATION),
        WHACK(WHACK_ANIMATION),
        STRIKE_DOWN_START(STRIKE_DOWN_START_ANIMATION),
        STRIKE_DOWN(STRIKE_DOWN_ANIMATION),
        STRIKE_DOWN_END(STRIKE_DOWN_END_ANIMATION);

        private final RawAnimation animation;
        Phase(RawAnimation animation) {
            this.animation = animation;
        }

        @Override
        public RawAnimation animation() {
            return animation;
        }

        @Override
        public int value() {
            return ordinal();
        }
    }

    /**
     * Installed as the move control only while a leap runs; LeapGoal puts a plain MoveControl back
     * when it stops.
     */
    private final LeapMoveControl leapMoveControl = new LeapMoveControl();
    /**
     * Kept as fields, unlike the other goals, so the target setter can push a player into them.
     */
    private LeapGoal leapGoal;
    private RandomlyTeleportAttackGoal teleportAttackGoal;

    public ThePharaoh(EntityType<? extends GahBossBase> entityType, Level level) {
        super(entityType, level);
        this.goalTick = 0;
    }

    /**
     * Only player targets are forwarded, to the leap and teleport goals; any other entity or null
     * leaves both goal targets as they were, and the base setter is never called.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        if (target instanceof ServerPlayer serverPlayer) {
            this.leapGoal.target = serverPlayer;
            this.teleportAttackGoal.target = serverPlayer;
        }
    }

    /**
     * Indexes values() directly, so a value outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Phase valueToAnimationState(int value) {
        return Phase.values()[value];
    }

    @Override
    protected Phase valueToEntityState(int value) {
        return valueToAnimationState(value);
    }

    /**
     * Mirrors every entity state change into the animation state so the two never diverge.
     */
    @Override
    public void setEntityState(Phase state) {
        super.setEntityState(state);
        this.setAnimationState(state);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12598_;
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return SoundEvents.f_12608_;
    }

    /**
     * Lower numbers win, so strike-down (1) outranks leap (2), teleport attack (3) and spawning
     * (5). The leap and teleport goals are stored because the target setter writes into them, so
     * this must run before any target is set.
     */
    @Override
    protected void registerBossGoals(GoalSelector goalSelector) {
        this.leapGoal = new LeapGoal();
        this.teleportAttackGoal = new RandomlyTeleportAttackGoal();
        goalSelector.m_25352_(1, new StrikeDownGoal());
        goalSelector.m_25352_(2, this.leapGoal);
        goalSelector.m_25352_(3, this.teleportAttackGoal);
        goalSelector.m_25352_(5, new ThePharaohSpawnFriendliesGoal());
    }

    @Override
    protected int m_5639_(float width, float height) {
        return 0;
    }

    /**
     * Rising half of the leap. While goalTick is 1 it plans a path to a point LEAP_HEIGHT blocks
     * straight above, switches the move control to vertical only and turns gravity off. Each later
     * tick it keeps following that path while turning towards the target.
     */
    private void tickLeapStart(ServerPlayer target) {
        if (this.goalTick == 1) {
            // Dropping goalTick to 0 makes the path planning above run only once per leap start.
            --this.goalTick;
            final BlockPos targetPos = new BlockPos(
                m_146903_(),
                m_146904_() + LeapGoal.LEAP_HEIGHT,
                m_146907_()
            );
            this.currentPath = this.f_21344_.m_7864_(targetPos, 0);
            this.leapMoveControl.yOnly = true;
            m_20242_(true);
        }
        // Once navigation no longer accepts the path, velocity is zeroed and LEAP begins. goalTick
        // goes back to 1 so tickLeap plans its own path on its first call.
        if (!this.f_21344_.m_26536_(this.currentPath, 1.)) {
            m_20256_(Vec3.f_82478_);
            setEntityState(Phase.LEAP);
            this.goalTick = 1;
        }
        else {
            // Still rising: keep turning towards the target, with 50 for both turn limits, and
            // align the head with the body's yaw.
            m_21391_(target, 50, 50);
            m_5616_(m_146908_());
        }
    }

    /**
     * Flying half of the leap: it plans one path straight to the target's position, with full 3D
     * movement, and follows it at speed factor 2.3. When navigation stops accepting it, it
     * switches to LEAP_END with goalTick set to LEAP_END_TICKS, so tickLeapEnd sees its landing
     * tick first.
     */
    private void tickLeap(ServerPlayer target) {
        if (this.goalTick == 1) {
            --this.goalTick;
            this.currentPath = this.f_21344_.m_6570_(target, 0);
            this.leapMoveControl.yOnly = false;
        }
        if (!this.f_21344_.m_26536_(this.currentPath, 2.3)) {
            setEntityState(Phase.LEAP_END);
            this.goalTick = LeapGoal.LEAP_END_TICKS;
        }
    }

    /**
     * Counts goalTick down from LEAP_END_TICKS, and only the first call does the landing. The
     * landing stops motion, drops back to the Y stored in firstTickPos while keeping X and Z,
     * turns gravity on, plays a sound and hits nearby players. The max stops the count at 0, which
     * is what ends LeapGoal through its goalTick > 0 check.
     */
    private void tickLeapEnd() {
        if (this.goalTick == LeapGoal.LEAP_END_TICKS) {
            m_20256_(Vec3.f_82478_);
            if (this.firstTickPos != null) {
                m_20219_(new Vec3(
                    this.m_20185_(),
                    this.firstTickPos.m_123342_(),
                    this.m_20189_()
                ));
            }
            m_20242_(false);
            // The pitch is 1.2 divided by a random value in [0.9, 1.1), so it ranges from about
            // 1.09 up to about 1.33.
            m_9236_().m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                SoundEvents.f_11892_,
                SoundSource.HOSTILE,
                1.0f,
                1.2f / (m_217043_().m_188501_() * 0.2f + 0.9f)
            );
            final AABB leapHitbox = this.m_20191_().m_82400_(3.);
            // Every targetable player in the boss's box, grown by 3 blocks on each side, gets the
            // boss's normal melee attack once.
            final List<ServerPlayer> playersToHurt = EntityUtils.getTargetablePlayers((ServerLevel) m_9236_(), leapHitbox);
            playersToHurt.forEach(this::m_7327_);
        }
        this.goalTick = Math.max(0, this.goalTick - 1);
    }

    /**
     * Move control used only during leaps. It moves by setting the position outright instead of
     * applying movement inputs, and advances the shared currentPath when a node is reached so
     * navigation sees progress.
     */
    private class LeapMoveControl extends MoveControl {

        boolean yOnly;

        public LeapMoveControl() {
            super(ThePharaoh.this);
            this.yOnly = false;
        }

        @Override
        public void m_8126_() {
            // With no pending move request, clear the movement inputs so the boss hangs in place.
            if (this.f_24981_ != Operation.MOVE_TO) {
                this.f_24974_.m_21567_(0.0f);
                this.f_24974_.m_21564_(0.0f);
                return;
            }
            // Consumes the request, so movement continues only while navigation issues a new
            // MOVE_TO every tick.
            this.f_24981_ = Operation.WAIT;
            // Step length per tick is the speed modifier times the movement speed attribute; with
            // modifier 2.3 and an attribute of 0.3 the boss moves 0.69 blocks per tick.
            final float speed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
            final double dy = this.f_24976_ - this.f_24974_.m_20186_();
            if (this.yOnly) {
                // Rise or sink straight towards the wanted height, moving on once close enough
                ThePharaoh.this.m_21567_(speed * (dy < 0. ? -1 : 1));
                // Within half a block of the wanted height, the path's next node becomes current
                // unless the path is already done.
                if (Math.abs(dy) < 0.5 && currentPath != null) {
                    if (!currentPath.m_77392_()) {
                        currentPath.m_77374_();
                    }
                }
            }
            else {
                // Moves one fixed step along the unit vector towards the wanted point, so a step
                // can overshoot a node by up to its full length; advanceIfPast then counts the
                // node as reached.
                final double startX = this.f_24974_.m_20185_();
                final double startY = this.f_24974_.m_20186_();
                final double startZ = this.f_24974_.m_20189_();
                final double targetX = this.f_24975_;
                final double targetY = this.f_24976_;
                final double targetZ = this.f_24977_;
                double dirX = targetX - startX;
                double dirY = targetY - startY;
                double dirZ = targetZ - startZ;
                final double distance = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
                dirX /= distance;
                dirY /= distance;
                dirZ /= distance;
                final double endX = startX + dirX * speed;
                final double endY = startY + dirY * speed;
                final double endZ = startZ + dirZ * speed;
                // Position is set outright rather than through velocity.
                this.f_24974_.m_6034_(endX, endY, endZ);
                this.advanceIfPast(startX, startY, startZ, endX, endY, endZ);
            }
        }

        /**
         * Advances the path by one node when any single axis crossed its wanted coordinate during
         * this step. For example, x going from 4.8 to 5.3 past a wanted 5.0 counts, even if y and
         * z are still short.
         */
        private void advanceIfPast(
            double startX,
            double startY,
            double startZ,
            double endX,
            double endY,
            double endZ
        ) {
            if (ThePharaoh.this.currentPath == null) {
                return;
            }
            if (
                this.didPass(startX, this.f_24975_, endX) ||
                this.didPass(startY, this.f_24976_, endY) ||
                this.didPass(startZ, this.f_24977_, endZ)
            ) {
                ThePharaoh.this.currentPath.m_77374_();
            }
        }

        // True when the wanted coordinate lies strictly between start and end
        private boolean didPass(double start, double wanted, double end) {
            // Ending exactly on the wanted value does not count as a pass on that axis.
            return (start < wanted && end > wanted) || (start > wanted && end < wanted);
        }
    }

    /**
     * Runs the three leap phases in order, choosing by the current Phase each tick. It ends when
     * no target was found, or once leap end has counted goalTick down to zero.
     */
    private class LeapGoal extends Goal {

        /**
         * Blocks above the current position that the rise aims for.
         */
        private static final int LEAP_HEIGHT = 7;
        /**
         * Length of the landing recovery; the landing effects happen only on its first tick.
         */
        private static final int LEAP_END_TICKS = TimeUtils.secondsToTicks(2);

        boolean done;
        @Nullable ServerPlayer target;

        public LeapGoal() {
            this.done = false;
        }

        @Override
        public boolean m_8036_() {
            // The randomCheck argument falls as health falls, with the int cast truncating. Full
            // health gives extraChance 0 and randomCheck(20), 55% health gives 10 - 5.5 = 4.5,
            // truncated to 4, so randomCheck(16), and near zero health it nears randomCheck(10).
            // Setting LEAP_START here is what the tick dispatch keys on.
            final float healthPercent = ThePharaoh.this.m_21223_() / ThePharaoh.this.m_21233_();
            final int extraChance = (int) (10 - (10 * healthPercent));
            if (ThePharaoh.this.getEntityState() == Phase.IDLE && ThePharaoh.this.randomCheck(20 - extraChance)) {
                ThePharaoh.this.setEntityState(Phase.LEAP_START);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            return !this.done;
        }

        /**
         * Replaces any target pushed in by the setter with a randomly chosen player. It installs
         * the leap move control with flying navigation, and sets goalTick to 1 so tickLeapStart
         * plans its path on the first tick.
         */
        @Override
        public void m_8056_() {
            this.done = false;
            this.target = ThePharaoh.this.findRandomPlayerTarget((ServerLevel) ThePharaoh.this.m_9236_())
                .orElse(null);
            ThePharaoh.this.f_21342_ = leapMoveControl;
            ThePharaoh.this.f_21344_ = new FlyingPathNavigation(ThePharaoh.this, ThePharaoh.this.m_9236_());
            ThePharaoh.this.goalTick = 1;
        }

        /**
         * Restores IDLE, a plain MoveControl and the entity's default navigation, however the leap
         * ended.
         */
        @Override
        public void m_8041_() {
            ThePharaoh.this.setEntityState(Phase.IDLE);
            ThePharaoh.this.f_21342_ = new MoveControl(ThePharaoh.this);
            ThePharaoh.this.f_21344_ = ThePharaoh.this.m_6037_(ThePharaoh.this.m_9236_());
        }

        /**
         * Ticks every game tick so the leap's counters and path steps advance without gaps.
         */
        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            // No player was found at start, so the goal ends at once.
            if (this.target == null) {
                this.done = true;
                return;
            }
            if (ThePharaoh.this.getEntityState() == Phase.LEAP_START) {
                ThePharaoh.this.tickLeapStart(this.target);
            }
            else if (ThePharaoh.this.getEntityState() == Phase.LEAP) {
                ThePharaoh.this.tickLeap(this.target);
            }
            else if (ThePharaoh.this.goalTick > 0) {
                ThePharaoh.this.tickLeapEnd();
            }
            else {
                this.done = true;
            }
        }
    }

    /**
     * Spawns one minion near a chosen player once the cooldown has passed and a random roll
     * succeeds. This happens only while the number of living friendlies is below twice the number
     * of players.
     */
    private class ThePharaohSpawnFriendliesGoal extends SpawnFriendliesGoal {

        private static final int TOTAL_COOLDOWN_TICKS = TimeUtils.secondsToTicks(3);

        private int cooldownTicks = 0;

        public ThePharaohSpawnFriendliesGoal() {
            super(ThePharaoh.this, false);
        }

        /**
         * cooldownTicks counts calls to this check, and stop resets it to 0, so after each spawn
         * the goal waits TOTAL_COOLDOWN_TICKS more checks. With 2 players the cap is 4: 3 living
         * friendlies allow a spawn, 4 do not.
         */
        @Override
        public boolean m_8036_() {
            if (this.cooldownTicks < TOTAL_COOLDOWN_TICKS) {
                ++this.cooldownTicks;
                return false;
            }
            if (!ThePharaoh.this.randomCheck(50)) {
                return false;
            }
            final ServerLevel level = (ServerLevel) ThePharaoh.this.m_9236_();
            // Dead friendlies are removed first so they do not count against the cap.
            ThePharaoh.this.getFriendlies(level).stream()
                .filter(e -> !e.m_6084_())
                .forEach(ThePharaoh.this::removeFriendly);
            return ThePharaoh.this.getFriendlies(level).size() < ThePharaoh.this.getPlayers(level).size() * 2;
        }

        @Override
        public void m_8041_() {
            this.cooldownTicks = 0;
        }

        @Override
        protected int getSpawnCount() {
            return 1;
        }

        @Override
        protected Optional<? extends Monster> createFriendly(int spawnNumber) {
            // Roll 0 to 9: six values (0 to 5) give a desert creeper, three values (6 to 8) a
            // scorpion, and only 9 a sphinx.
            final int nextFriendly = ThePharaoh.this.m_217043_().m_188503_(10);
            final Vec3 locationToSpawn = this.nextLocation();
            final Optional<? extends Monster> newFriendly;
            if (nextFriendly <= 5) {
                newFriendly = this.tryCreateFriendly(LivingEntityRegistry.DESERT_CREEPER.get(), locationToSpawn);
            }
            else if (nextFriendly <= 8) {
                newFriendly = this.tryCreateFriendly(LivingEntityRegistry.SCORPION.get(), locationToSpawn);
            }
            else {
                newFriendly = this.tryCreateFriendly(LivingEntityRegistry.SPHINX.get(), locationToSpawn);
            }
            return newFriendly;
        }

        /**
         * Picks a player from the distance-sorted list by a roll of 0 to 9. Rolls 0 to 5 take the
         * last entry, 6 to 8 one from the middle, and 9 the first. The spot keeps that player's Y,
         * and X and Z are each shifted by a random amount drawn with bounds 1 and 4, with a random
         * sign.
         */
        private Vec3 nextLocation() {
            final List<ServerPlayer> players = ThePharaoh.this.getPlayersSortedByDistance((ServerLevel) ThePharaoh.this.m_9236_());
            final int random = ThePharaoh.this.m_217043_().m_188503_(10);
            final ServerPlayer playerToSpawnAt;
            if (random <= 5) {
                playerToSpawnAt = players.get(players.size() - 1);
            }
            else if (random <= 8) {
                // With one or two players the middle branch falls back to the last entry, and with
                // three it takes index 2, which is also the last.
                if (players.size() <= 2) {
                    playerToSpawnAt = players.get(players.size() - 1);
                }
                else if (players.size() == 3) {
                    playerToSpawnAt = players.get(2);
                }
                else {
                    // With 5 players nextInt(2) gives 0 or 1, so index 1 or 2. The highest index
                    // this branch can pick is size - 3.
                    final int midRand = ThePharaoh.this.m_217043_().m_188503_(players.size() - 3);
                    playerToSpawnAt = players.get(1 + midRand);
                }
            }
            else {
                playerToSpawnAt = players.get(0);
            }
            final Function<Double, Double> randomCoordinateNear = coordinate -> coordinate + ThePharaoh.this.m_217043_().m_216339_(1, 4) * (ThePharaoh.this.randomCheck(1) ? 1 : -1);
            return new Vec3(
                randomCoordinateNear.apply(playerToSpawnAt.m_20185_()),
                playerToSpawnAt.m_20186_(),
                randomCoordinateNear.apply(playerToSpawnAt.m_20189_())
            );
        }
    }

    /**
     * Health-threshold channel, started each time health falls to the next third of max health.
     * The boss returns to its recorded position and winds up for 1.5 s, then channels for up to 15
     * s, and a full channel calls lightning on every player. Taking more than 4% of max health in
     * damage cancels the strike, and either way a 1.5 s end phase follows before the goal stops.
     */
    private class StrikeDownGoal extends Goal {

        private static final int STRIKE_DOWN_START_TICKS = TimeUtils.secondsToTicks(1.5f);
        private static final int STRIKE_DOWN_END_TICKS = TimeUtils.secondsToTicks(1.5f);
        private static final int STRIKE_DOWN_TICKS = TimeUtils.secondsToTicks(15);

        /**
         * Health seen on the previous channel tick, used to measure the drop per tick.
         */
        float lastCheckedHealth;
        float damageTaken;
        /**
         * Health at or below which the next strike-down may start.
         */
        float nextStrikeDownHealth;
        boolean running;

        /**
         * Built from max health at construction, so the first threshold is two thirds of it; for
         * example, max 300 gives 200, then 100, then 0.
         */
        public StrikeDownGoal() {
            this.nextStrikeDownHealth = ThePharaoh.this.m_21233_();
            this.calculateNextHealth();
            this.running = false;
        }

        @Override
        public boolean m_8036_() {
            // Needs IDLE, health at or below the threshold and a passing randomCheck(20). As in
            // LeapGoal, it sets the starting phase itself.
            if (ThePharaoh.this.getEntityState() != Phase.IDLE || ThePharaoh.this.m_21223_() > this.nextStrikeDownHealth || !ThePharaoh.this.randomCheck(20)) {
                return false;
            }
            ThePharaoh.this.setEntityState(Phase.STRIKE_DOWN_START);
            return true;
        }

        @Override
        public boolean m_8045_() {
            return this.running;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            // Snaps back to the position stored in firstTickPos when one exists, then zeroes the
            // shared counter and the damage tally.
            if (ThePharaoh.this.firstTickPos != null) {
                ThePharaoh.this.m_20219_(WorldUtils.toVec3(ThePharaoh.this.firstTickPos));
            }
            ThePharaoh.this.goalTick = 0;
            this.lastCheckedHealth = ThePharaoh.this.m_21223_();
            this.damageTaken = 0f;
            this.running = true;
        }

        /**
         * The threshold moves on only here, so a strike-down cancelled by damage still uses up its
         * third.
         */
        @Override
        public void m_8041_() {
            ThePharaoh.this.removeDeadFriendlies((ServerLevel) ThePharaoh.this.m_9236_());
            ThePharaoh.this.setEntityState(Phase.IDLE);
            this.calculateNextHealth();
        }

        @Override
        public void m_8037_() {
            if (!this.running) {
                return;
            }
            if (ThePharaoh.this.getEntityState() == Phase.STRIKE_DOWN_START) {
                this.tickStart();
                return;
            }
            if (ThePharaoh.this.getEntityState() == Phase.STRIKE_DOWN_END) {
                this.tickEnd();
                return;
            }
            // Channel finished without being cancelled: switch to the end phase and call one bolt
            // on each player.
            if (ThePharaoh.this.goalTick >= StrikeDownGoal.STRIKE_DOWN_TICKS) {
                ThePharaoh.this.setEntityState(Phase.STRIKE_DOWN_END);
                ThePharaoh.this.goalTick = 0;
                ThePharaoh.this.getPlayers((ServerLevel) ThePharaoh.this.m_9236_()).forEach(this::strikeDown);
            }
            else {
                // Damage is the drop in health since the last tick, and healing lowers the total.
                // With max 300 the cancel limit is 12, so 13 total damage aborts the channel
                // without lightning.
                this.damageTaken += this.lastCheckedHealth - ThePharaoh.this.m_21223_();
                this.lastCheckedHealth = ThePharaoh.this.m_21223_();
                if (this.damageTaken > (ThePharaoh.this.m_21233_() / 25)) {
                    ThePharaoh.this.setEntityState(Phase.STRIKE_DOWN_END);
                    ThePharaoh.this.goalTick = 0;
                }
                // Runs even right after a cancel, so that end phase starts counting from 1 rather
                // than 0.
                ++ThePharaoh.this.goalTick;
            }
        }

        /**
         * Counts the wind-up; at STRIKE_DOWN_START_TICKS it enters STRIKE_DOWN with the counter
         * reset.
         */
        private void tickStart() {
            if (ThePharaoh.this.goalTick >= StrikeDownGoal.STRIKE_DOWN_START_TICKS) {
                ThePharaoh.this.setEntityState(Phase.STRIKE_DOWN);
                ThePharaoh.this.goalTick = 0;
            }
            else {
                ++ThePharaoh.this.goalTick;
            }
        }

        /**
         * Counts the end phase, then clears running so the continue check fails and stop runs.
         */
        private void tickEnd() {
            if (ThePharaoh.this.goalTick >= StrikeDownGoal.STRIKE_DOWN_END_TICKS) {
                ThePharaoh.this.goalTick = 0;
                this.running = false;
            }
            else {
                ++ThePharaoh.this.goalTick;
            }
        }

        /**
         * Clamped at 0; with max 300 the thresholds run 300, 200, 100, 0. Once the threshold is 0,
         * only a health of 0 or less passes the start check.
         */
        private void calculateNextHealth() {
            this.nextStrikeDownHealth = Math.max(
                0,
                this.nextStrikeDownHealth - (ThePharaoh.this.m_21233_() / 3f)
            );
        }

        /**
         * Creates one bolt owned by the boss and aimed at the player; how it moves and hurts is
         * left to GahLightningBolt.
         */
        private void strikeDown(ServerPlayer player) {
            final GahLightningBolt bolt = new GahLightningBolt(ThePharaoh.this, ThePharaoh.this.m_9236_());
            bolt.setTarget(player);
            ThePharaoh.this.m_9236_().m_7967_(bolt);
        }
    }

    /**
     * Picks a player who is far from every friendly, teleports to them and swings once, halfway
     * through a 1.5 s whack phase.
     */
    private class RandomlyTeleportAttackGoal extends Goal {

        private static final int WHACK_TICKS = TimeUtils.secondsToTicks(1.5f);

        @Nullable
        private ServerPlayer target;

        /**
         * Starts only from IDLE after a passing randomCheck(100). findNewTarget first clears the
         * field, so any target from the setter is discarded.
         */
        @Override
        public boolean m_8036_() {
            if (ThePharaoh.this.getEntityState() != Phase.IDLE || !ThePharaoh.this.randomCheck(100)) {
                return false;
            }
            this.findNewTarget();
            return this.target != null;
        }

        /**
         * Continues while the target is alive; tick clears the target at WHACK_TICKS, which ends
         * the goal.
         */
        @Override
        public boolean m_8045_() {
            return this.target != null && this.target.m_6084_();
        }

        @Override
        public void m_8056_() {
            ThePharaoh.this.setEntityState(Phase.WHACK);
            ThePharaoh.this.goalTick = 0;
            if (this.target == null) {
                return;
            }
            EntityUtils.teleportToTarget(
                ThePharaoh.this,
                this.target,
                5
        , false);
        }

        @Override
        public void m_8041_() {
            ThePharaoh.this.setEntityState(Phase.IDLE);
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            if (ThePharaoh.this.goalTick >= RandomlyTeleportAttackGoal.WHACK_TICKS) {
                this.target = null;
            }
            else {
                // The swing fires on exactly one tick, where goalTick equals half of WHACK_TICKS;
                // for example, tick 15 if WHACK_TICKS is 30.
                if (ThePharaoh.this.goalTick == RandomlyTeleportAttackGoal.WHACK_TICKS / 2) {
                        this.swing();
                    }
                ++ThePharaoh.this.goalTick;
            }
        }

        /**
         * Walks the distance-sorted list from its last entry to its first and takes the first
         * player far from all friendlies. The target stays null when nobody qualifies.
         */
        private void findNewTarget() {
            this.target = null;
            final List<ServerPlayer> players = ThePharaoh.this.getPlayersSortedByDistance((ServerLevel) ThePharaoh.this.m_9236_());
            for (int idx = players.size() - 1; idx >= 0; --idx) {
                final ServerPlayer playerToCheck = players.get(idx);
                if (this.isTooFarFromFriendlies(playerToCheck)) {
                    this.target = playerToCheck;
                    return;
                }
            }
        }

        private boolean isTooFarFromFriendlies(ServerPlayer player) {
            final ServerLevel level = (ServerLevel) ThePharaoh.this.m_9236_();
            // With no friendlies no player counts as far, so the attack cannot start.
            if (ThePharaoh.this.getFriendlies(level).isEmpty()) {
                return false;
            }
            return ThePharaoh.this.getFriendlies(level).stream().allMatch(friendly -> this.isTooFarFrom(player, friendly));
        }

        private boolean isTooFarFrom(ServerPlayer player, Mob friendly) {
            // Far means more than twice the friendly's follow range attribute; with a follow range
            // of 16 that is beyond 32 blocks.
            final double threshold = 2. * friendly.m_21133_(Attributes.f_22277_);
            return friendly.m_20270_(player) > threshold;
        }

        /**
         * Hits every player among the entities returned by a 2-block view check from the boss,
         * which need not include the target.
         */
        private void swing() {
            if (this.target == null) {
                return;
            }
            EntityUtils.legacyRaytraceEntitiesInView(ThePharaoh.this, 2.).stream()
                .filter(e -> e instanceof ServerPlayer)
                .map(e -> (ServerPlayer) e)
                .forEach(ThePharaoh.this::m_7327_);
        }
    }
}
