/*
 * Makes the druid walk through a chain of random points near itself and summon a chomplant at each
 * one it reaches. Starting the goal queues the points; each tick then runs a small state machine.
 * In WALK it follows a path to the next queued point. In PLANT it holds the plant animation for a
 * while, spawns the chomplant, and goes back to WALK. The goal ends when the queue runs dry and
 * the internal state falls to IDLE; stopping then resets the druid's shared state and animation to
 * IDLE.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss.druid.ai;

import com.jalmevo.gahoodrpg.common.entities.living.ai.CooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.TheDruid;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class PlantChomplantGoal extends CooldownGoal {

    /**
     * Horizontal distance, in blocks, between one planting point and the next in the chain.
     */
    private static final double CHOMPLANT_PLANT_RANGE = 5D;

    private static enum GoalState {
        IDLE, WALK, PLANT
    }

    private final TheDruid boss;
    private final LinkedList<BlockPos> chomplantPositions;
    @Nullable
    private Path path;
    private int pathTicks = 0;
    private int plantTicks = 0;
    private GoalState state = GoalState.IDLE;

    public PlantChomplantGoal(TheDruid boss) {
        super(TimeUtils.secondsToTicks(5));
        this.boss = boss;
        this.chomplantPositions = new LinkedList<>();
    }

    @Override
    public boolean m_8036_() {
        // The roll is 10 below half health and 30 otherwise. The list is built eagerly, so the
        // cooldown check, the state check and rollRandom all run on every call, not just until one
        // fails.
        final int randomRoll = this.boss.getHealthPercent() < 0.5F ? 10 : 30;
        final ArrayList<Boolean> checks = Lists.newArrayList(
            super.m_8036_(),
            this.boss.getEntityState() == TheDruid.DruidState.IDLE,
            this.boss.rollRandom(randomRoll)
        );
        if (checks.stream().allMatch(check -> check)) {
            // Claiming PLANT before starting keeps the other druid goals, which all require IDLE,
            // from starting.
            this.boss.setEntityState(TheDruid.DruidState.PLANT);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Uses this goal's own GoalState, not DruidState; only tickPath sets it back to IDLE.
        return this.state != GoalState.IDLE;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.pathTicks = 0;
        this.queueChomplantPositions();
        this.state = GoalState.WALK;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.boss.setEntityState(TheDruid.DruidState.IDLE);
        this.boss.setAnimationState(TheDruid.DruidAnimationState.IDLE);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        switch(this.state){
            case PLANT -> tickPlant();
            case WALK -> tickPath();
            default -> {}
        }
    }

    private void tickPath() {
        // A null path means the last point was reached or no path was found, so this polls queued
        // points until one yields a path. Points that give a null path are dropped.
        while (this.path == null) {
            if(this.chomplantPositions.isEmpty()) {
                this.state = GoalState.IDLE;
                return;
            }
            final BlockPos nextPosition = this.chomplantPositions.poll();
            if (nextPosition == null) {
                this.state = GoalState.IDLE;
                return;
            }
            this.path = this.boss.m_21573_().m_7864_(nextPosition, 1);
        }

        this.boss.setAnimationState(TheDruid.DruidAnimationState.WALK);
        // The path is re-applied every other tick. When m_26536_ rejects it or m_77392_ is true,
        // the druid plants where it currently stands, which may not be exactly the queued point.
        if (this.pathTicks % 2 == 0) {
            if (!this.boss.m_21573_().m_26536_(this.path, 1) ||
                this.path.m_77392_()
            ) {
                this.path = null;
                this.plantChomplant();
            }
        }
        this.pathTicks++;
    }

    private void queueChomplantPositions() {
        // One point per player returned by getPlayers, plus one below half health; for example,
        // two players at 40% health give three attempts.
        int numPlants = this.boss.getPlayers((ServerLevel) this.boss.m_9236_()).size();
        final float healthPercent = this.boss.getHealthPercent();
        if (healthPercent < 0.5F) {
            numPlants++;
        }

        Vec3 nextPosition = this.boss.m_20318_(1);
        for (int times = 0; times < numPlants; times++) {
            final Optional<BlockPos> nextPos = this.boss.generateRandomPositionFrom(
                nextPosition,
                CHOMPLANT_PLANT_RANGE
            );
            if (nextPos.isPresent()) {
                final BlockPos pos = nextPos.get();
                this.chomplantPositions.offer(pos);
                // Each accepted point becomes the centre of the next search, so the points form a
                // walk rather than a ring around the boss. A failed attempt is not retried and
                // leaves the centre unchanged.
                nextPosition = pos.m_252807_();
            }
        }
    }

    private void tickPlant() {
        this.boss.setAnimationState(TheDruid.DruidAnimationState.PLANT);
        // The check is inclusive: with a duration of 20 ticks, 21 calls only count up and the 22nd
        // spawns.
        if (this.plantTicks <= TheDruid.DruidAnimationState.PLANT.duration()) {
            this.plantTicks += 1;
            return;
        }

        final ServerLevel serverLevel = (ServerLevel)this.boss.m_9236_();
        // The chomplant appears one block above m_20097_ of the druid, and the spawn result is not
        // checked.
        LivingEntityRegistry.CHOMPLANT.get().m_262496_(
            serverLevel,
            this.boss.m_20097_().m_7494_(),
            MobSpawnType.MOB_SUMMONED
        );
        this.state = GoalState.WALK;
        // Resetting pathTicks to an even 0 makes the next WALK tick re-apply the path at once.
        this.pathTicks = 0;
    }

    private void plantChomplant() {
        this.state = GoalState.PLANT;
        this.plantTicks = 0;
    }
}
