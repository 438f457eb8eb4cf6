/*
 * Has the druid pick the nearest player, walk slowly toward them while facing them, and fire a
 * rooting vine when the goal stops. Starting finds the target and a first path. Each tick re-aims
 * and re-applies the path at speed 0.25, refreshing it every third tick or once m_77392_ is true,
 * until the SHOOT animation duration has passed. Setting the druid's state to IDLE ends the goal.
 * Stopping fires the vine at whatever target is still set, then clears the target, path and
 * states.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss.druid.ai;

import com.jalmevo.gahoodrpg.common.entities.living.ai.CooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.TheDruid;
import com.jalmevo.gahoodrpg.common.entities.projectile.RootingVine;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;

import org.jetbrains.annotations.Nullable;

public class ShootRootingVineGoal extends CooldownGoal {

    private final TheDruid boss;
    @Nullable
    private Path path;
    private int ticks;

    public ShootRootingVineGoal(TheDruid boss) {
        super(TimeUtils.secondsToTicks(1.5F), true);
        this.boss = boss;
    }

    @Override
    public boolean m_8036_() {
        // The roll is fixed at 15 regardless of health, and all three checks run before allMatch.
        final ArrayList<Boolean> checks = Lists.newArrayList(
            super.m_8036_(),
            this.boss.getEntityState() == TheDruid.DruidState.IDLE,
            this.boss.rollRandom(15)
        );
        if (checks.stream().allMatch(check -> check)) {
            this.boss.setEntityState(TheDruid.DruidState.SHOOT);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return this.boss.getEntityState() == TheDruid.DruidState.SHOOT;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.ticks = 0;
        // If no player is found, path stays null, so the first tick ends the goal.
        this.findTarget();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        // Firing comes before m_6710_(null) because shootProjectile reads the target through
        // m_5448_; clearing it first would skip the shot.
        this.shootProjectile();
        this.boss.m_6710_(null);
        this.path = null;
        this.boss.setAnimationState(TheDruid.DruidAnimationState.IDLE);
        this.boss.setEntityState(TheDruid.DruidState.IDLE);
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        final LivingEntity target = this.boss.m_5448_();
        // A missing target or path returns the shared state to IDLE, which the next m_8045_ check
        // turns into a stop.
        if (target == null || path == null) {
            this.boss.setEntityState(TheDruid.DruidState.IDLE);
            return;
        }

        this.boss.m_21563_().m_24960_(target, 30.0F, 30.0F);
        this.boss.m_21573_().m_26536_(this.path, 0.25);
        this.boss.setAnimationState(TheDruid.DruidAnimationState.SHOOT);

        // The timeout check comes after aiming and moving, so the final tick still turns the druid
        // toward the target before the vine fires on stop.
        if (this.ticks > TheDruid.DruidAnimationState.SHOOT.duration()) {
            this.boss.setEntityState(TheDruid.DruidState.IDLE);
            return;
        }

        // Refreshing every third tick lets the path follow a moving player; a path for which
        // m_77392_ is true is refreshed at once.
        if (this.ticks % 3 == 0 || path.m_77392_()) {
            this.updatePath(target);
        }

        this.ticks++;
    }

    private void findTarget() {
        final Optional<ServerPlayer> closestPlayer = this.boss.getPlayersSortedByDistance(
            (ServerLevel)this.boss.m_9236_()
        ).stream().findFirst();
        // An empty player list leaves any earlier target in place.
        if (closestPlayer.isEmpty()) return;
        this.boss.m_6710_(closestPlayer.get());
        this.updatePath(closestPlayer.get());
    }

    private void updatePath(LivingEntity target) {
        // If m_6570_ gives null, path stays null and the next tick ends the goal.
        this.path = this.boss.m_21573_().m_6570_(target, 1);
    }

    private void shootProjectile() {
        final LivingEntity target = this.boss.m_5448_();
        if (target == null) return;
        final RootingVine projectile = new RootingVine(this.boss);
        projectile.m_6034_(
            this.boss.m_20185_(),
            (this.boss.m_20186_() + this.boss.m_20188_()) / 2,
            this.boss.m_20189_()
        );
        float speed = (float)this.boss.m_21133_(Attributes.f_22279_) * 2.0F;
        // Example: an attribute of 0.3 gives speed 0.6, raised to 0.69 below half health.
        if (this.boss.getHealthPercent() < 0.5F) {
            speed *= 1.15F;
        }
        projectile.shootDirectlyAtEntity(target, speed);
        this.boss.m_9236_().m_7967_(projectile);
    }
}
