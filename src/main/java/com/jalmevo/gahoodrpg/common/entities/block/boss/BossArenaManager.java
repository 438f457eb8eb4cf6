/*
 * Builds and removes a boss arena floor around a point derived from the spawner position. create
 * and destroy share one breadth-first flood over the eight horizontal neighbours at a single
 * height, starting just under the boss placement. create lays BOSS_ROOM_FLOOR and clears seven
 * blocks above each floor block. destroy replaces floor-level blocks until it reaches one where
 * m_60795_ is true.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class BossArenaManager {

  private final BlockPos bossSpawnerPos;
  private final ServerLevel level;

  public BossArenaManager(final BossSpawnerBlockEntity blockEntity) {
    bossSpawnerPos = blockEntity.m_58899_();
    // The cast means a manager can only be built for a spawner whose level is a ServerLevel; any
    // other level makes it throw ClassCastException.
    level = (ServerLevel) blockEntity.getLevelUnsafe();
  }

  public void create() {
    final BlockPos center = getBossPlacement().m_7495_();
    final Predicate<BlockPos> distanceCheck = new Predicate<>() {
      @Override
      public boolean test(final BlockPos blockPos) {
        return Math.abs(center.m_123341_() - blockPos.m_123341_()) >
                   30 ||
                   Math.abs(center.m_123343_() - blockPos.m_123343_()) >
                       30;
      }
    };

    bfs(center, ctx -> {
      final BlockPos next = ctx.pos();
      // Rings are dequeued in order of distance, so every spot within 30 on both x and z is
      // floored before the first spot at 31 ends the walk. That gives a 61 by 61 square, which is
      // 3721 floor blocks.
      if (distanceCheck.test(next)) {
        return false;
      }
      level.m_7731_(next, Blocks.BOSS_ROOM_FLOOR.get().m_49966_(), 3);

      // Clear the space above the floor
      BlockPos above = next.m_7494_();
      for (int i = 0; i < 7; ++i) {
        if (!level.m_8055_(above).m_60795_()) {
          level.m_7731_(above, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        }
        above = above.m_7494_();
      }
      return true;
    });
  }

  public void destroy() {
    final BlockPos center = getBossPlacement().m_7495_();
    bfs(center, ctx -> {
      final BlockPos next = ctx.pos();
      if (level.m_8055_(next).m_60795_()) {
        return false;
      }
      level.m_7731_(next, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
      return true;
    });
  }

  private void bfs(final BlockPos start, final Function<BFSContext, Boolean> onNext) {
    final LinkedList<BlockPos> queue = new LinkedList<>();
    final HashSet<BlockPos> visited = new HashSet<>();
    queue.offer(start);

    while (!queue.isEmpty()) {
      // Neighbours are queued without a visited check, so the same position can appear several
      // times; repeats are skipped here.
      final BlockPos next = queue.poll();
      if (visited.contains(next)) {
        continue;
      }

      visited.add(next);
      // A false return ends the entire walk, not just that branch, and any positions still queued
      // are dropped.
      if (!onNext.apply(new BFSContext(next))) {
        break;
      }

      for (int i = -1; i <= 1; ++i) {
        for (int j = -1; j <= 1; ++j) {
          if (i == 0 && j == 0) {
            continue;
          }
          queue.offer(
              new BlockPos(next.m_123341_() + i, next.m_123342_(), next.m_123343_() + j));
        }
      }
    }
  }

  private record BFSContext(BlockPos pos) {}

  public BlockPos getBossPlacement() {
    return bossSpawnerPos.m_175288_(200).m_7494_();
  }
}
