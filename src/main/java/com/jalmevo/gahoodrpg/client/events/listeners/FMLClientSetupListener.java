/*
 * Runs client setup by passing the same setup event to three listeners in a fixed order: screens,
 * then item client extensions, then Curios renderers. It then registers a factory that opens the
 * mod's config screen.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.screens.GahoodRPGConfigScreen;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client setup: menu screens, item client extensions, Curios renderers and the mod's config
 * screen.
 */
public class FMLClientSetupListener extends EventListenerBase<FMLClientSetupEvent> {

    public FMLClientSetupListener(FMLClientSetupEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        new RegisterScreensListener(event).onEvent();
        new ItemClientExtensionListener(event).onEvent();
        new RegisterCuriosRenderersListener(event).onEvent();
        // The factory ignores the parent screen it is given and builds a new config screen from
        // the Minecraft instance alone.
        ModLoadingContext.get().registerExtensionPoint(
            ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, screen) -> new GahoodRPGConfigScreen(minecraft))
        );
    }
}
