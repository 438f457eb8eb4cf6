/*
 * Boss fight goal for a spawner. m_8036_ is true only while the spawner state is FIGHTING, m_8045_
 * is always false, and m_8056_ runs the checks. The boss is checked first: if it is missing, if
 * m_6084_ is false for it, or if it is below the arena limit, the fight ends. Players are checked
 * only when the boss check passes. Ending a fight destroys the arena, returns listed players, may
 * play a sound and resets the spawner cooldown. A win also drops loot.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.entities.living.boss.GahBossBase;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;

public class BossFightGoal extends Goal {

  private final BossSpawnerBlockEntity blockEntity;

  public BossFightGoal(final BossSpawnerBlockEntity blockEntity) {
    this.blockEntity = blockEntity;
  }

  @Override
  public boolean m_8036_() {
    return blockEntity.getState() == BossSpawnerState.FIGHTING;
  }

  @Override
  public boolean m_8045_() {
    return false;
  }

  @Override
  public void m_8056_() {
    super.m_8056_();
    final ServerLevel level = (ServerLevel) blockEntity.getLevelUnsafe();
    // The || short-circuits, so players are checked only while checkBoss reports the fight still
    // running.
    if (!checkBoss(level) || !checkPlayers(level)) {
      return;
    }
  }

  private boolean checkBoss(final ServerLevel level) {
    final Optional<GahBossBase<?, ?>> boss = blockEntity.findBoss();
    if (boss.isEmpty()) {
      finishBoss(level, true);
      return false;
    }
    // When m_6084_ is false, the fight counts as won and loot is handed out.
    if (!boss.get().m_6084_()) {
      finishBossWithReward(boss.get(), level);
      return false;
    }

    final BossArenaManager arenaManager = new BossArenaManager(blockEntity);
    // The limit is the y of the boss placement after m_6625_(3). A boss below it is removed and
    // the fight ends as a failure, with no loot.
    if (boss.get().m_20186_() < arenaManager.getBossPlacement().m_6625_(3).m_123342_()) {
      boss.get().m_146870_();
      finishBoss(level, true);
      return false;
    }
    return true;
  }

  private boolean checkPlayers(final ServerLevel level) {
    final List<ServerPlayer> players = blockEntity.getPlayers();
    final BossArenaManager arenaManager = new BossArenaManager(blockEntity);

    // A player for whom m_21224_ is true is only dropped from the list, with no teleport or sound.
    for (ServerPlayer player : players) {
      if (player.m_21224_()) {
        blockEntity.removePlayer(player);
        continue;
      }

      if (player.m_20186_() < arenaManager.getBossPlacement().m_6625_(3).m_123342_()) {
        movePlayerBack(player);
        EntityUtils.playSound(player, Sounds.BOSS_FAIL.get(), 1.0f);
        blockEntity.removePlayer(player);
      }
    }

    // Re-reads the list after the removals above; with nobody left, the boss is removed and the
    // fight fails.
    if (blockEntity.getPlayers().isEmpty()) {
      blockEntity.findBoss().ifPresent(Entity::m_146870_);
      finishBoss(level, true);
      return false;
    }

    return true;
  }

  private void finishBoss(final ServerLevel level, final boolean playFailMusic) {
    final BlockPos pos = blockEntity.m_58899_();
    final BossArenaManager arenaManager = new BossArenaManager(blockEntity);

    arenaManager.destroy();
    // Only players still in the list are moved here; players removed earlier were already handled
    // when they were removed.
    blockEntity.getPlayers().forEach(this::movePlayerBack);
    if (playFailMusic) {
      WorldUtils.playSound(level, Sounds.BOSS_FAIL.get(), pos, 1.0f);
    }
    blockEntity.resetCooldown();
  }

  private void finishBossWithReward(final LivingEntity boss, final ServerLevel level) {
    // finishBoss is told to skip the fail sound, so only BOSS_SUCCEED plays for a win.
    finishBoss(level, false);

    final BlockPos pos = blockEntity.m_58899_();
    WorldUtils.playSound(level, Sounds.BOSS_SUCCEED.get(), pos, 1.0f);

    new BossLootGenerator().getLoot(boss, level)
        .forEach(stack -> Block.m_49840_(level, pos, stack));
  }

  private void movePlayerBack(final ServerPlayer player) {
    final BlockPos center = blockEntity.getPlayerSpawnPosition(player);
    player.m_6021_(center.m_123341_(), center.m_123342_(), center.m_123343_());
  }
}
