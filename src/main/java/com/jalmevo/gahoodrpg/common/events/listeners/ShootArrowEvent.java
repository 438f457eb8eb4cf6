/*
 * Raises a server player's bow charge by a quarter of their dexterity stat when an arrow is
 * loosed.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;

public class ShootArrowEvent extends EventListenerBase<ArrowLooseEvent> {

    public ShootArrowEvent(ArrowLooseEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        float dexterity = GahStats.player(player).dexterity() / 4.0f;
        // Zero or negative dexterity leaves the charge unchanged.
        if (dexterity <= 0) return;
        // The quarter is truncated: dexterity 10 gives 2.5 and adds 2, while dexterity 3 passes
        // the check at 0.75 but adds 0.
        event.setCharge(event.getCharge() + (int) dexterity);
    }

}
