/*
 * Narrows harvest checks for GahLevelBlock blocks. Events that already deny harvest and blocks of
 * other types are left unchanged. The decision uses the block's MiningTool and level together with
 * the item in the player's main hand.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.blocks.GahLevelBlock;
import com.jalmevo.gahoodrpg.common.items.tools.IGahTool;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerHarvestCheckListener extends EventListenerBase<PlayerEvent.HarvestCheck>
{
    public PlayerHarvestCheckListener(PlayerEvent.HarvestCheck event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        if(!event.canHarvest()) return;

        if(!(event.getTargetBlock().m_60734_() instanceof GahLevelBlock levelBlock)) return;

        GahLevelBlock.MiningTool miningTool = levelBlock.getMiningTool();
        int level = levelBlock.getLevel();

        Player player = event.getEntity();
        Item toolUsed = player.m_21120_(InteractionHand.MAIN_HAND).m_41720_();

        // A tool the MiningTool rejects always fails. Levels 0 and 1 accept any tool it allows.
        // Higher levels need an IGahTool whose material tier is at least level minus one, so a
        // level 3 block needs tier 2 or above. Any other tool fails there even if canMine accepted
        // it.
        if(!miningTool.canMine(toolUsed)) {
            event.setCanHarvest(false);
        } else if(level <= 1) {
            event.setCanHarvest(true);
        } else {
            if(toolUsed instanceof IGahTool gahTool) {
                event.setCanHarvest(gahTool.getMaterial().getTier() >= level - 1);
            } else {
                event.setCanHarvest(false);
            }
        }
    }
}
