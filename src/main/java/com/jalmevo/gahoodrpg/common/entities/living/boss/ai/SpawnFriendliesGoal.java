/*
 * Lets a boss summon helper monsters when the goal starts, and optionally remove them when it
 * stops. A subclass supplies how many to spawn and builds each one by index in createFriendly,
 * typically through tryCreateFriendly. tryCreateFriendly climbs from a point to open space and
 * spawns the entity there. Every monster returned is registered through the boss's addFriendly.
 * When clearFriendliesOnStop is set, stopping calls clearFriendlies on the boss's level.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss.ai;

import com.jalmevo.gahoodrpg.common.entities.living.boss.GahBossBase;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class SpawnFriendliesGoal extends Goal {

    private final GahBossBase<?, ?> boss;
    /**
     * When true, m_8041_ asks the boss to clear its friendlies as the goal stops.
     */
    private final boolean clearFriendliesOnStop;

    public SpawnFriendliesGoal(GahBossBase<?, ?> boss, boolean clearFriendliesOnStop) {
        this.boss = boss;
        this.clearFriendliesOnStop = clearFriendliesOnStop;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // getSpawnCount is read again on every pass. An empty Optional from createFriendly just
        // skips that index, so fewer helpers than the count may be registered.
        for (int i = 0; i < this.getSpawnCount(); i++) {
            final Optional<? extends Monster> friendlyMonster = this.createFriendly(i);
            friendlyMonster.ifPresent(this.boss::addFriendly);
        }
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        if (this.clearFriendliesOnStop) {
            // The cast assumes the boss lives in a ServerLevel; any other Level throws
            // ClassCastException here.
            this.boss.clearFriendlies((ServerLevel)this.boss.m_9236_());
        }
    }

    protected Optional<? extends Monster> tryCreateFriendly(EntityType<? extends Monster> friendlyType, Vec3 location) {
        // Coordinates are floored, so a coordinate of -0.5 becomes block -1, not 0.
        BlockPos pos = new BlockPos((int)Math.floor(location.f_82479_), (int)Math.floor(location.f_82480_), (int)Math.floor(location.f_82481_));
        final Level level = this.boss.m_9236_();
        double y = location.f_82480_;
        final double maxY = y + 15;
        // Move upwards until an air block is found, at most 15 blocks
        while (WorldUtils.isNotAir(level, pos) && y < maxY) {
            // Example: from y 64.3 with non-air at blocks 64 and 65, y steps to 65.3 and then
            // 66.3, and the search ends at block 66. The cap is y < start + 15.
            y++;
            pos = new BlockPos((int) Math.floor(location.f_82479_), (int) Math.floor(y), (int) Math.floor(location.f_82481_));
        }

        // The loop can stop on the cap while still on a filled block, so this recheck refuses to
        // spawn inside it.
        if (WorldUtils.isNotAir(level, pos)) return Optional.empty();
        Monster monster = friendlyType.m_262496_(
            (ServerLevel)this.boss.m_9236_(),
            pos,
            MobSpawnType.MOB_SUMMONED
        );
        // A null from the spawn call becomes an empty Optional, which m_8056_ skips.
        if (monster == null) return Optional.empty();
        return Optional.of(monster);
    }

    protected abstract int getSpawnCount();
    protected abstract Optional<? extends Monster> createFriendly(int spawnIndex);
}
