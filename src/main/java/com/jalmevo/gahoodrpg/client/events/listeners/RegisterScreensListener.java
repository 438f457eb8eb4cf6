/*
 * Registers a screen factory for each of six custom menu types during client setup. The calls are
 * held as Runnables in a static stream, and onEvent queues each one through the setup event's
 * enqueueWork. They therefore run as work on the main thread after the parallel setup phase, not
 * inside the listener itself.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.screens.BossSpawnTableScreen;
import com.jalmevo.gahoodrpg.client.screens.ForgingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.GahArmorCraftingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.GahTrinketCraftingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.GahWeaponCraftingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.StatInjectionStationScreen;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;

import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class RegisterScreensListener extends EventListenerBase<FMLClientSetupEvent> {

    /**
     * Each Runnable calls MenuScreens.m_96206_ with a menu type and a lambda that builds the
     * matching screen from menu, inventory and title. The MenuRegistry get() sits inside the
     * Runnable, so each menu type is looked up only when the queued work runs. A Stream can be
     * traversed only once, so this field supports a single onEvent call per class load; a second
     * traversal throws IllegalStateException.
     */
    private static final Stream<Runnable> SCREEN_REGISTER_CALLBACKS = Stream.of(
        () -> MenuScreens.m_96206_(
            MenuRegistry.FORGING_STATION_MENU_TYPE.get(), (menu, inventory, title) -> new ForgingStationScreen(menu, inventory, title)
        ),
        () -> MenuScreens.m_96206_(
            MenuRegistry.GAH_WEAPON_CRAFTING_STATION_MENU_TYPE.get(), (menu, inventory, title) -> new GahWeaponCraftingStationScreen(menu, inventory, title)
        ),
        () -> MenuScreens.m_96206_(
            MenuRegistry.GAH_ARMOR_CRAFTING_STATION_MENU_TYPE.get(), (menu, inventory, title) -> new GahArmorCraftingStationScreen(menu, inventory, title)
        ),
        () -> MenuScreens.m_96206_(
            MenuRegistry.GAH_TRINKET_CRAFTING_STATION_MENU_TYPE.get(), (menu, inventory, title) -> new GahTrinketCraftingStationScreen(menu, inventory, title)
        ),
        () -> MenuScreens.m_96206_(
            MenuRegistry.STAT_INJECTION_STATION_MENU_TYPE.get(), (menu, inventory, title) -> new StatInjectionStationScreen(menu, inventory, title)
        ),
        () -> MenuScreens.m_96206_(
            MenuRegistry.BOSS_SPAWN_TABLE_MENU_TYPE.get(), (menu, inventory, title) -> new BossSpawnTableScreen(menu, inventory, title)
        )
    );

    public RegisterScreensListener(FMLClientSetupEvent event) { super(event); }

    @Override
    public void onEvent() {
        // Hands each callback to enqueueWork without waiting for it, so the screens are not yet
        // registered when onEvent returns.
        SCREEN_REGISTER_CALLBACKS.forEach(this.event::enqueueWork);
    }
}
