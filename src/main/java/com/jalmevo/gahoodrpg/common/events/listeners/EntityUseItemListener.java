/*
 * Lets a player's usable spells react when that player starts using an item. Non-player entities
 * are ignored.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public class EntityUseItemListener extends EventListenerBase<LivingEntityUseItemEvent.Start> {

    public EntityUseItemListener(LivingEntityUseItemEvent.Start event) {
        super(event);
    }

    @Override
    public void onEvent() {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        // Every spell returned by RoleUtils.getUsableSpells gets onItemUse with the stack being
        // used; if the list is empty, nothing happens.
        RoleUtils.getUsableSpells(player).forEach(spell -> {
            spell.onItemUse(player, event.getItem());
        });
    }
}
