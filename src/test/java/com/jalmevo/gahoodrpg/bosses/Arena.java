package com.jalmevo.gahoodrpg.bosses;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.entities.living.boss.GahBossBase;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.AABB;

import standin.GameHost;

/** What the boss, trade and world-data tests (area x 7000..8000) do to stage a fight. */
final class Arena {

    private Arena() {}

    /** A fresh player standing at (x+4, 64, z) on a 41x41 floor at y 63 centred on (x, z). */
    static GameHost at(int x, int z) {
        GameHost host = TestHost.get();
        // a player another test left dead or in creative comes back as a plain one
        if (host.player.m_21224_() || host.player.m_213877_()) host.respawn();
        host.player.setCreative(false);
        host.run("/gahoodrpg reset all Player");
        host.player.m_21153_(host.player.m_21233_());
        host.player.getReceivedMessages().clear();
        for (int dx = -20; dx <= 20; dx++) {
            for (int dz = -20; dz <= 20; dz++) {
                host.overworld.m_7731_(new BlockPos(x + dx, 63, z + dz), Blocks.BOSS_ROOM_FLOOR.get().m_49966_(), 3);
            }
        }
        host.player.m_7678_(x + 4.5, 64, z + 0.5, 0f, 0f);
        return host;
    }

    /** Spawns a boss as the boss spawner's SpawnBossGoal does: the type spawned, the fighters added, health scaled. */
    static <T extends GahBossBase<?, ?>> T boss(EntityType<T> type, int x, int z) {
        GameHost host = TestHost.get();
        T boss = type.m_262496_(host.overworld, new BlockPos(x, 64, z), MobSpawnType.MOB_SUMMONED);
        boss.addPlayer(host.player);
        boss.scaleHealthToPlayers();
        return boss;
    }

    /** Another player, on the server only (no client here), standing at (x, 64, z). */
    static ServerPlayer otherPlayer(String name, double x, double z) {
        GameHost host = TestHost.get();
        ServerPlayer player = new ServerPlayer(host.server, host.overworld, new GameProfile(UUID.randomUUID(), name));
        new ServerGamePacketListenerImpl(player);
        player.m_7678_(x, 64, z, 0f, 0f);
        host.overworld.m_7967_(player);
        return player;
    }

    /** Ticks one at a time until the condition holds (at most max ticks), healing the player after each tick. */
    static boolean tickUntil(BooleanSupplier condition, int max) {
        GameHost host = TestHost.get();
        for (int i = 0; i < max; i++) {
            host.tick(1);
            boolean done = condition.getAsBoolean();
            host.player.m_21153_(host.player.m_21233_());
            if (done) return true;
        }
        return false;
    }

    static <T extends Entity> List<T> spawned(Class<T> type) {
        return TestHost.get().overworld.m_6443_(type, new AABB(7000, -100, -1000, 8000, 400, 10000), e -> !e.m_213877_());
    }

    /** Takes out everything a test left in the area and gives the player back a clean state. */
    static void cleanUp() {
        GameHost host = TestHost.get();
        spawned(Entity.class).stream().filter(e -> e != host.player).forEach(Entity::m_146870_);
        host.player.m_150109_().m_6211_();
        host.player.m_21153_(host.player.m_21233_());
        host.player.m_20331_(false);
        host.player.getReceivedMessages().clear();
        host.run("/gahoodrpg reset all Player");
        host.player.m_7678_(0.5, 0, 0.5, 0f, 0f);
    }
}
