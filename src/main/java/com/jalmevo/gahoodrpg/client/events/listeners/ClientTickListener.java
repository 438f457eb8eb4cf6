/*
 * Runs once per client tick, and only in the END phase. It advances the DPS meter of every player
 * tracked by the client singleton, handles a pending screen request, and ticks the frost blast and
 * power slash bar widgets. The screen request is a one-shot value that other code stores in the
 * singleton and this listener consumes on the next tick.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.client.screens.masterybook.MasteryBookScreen;
import com.jalmevo.gahoodrpg.client.widgets.FrostBlastBarWidget;
import com.jalmevo.gahoodrpg.client.widgets.PowerSlashBarWidget;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;

public class ClientTickListener extends EventListenerBase<TickEvent.ClientTickEvent> {

    public ClientTickListener(TickEvent.ClientTickEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // ClientTickEvent fires in both START and END phases, so without this check every meter
        // and widget would tick twice per game tick.
        if (event.phase != TickEvent.Phase.END) { return; }
        GahoodRPGClient.getInstance().getAllPlayerDps().forEach(dps -> dps.getValue().dpsMeter().tick());
        checkScreenSwap();
        FrostBlastBarWidget.INSTANCE.tick();
        PowerSlashBarWidget.INSTANCE.tick();
    }

    /**
     * A MASTERY_BOOK request opens a MasteryBookScreen for the current client player. The type is
     * reset to NONE on every call, so a request opens the screen exactly once and any other value
     * is dropped.
     */
    private static void checkScreenSwap() {
        if (GahoodRPGClient.getInstance().getScreenType() == GahoodRPGClient.ScreenType.MASTERY_BOOK) {
            Minecraft.m_91087_().m_91152_(new MasteryBookScreen(GahoodRPGClient.getInstance().getClientPlayer()));
        }
        GahoodRPGClient.getInstance().setScreenType(GahoodRPGClient.ScreenType.NONE);
    }

}
