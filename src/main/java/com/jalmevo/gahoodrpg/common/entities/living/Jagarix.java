/*
 * Defines a monster whose AI goals coordinate through two values kept by the base class: a
 * JagarixState that works as a lock, and a JagarixAnimationState that picks the animation to play.
 * The melee, ranged and stroll goals can each start only while the state is IDLE, claim their own
 * state as soon as their start check passes, and put both state and animation back to IDLE when
 * they stop. The melee goal walks to the target, pounces, sends an explosion message to clients
 * and damages players nearby when it stops. The ranged goal steps toward the target briefly and
 * then fires one poison shot.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.ai.CooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.ai.FindPlayerTargetGoal;
import com.jalmevo.gahoodrpg.common.entities.projectile.PoisonShot;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class Jagarix extends GahMonsterBase<Jagarix.JagarixState, Jagarix.JagarixAnimationState> {

    /**
     * IDLE, WALK and POUNCE loop until replaced, while SHOOT plays once, so the ranged goal's own
     * tick count decides how long the shot pose is kept.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.jagarix.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("animation.jagarix.walk");
    private static final RawAnimation SHOOT_ANIMATION = RawAnimation.begin().thenPlay("animation.jagarix.shoot");
    private static final RawAnimation POUNCE_ANIMATION = RawAnimation.begin().thenLoop("animation.jagarix.pounce");

    /**
     * Pairs each animation with a tick length, which the attack goals read from the current
     * animation state to bound how long they keep running. value() is the ordinal, and
     * valueToAnimationState indexes values() with it, so reordering the constants changes which
     * animation a stored int maps back to.
     */
    public enum JagarixAnimationState implements GahAnimationState {

        IDLE(IDLE_ANIMATION, TimeUtils.secondsToTicks(2f)),
        WALK(WALK_ANIMATION, TimeUtils.secondsToTicks(1f)),
        SHOOT(SHOOT_ANIMATION, TimeUtils.secondsToTicks(0.5f)),
        POUNCE(POUNCE_ANIMATION, TimeUtils.secondsToTicks(1f));

        private final RawAnimation animation;
        private final int animationTickLength;

        JagarixAnimationState(RawAnimation animation, int animationTickLength) {
            this.animation = animation;
            this.animationTickLength = animationTickLength;
        }

        @Override
        public RawAnimation animation() {
            return animation;
        }

        public int getAnimationTickLength() {
            return animationTickLength;
        }

        @Override
        public int value() {
            return ordinal();
        }
    }

    /**
     * Its ordinal is its value, just as in the animation enum; valueToEntityState reverses it, so
     * an int outside 0..3 throws an index exception there.
     */
    public enum JagarixState implements GahEntityState {
        IDLE,
        WALK,
        SHOOT,
        POUNCE;

        @Override
        public int value() {
            return ordinal();
        }
    }

    public Jagarix(EntityType<? extends GahMonsterBase> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected @Nullable SoundEvent m_7515_() {
        return Sounds.JAGARIX_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return Sounds.JAGARIX_HURT.get();
    }

    @Override
    protected JagarixAnimationState valueToAnimationState(int value) {
        return JagarixAnimationState.values()[value];
    }

    @Override
    protected JagarixState valueToEntityState(int value) {
        return JagarixState.values()[value];
    }

    @Override
    protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        return getAnimationState().animation;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Adds the target-picking goal and three behaviour goals. The stroll goal needs no valid
        // target, so once a target is picked only the two attacks can run.
        f_21346_.m_25352_(1, new JagarixFindTargetGoal());
        f_21345_.m_25352_(7, new JagarixMeleeAttack());
        f_21345_.m_25352_(8, new JagarixRangedAttack());
        f_21345_.m_25352_(9, new JagarixRandomStrollGoal());
    }

    private class JagarixFindTargetGoal extends FindPlayerTargetGoal {

        public JagarixFindTargetGoal() {
            super(Jagarix.this);
        }

        @Override
        public void m_8056_() {
            List<ServerPlayer> sortedPlayers = Jagarix.this.findPlayersSortedByDistance();
            // With no players found, the current target is left as it was.
            if (sortedPlayers.isEmpty()) return;
            boolean targetClosest = !Jagarix.this.rollRandom(4);
            if (sortedPlayers.size() == 1 || targetClosest) {
                Jagarix.this.m_6710_(sortedPlayers.get(0));
            } else {
                // Skip the closest player when picking a random one
                int index = Jagarix.this.m_217043_().m_188503_(sortedPlayers.size());
                // Math.max never returns less than 1, so a draw of 0 also lands on the
                // second-closest player, giving it one more chance than any player farther away.
                Jagarix.this.m_6710_(sortedPlayers.get(Math.max(1, index)));
            }
        }
    }

    private class JagarixMeleeAttack extends CooldownGoal {

        private static final int COOLDOWN = TimeUtils.secondsToTicks(1f);
        /**
         * The entity's bounding box is grown by this many blocks on every side to find the players
         * that the pounce hits.
         */
        private static final double POUNCE_DAMAGE_RANGE = 5D;

        /**
         * pounceTicks counts only after the walk phase ends, and isPathing marks that walk phase.
         * hasShownExplosion decides whether the stop method deals damage.
         */
        private int pounceTicks;
        private Path path;
        private boolean isPathing;
        private boolean hasShownExplosion;

        public JagarixMeleeAttack() {
            super(COOLDOWN);
        }

        @Override
        public boolean m_8036_() {
            // All three checks are computed before allChecksPass sees them, so the range check
            // runs even while the cooldown is not ready. On success the state becomes POUNCE at
            // once, which blocks the other IDLE-gated goals.
            ArrayList<Boolean> checks = Lists.newArrayList(super.m_8036_(),
                    getEntityState() == JagarixState.IDLE,
                    isTargetInMeleeRange());
            if (allChecksPass(checks)) {
                setEntityState(JagarixState.POUNCE);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            if (m_5448_() == null) return false;
            // During the walk phase pounceTicks stays 0, so only losing the target ends the goal.
            // After the pounce starts, with a POUNCE length of 20, for example, the goal keeps
            // running until pounceTicks reaches 21.
            return pounceTicks <= getAnimationState().getAnimationTickLength();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            pounceTicks = 0;

            LivingEntity target = getTargetUnsafe();
            f_21365_.m_148051_(target);
            // The path is computed only here, and continueOnPath reuses it for the whole approach.
            path = m_21573_().m_6570_(target, 1);
            isPathing = true;

            hasShownExplosion = false;

            setAnimationState(JagarixAnimationState.WALK);
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();

            if (isPathing) {
                continueOnPath();
                return;
            }

            pounceTicks++;
            // The explosion fires three quarters of the way through the current animation, using
            // integer division. A length of 20 gives 15, and a length of 10 gives 7.
            if (!hasShownExplosion && pounceTicks >= getAnimationState().getAnimationTickLength() * 3 / 4) {
                hasShownExplosion = true;
                showExplosion();
            }
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // The cast assumes this goal runs only in a server level.
            ServerLevel serverLevel = (ServerLevel) m_9236_();
            setAnimationState(JagarixAnimationState.IDLE);
            setEntityState(JagarixState.IDLE);
            // Runs only once the pounce explosion has been shown, so an early stop while walking
            // deals no damage.
            if (hasShownExplosion) damageNearbyPlayers(serverLevel);
        }

        private void continueOnPath() {
            ServerLevel level = (ServerLevel) m_9236_();
            // The path is followed only on server ticks divisible by 10, so the switch from
            // walking to pouncing is decided at most once every 10 ticks.
            if (level.m_7654_().m_129921_() % 10 != 0) return;
            // While this call returns true the walk goes on. A false result plays the pounce sound
            // and starts the POUNCE animation, and pounceTicks then counts from the next tick.
            if (m_21573_().m_26536_(path, 1)) return;

            m_216990_(Sounds.JAGARIX_POUNCE.get());
            setAnimationState(JagarixAnimationState.POUNCE);
            isPathing = false;
        }

        private void damageNearbyPlayers(ServerLevel level) {
            List<ServerPlayer> damagedPlayers = EntityUtils.getTargetablePlayers(level, m_20191_().m_82400_(POUNCE_DAMAGE_RANGE));
            // Each player that EntityUtils returns as targetable inside the grown box gets one
            // m_7327_ call from the Jagarix.
            damagedPlayers.forEach(Jagarix.this::m_7327_);
        }

        private void showExplosion() {
            ServerLevel serverLevel = (ServerLevel) m_9236_();
            // The explosion is centred on where the Jagarix stands at that moment, not on the
            // target.
            Vec3 location = new Vec3(m_20185_(), m_20186_(), m_20189_());
            sendExplosionMessage(serverLevel, location);
        }

        private void sendExplosionMessage(ServerLevel level, Vec3 location) {
            ClientMagicExplosion.Message message = new ClientMagicExplosion.Message(location.f_82479_, location.f_82480_, location.f_82481_);
            NetworkChannel.sendToClientsInLevel(level, message);
        }
    }

    private class JagarixRangedAttack extends CooldownGoal {

        /**
         * The shot can repeat at most once every two seconds, twice the melee cooldown.
         */
        private static final int COOLDOWN = TimeUtils.secondsToTicks(2f);
        /**
         * Caps the approach so the goal turns to shooting quickly, even when the path is still
         * being followed.
         */
        private static final int MAX_PATH_TICKS = TimeUtils.secondsToTicks(0.25f);

        private int animationTicks;

        private Path path;
        private int pathingTicks;
        private boolean isPathing;

        private boolean hasShot;

        public JagarixRangedAttack() {
            super(COOLDOWN);
        }

        @Override
        public boolean m_8036_() {
            // Needs only a valid target, not melee range, so this goal can start at any distance
            // while the state is IDLE.
            ArrayList<Boolean> checks = Lists.newArrayList(super.m_8036_(),
                    getEntityState() == JagarixState.IDLE,
                    isTargetValid());
            if (allChecksPass(checks)) {
                setEntityState(JagarixState.SHOOT);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            if (!isTargetValid()) return false;
            // animationTicks stays 0 while pathing, so the approach phase never ends the goal by
            // itself. After the shot, the SHOOT length bounds the rest of the goal.
            return animationTicks <= getAnimationState().getAnimationTickLength();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();

            LivingEntity target = getTargetUnsafe();
            // The path is computed once and is followed for at most MAX_PATH_TICKS.
            path = m_21573_().m_6570_(target, 0);
            isPathing = true;
            hasShot = false;
            pathingTicks = 0;
            animationTicks = 0;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Stopping deals no damage, because the projectile carries the attack.
            setEntityState(JagarixState.IDLE);
            setAnimationState(JagarixAnimationState.IDLE);
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            if (!isTargetValid()) return;
            // The facing call runs every tick before the phase check, so the Jagarix turns toward
            // the target while stepping and while shooting.
            m_21391_(getTargetUnsafe(), 30f, 30f);

            if (isPathing) {
                continueOnPath();
                return;
            }

            // The shot is retried each tick until it spawns, but animationTicks advances either
            // way, so a shot that keeps failing still ends the goal once the current animation's
            // length is passed.
            if (!hasShot) shoot();
            animationTicks++;
        }

        private void continueOnPath() {
            pathingTicks++;
            // The phase ends on the first tick after the cap or when following the path fails. For
            // example, with a cap of 5 ticks the approach lasts at most 6 ticks, and the m_26573_
            // call follows.
            if (pathingTicks > MAX_PATH_TICKS || !m_21573_().m_26536_(path, 0.25)) {
                isPathing = false;
                m_21573_().m_26573_();
            }
        }

        private void shoot() {
            if (m_5448_() == null) return;
            PoisonShot projectile = new PoisonShot(Jagarix.this);
            projectile.shootDirectlyAtEntity(getTargetUnsafe(), 1.5f);

            // If the level refuses to add the projectile, no sound plays, the animation stays the
            // same and hasShot stays false, so the next tick tries again.
            if (!m_9236_().m_7967_(projectile)) return;
            m_216990_(Sounds.POISON_SHOT_SHOOT.get());
            setAnimationState(JagarixAnimationState.SHOOT);
            hasShot = true;
        }
    }

    private class JagarixRandomStrollGoal extends WaterAvoidingRandomStrollGoal {
        public JagarixRandomStrollGoal() {
            super(Jagarix.this, 1D);
        }

        @Override
        public boolean m_8036_() {
            // Starts only without a valid target, and claims WALK so that the attack goals cannot
            // start while it runs.
            ArrayList<Boolean> checks = Lists.newArrayList(super.m_8036_(),
                    getEntityState() == JagarixState.IDLE,
                    !isTargetValid());
            if (allChecksPass(checks)) {
                setEntityState(JagarixState.WALK);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // Any non-null target, valid or not, ends the stroll, so an attack goal can take over
            // from the next tick.
            return super.m_8045_() && m_5448_() == null;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(JagarixAnimationState.WALK);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            setEntityState(JagarixState.IDLE);
            setAnimationState(JagarixAnimationState.IDLE);
        }
    }
}
