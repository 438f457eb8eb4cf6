/*
 * Runs the gathering phase of a boss spawner as a goal on its selector. The goal starts when the
 * spawner enters PREPARING and shows a green boss bar that drains from full to empty over
 * PREPARE_TICKS. Every fifth tick, it refills the bar's audience with up to four nearby players.
 * When the bar reaches zero the goal stops. If nobody is on the bar, the spawner goes to cooldown;
 * otherwise those players become the fighters and the spawner moves to SPAWNING.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;

import java.util.Comparator;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class PreparePlayersGoal extends Goal {

    private static final int PREPARE_TICKS = TimeUtils.secondsToTicks(5.0f);
    private final BossSpawnerBlockEntity blockEntity;
    private int ticks;
    private final ServerBossEvent event;

    public PreparePlayersGoal(BossSpawnerBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
        this.ticks = 0;
        this.event = new ServerBossEvent(
                Component.m_237115_("boss.gahoodrpg.preparing"),
                BossEvent.BossBarColor.GREEN,
                BossEvent.BossBarOverlay.PROGRESS
        );
    }

    @Override public boolean m_8036_() {
        return blockEntity.getState() == BossSpawnerState.PREPARING;
    }

    @Override public boolean m_183429_() {
        return true;
    }

    /**
     * Keeps running until the bar's progress reaches 0, which updateProgress sets once ticks
     * reaches PREPARE_TICKS.
     */
    @Override public boolean m_8045_() {
        return event.m_142717_() > 0f;
    }

    @Override public void m_8056_() {
        super.m_8056_();
        // Clears the previous fighters and refills the bar to full so that canContinueToUse holds
        // from the first tick.
        blockEntity.setPlayers(Lists.newArrayList());
        event.m_142711_(1.0f);
        ticks = 0;
        WorldUtils.playSound(
                blockEntity.getLevelUnsafe(),
                Sounds.BOSS_ENGAGE.get(),
                blockEntity.m_58899_(), 1.0f
        );
    }

    @Override public void m_8041_() {
        super.m_8041_();
        // The bar's audience at the moment it emptied decides who fights.
        final var players = event.m_8324_().stream().toList();
        // With nobody nearby, the attempt ends in cooldown and no fighters are set.
        if (players.isEmpty()) {
            blockEntity.resetCooldown();
            return;
        }
        blockEntity.setPlayers(players);
        event.m_7706_();
        blockEntity.setState(BossSpawnerState.SPAWNING);
    }

    @Override public void m_8037_() {
        super.m_8037_();
        final var level = (ServerLevel)blockEntity.getLevelUnsafe();
        // ticks starts at 0, so players are gathered on the first tick and then every fifth tick.
        if (ticks % 5 == 0) {
            locatePlayers(level);
        }
        updateProgress();
        ticks++;
    }

    // Rebuilds the bar's audience from the four nearest targetable players around the spawner.
    private void locatePlayers(ServerLevel level) {
        // Clearing first drops players who left the area since the last scan.
        event.m_7706_();
        // The spawner's one-block box grown by 3 on every side, which gives a 7 by 7 by 7 block
        // region.
        final var box = new AABB(blockEntity.m_58899_()).m_82400_(3.0);
        // Players are ranked by squared distance to the spawner block's centre, so the four
        // closest win when more are inside the box.
        EntityUtils.getTargetablePlayers(level, box).stream()
                .sorted(Comparator.comparingDouble(player -> player.m_20238_(blockEntity.m_58899_().m_252807_())))
                .limit(4)
                .forEach(event::m_6543_);
    }

    private void updateProgress() {
        // The bar drains linearly and is clamped at 0: ticks equal to PREPARE_TICKS / 2 give 0.5,
        // and ticks at or past PREPARE_TICKS give 0.
        final float newProgress = Math.max(0f, 1f - (float)ticks / PREPARE_TICKS);
        event.m_142711_(newProgress);
    }
}
