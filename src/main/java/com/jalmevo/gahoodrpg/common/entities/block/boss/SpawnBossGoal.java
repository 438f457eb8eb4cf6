/*
 * Moves a spawner from SPAWNING to FIGHTING within a single start call. It builds the arena,
 * teleports each resolvable fighter around the boss placement, then spawns the boss for the
 * spawner's tier and links the fighters to it. If the boss fails to spawn, the spawner drops into
 * cooldown instead.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import com.jalmevo.gahoodrpg.common.entities.living.boss.GahBossBase;
import com.jalmevo.gahoodrpg.common.items.BossSpawnItem;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;

public class SpawnBossGoal extends Goal {

    private final BossSpawnerBlockEntity blockEntity;

    public SpawnBossGoal(BossSpawnerBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override public boolean m_8036_() {
        // Needs at least one fighter currently in this level; while there are none, the goal won't
        // start even in SPAWNING.
        return !blockEntity.getPlayers().isEmpty() && blockEntity.getState() == BossSpawnerState.SPAWNING;
    }

    @Override public void m_8056_() {
        super.m_8056_();

        final var level = (ServerLevel) blockEntity.getLevelUnsafe();
        final var arenaManager = new BossArenaManager(blockEntity);

        arenaManager.create();
        placePlayers(arenaManager);

        if (!spawnBoss(level, arenaManager)) {
            blockEntity.resetCooldown();
            return;
        }
        blockEntity.setState(BossSpawnerState.FIGHTING);
    }

    private boolean spawnBoss(ServerLevel level, BossArenaManager arenaManager) {
        final int tier = blockEntity.getTier();
        // EntityType's spawn returns null when the entity can't be created or added to the level,
        // and that case is reported as failure.
        GahBossBase<?, ?> boss = BossSpawnItem.getBossType(tier).m_262496_(
                level, arenaManager.getBossPlacement(), MobSpawnType.MOB_SUMMONED
        );
        if (boss == null) {
            return false;
        }
        // Every fighter is added to the boss before health scaling runs, and the boss UUID is
        // stored so the spawner can find it later.
        blockEntity.getPlayers().forEach(boss::addPlayer);
        blockEntity.setBossId(boss.m_20148_());
        boss.scaleHealthToPlayers();
        return true;
    }

    private void placePlayers(BossArenaManager arenaManager) {
        final var players = blockEntity.getPlayers();
        final var bossPos = arenaManager.getBossPlacement();
        // Scatter each player up to 9 blocks away from the boss on both horizontal axes.
        players.forEach(player -> {
            final var random = player.m_217043_();
            // nextInt(10) gives 0 to 9 and the sign is random, so 0 is twice as likely as any
            // other offset; for example, 4 with a false sign gives -4.
            final int randX = random.m_188503_(10) * (random.m_188499_() ? 1 : -1);
            final int randZ = random.m_188503_(10) * (random.m_188499_() ? 1 : -1);
            // Players land at the boss placement's height.
            player.m_6021_(bossPos.m_123341_() + randX, bossPos.m_123342_(), bossPos.m_123343_() + randZ);
        });
    }
}
