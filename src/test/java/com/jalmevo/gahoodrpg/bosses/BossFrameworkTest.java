package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Chieftainer;
import com.jalmevo.gahoodrpg.common.entities.living.boss.TheEnraged;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class BossFrameworkTest {

    @AfterEach
    void cleanUp() {
        Arena.cleanUp();
    }

    @Test
    void bossBarAndMusicFollowTheFightAndStopWithTheBoss() {
        GameHost host = Arena.at(7100, 7000);
        List<String> stops = GahoodRPGClient.getInstance().getSoundManager().stopRequests();
        stops.clear();
        ServerPlayer second = Arena.otherPlayer("Second", 7096.5, 7000.5);
        TheEnraged boss = LivingEntityRegistry.THE_ENRAGED.get().m_262496_(host.overworld, new BlockPos(7100, 64, 7000), MobSpawnType.MOB_SUMMONED);
        float base = boss.m_21233_();
        // as the boss spawner starts a fight of two: both fighters added, then health scaled to them
        boss.addPlayer(host.player);
        boss.addPlayer(second);
        boss.scaleHealthToPlayers();
        assertEquals(2 * base, boss.m_21233_(), 1e-3);
        assertEquals(boss.m_21233_(), boss.m_21223_(), 1e-3);
        host.tick(1);
        // the fighters see the bar; the music goal first silences the clients, then plays boss music
        assertEquals(List.of(host.player, second), List.copyOf(boss.getBossEvent().m_8324_()));
        assertEquals(List.of("*"), stops); // (only the player has a client here)
        assertEquals(host.server.m_129921_(), boss.getLastMusicTick());

        boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 40f);
        host.tick(1);
        assertTrue(boss.getBossEvent().m_142717_() < 1f);
        assertEquals(boss.m_21223_() / boss.m_21233_(), boss.getBossEvent().m_142717_(), 1e-6);

        // a boss that leaves the level stops its music on the fighters' clients and clears its bar
        boss.m_146870_();
        assertEquals(List.of("*", "gahoodrpg:boss_music MUSIC"), stops);
        assertTrue(boss.getBossEvent().m_8324_().isEmpty());
    }

    @Test
    void worldBossGathersNearbyPlayersAndScalesToThePeak() {
        GameHost host = Arena.at(7200, 7000);
        Chieftainer boss = LivingEntityRegistry.CHIEFTAINER.get().m_262496_(host.overworld, new BlockPos(7200, 64, 7000), MobSpawnType.MOB_SUMMONED);
        boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), boss.m_21233_() / 2);
        float fraction = boss.m_21223_() / boss.m_21233_();
        ServerPlayer second = Arena.otherPlayer("Second", 7196.5, 7000.5);
        ServerPlayer far = Arena.otherPlayer("Far", 7260.5, 7000.5);
        assertTrue(Arena.tickUntil(() -> boss.getPlayerCount() > 0, 21));
        // within 50 blocks: the player and the second one; the third is 60 blocks away
        assertEquals(2, boss.getPlayerCount());
        assertEquals(2, boss.getMaxPlayerCount());
        // the health fraction is kept (a world boss's tiered health already sits at the 1024 max-health cap)
        assertEquals(fraction, boss.m_21223_() / boss.m_21233_(), 1e-4);
        String more = "message.gahoodrpg.boss.more_players";
        assertTrue(host.player.getReceivedMessages().stream().anyMatch(m -> m.getString().equals(more)));
        assertTrue(second.getReceivedMessages().stream().anyMatch(m -> m.getString().equals(more)));
        assertTrue(far.getReceivedMessages().isEmpty());

        // the count drops when the second leaves, but the peak stays
        second.m_146870_();
        Arena.tickUntil(() -> false, 20);
        assertEquals(1, boss.getPlayerCount());
        assertEquals(2, boss.getMaxPlayerCount());
    }
}
