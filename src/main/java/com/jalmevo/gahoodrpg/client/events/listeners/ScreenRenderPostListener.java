/*
 * Overlays a SelectedSwapsWidget on the player inventory screen after that screen draws, and on no
 * other screen.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.widgets.SelectedSwapsWidget;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.client.event.ScreenEvent;

public class ScreenRenderPostListener extends EventListenerBase<ScreenEvent.Render.Post> {

    public ScreenRenderPostListener(ScreenEvent.Render.Post event) { super(event); }

    @Override
    public void onEvent() {
        if(event.getScreen() instanceof InventoryScreen screen) {
            // A fresh widget is built around the current screen on each render, so it keeps no
            // state between frames; the trailing arguments are zero.
            new SelectedSwapsWidget(screen).m_88315_(event.getGuiGraphics(), 0, 0, 0);
        }
    }

}
