/*
 * On every server-side level tick, advances the world's raid tracker and spawns a CHIEFTAINER at
 * any position the tracker reports as a successful raid. The saved data is fetched through
 * GahWorldSavedData.load with the level's m_7654_ value. m_77762_ is called on it only when tick
 * returns true.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.data.GahWorldSavedData;
import com.jalmevo.gahoodrpg.common.data.RaidTracker;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class LevelTickListener extends EventListenerBase<TickEvent.LevelTickEvent> {

    public LevelTickListener(TickEvent.LevelTickEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        if (event.side == LogicalSide.CLIENT) { return; }
        // The cast is reached only after the client-side return above.
        ServerLevel level = (ServerLevel)event.level;
        GahWorldSavedData gahWorldData = GahWorldSavedData.load(level.m_7654_());
        RaidTracker raidTracker = gahWorldData.getRaidTracker();
        if (raidTracker.tick(level)) {
            gahWorldData.m_77762_();
        }
        // This lookup runs every tick, whether or not tick returned true.
        Optional<BlockPos> successfulRaidLocation = raidTracker.findSuccessfulRaidPosition(level);
        if (successfulRaidLocation.isPresent()) {
            LivingEntityRegistry.CHIEFTAINER.get().m_262496_(level, successfulRaidLocation.get(), MobSpawnType.MOB_SUMMONED);
        }
    }
}
