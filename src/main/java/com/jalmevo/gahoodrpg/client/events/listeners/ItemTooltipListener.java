/*
 * For every item tooltip, passes the tooltip's line list to
 * GahAttributeModifiers.colorizeGahAttributeModifiers. Nothing is returned or set back on the
 * event, so any recolouring has to happen on that list itself.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;

import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ItemTooltipListener extends EventListenerBase<ItemTooltipEvent> {

    public ItemTooltipListener(ItemTooltipEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        GahAttributeModifiers.colorizeGahAttributeModifiers(event.getToolTip());
    }

}
