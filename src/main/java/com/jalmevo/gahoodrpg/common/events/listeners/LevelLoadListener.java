/*
 * Makes sure a boss spawn table block stands at BossSpawnTable.BOSS_ROOM_SPAWN_LOCATION whenever a
 * level in the boss-room dimension loads and m_5776_ reports false. If the block is already there,
 * the load changes nothing.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.blocks.BossSpawnTable;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.LevelEvent;

public class LevelLoadListener extends EventListenerBase<LevelEvent.Load> {

    public LevelLoadListener(LevelEvent.Load event) {
        super(event);
    }

    @Override
    public void onEvent() {
        LevelAccessor level = event.getLevel();
        if (level.m_5776_() || !WorldUtils.isBossRoomDimension(level)) { return; }
        // Checking first keeps repeated loads from replacing an existing block.
        if (level.m_8055_(BossSpawnTable.BOSS_ROOM_SPAWN_LOCATION).m_60713_(Blocks.BOSS_SPAWN_TABLE.get())) {
            return;
        }
        // Flag 3: update neighbours and send the change to clients
        level.m_7731_(
                BossSpawnTable.BOSS_ROOM_SPAWN_LOCATION,
                Blocks.BOSS_SPAWN_TABLE.get().m_49966_(),
                3
        );
    }
}
