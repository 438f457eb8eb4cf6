package com.jalmevo.gahoodrpg.mobs;

import com.jalmevo.gahoodrpg.TestHost;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;

import standin.GameHost;

/** The mobs' tests' world: spawns in x 6000..7000, the player placed by them, ticks that keep the player alive. */
final class MobWorld {
    final GameHost host = TestHost.get();
    /** Lowest player health seen while ticking (health is put back to full after each tick). */
    float lowestHealth;

    MobWorld() {
        // a player another test left dead, in another level or in creative is brought back as a plain one
        if (host.player.m_21224_() || host.player.m_213877_()) host.respawn();
        if (host.player.m_9236_() != host.overworld) host.player.m_264318_(host.overworld, 0.5, 64, 0.5, java.util.Set.of(), 0f, 0f);
        host.player.setCreative(false);
        host.run("/gahoodrpg reset all Player");
        host.player.m_21220_().clear();
        host.player.m_21153_(host.player.m_21233_());
        lowestHealth = host.player.m_21233_();
    }

    /** A spawn as a spawn egg does it: created, placed, finalizeSpawn, added to the overworld. */
    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        return type.m_262496_(host.overworld, BlockPos.m_274561_(x, y, z), MobSpawnType.SPAWN_EGG);
    }

    void placePlayer(double x, double y, double z, float yRot) {
        host.player.m_7678_(x, y, z, yRot, 0);
    }

    /** Ticks until the condition holds (true) or the limit passes (false); the player is healed after each tick. */
    boolean tickUntil(int limit, BooleanSupplier condition) {
        for (int i = 0; i < limit; i++) {
            host.tick(1);
            lowestHealth = Math.min(lowestHealth, host.player.m_21223_());
            host.player.m_21153_(host.player.m_21233_());
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    boolean playerHurt() {
        return lowestHealth < host.player.m_21233_();
    }

    /** The client's copy of a server entity, by its id. */
    @SuppressWarnings("unchecked")
    <T extends Entity> T onClient(T entity) {
        return (T) host.clientLevel.m_6815_(entity.m_19879_());
    }

    <T extends Entity> List<T> inLevel(Class<T> type) {
        return host.overworld.m_6443_(type, new net.minecraft.world.phys.AABB(6000, -1e6, -1e6, 7000, 1e6, 1e6), e -> true);
    }

    void cleanup(Entity... entities) {
        for (Entity entity : entities) if (entity != null) entity.m_146870_();
        // and what they shot, still flying in this area
        inLevel(Entity.class).stream().filter(e -> !(e instanceof net.minecraft.world.entity.player.Player)).forEach(Entity::m_146870_);
        host.tick(1);
        host.player.m_21220_().clear();
        host.player.m_21153_(host.player.m_21233_());
        host.player.m_20095_();
    }
}
