/*
 * Fills only the mod's MAIN creative tab: every entry in the mod's item register is added except a
 * fixed exclusion list. Events for any other tab return without changes.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.items.CreativeModeTabs;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.RegistryObject;

public class CreativeModeTabListener extends EventListenerBase<BuildCreativeModeTabContentsEvent> {

    /**
     * RegistryObject.get runs when this class is first loaded, so these three items must already
     * be registered by then.
     */
    private static final List<Item> EXCLUDED_ITEMS = Lists.newArrayList(
        Items.GAH_ARROW.get(), 
        Items.BULLET.get(), 
        Items.ONE_PUNCH_MAN.get()
    );

    public CreativeModeTabListener(BuildCreativeModeTabContentsEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        final CreativeModeTab tab = event.getTab();
        if (tab != CreativeModeTabs.MAIN.get()) return;
        // Each remaining item is passed to event.m_246326_ in the order the stream yields the
        // register's entries.
        gatherCreativeModeItems().forEach(event::m_246326_);
    }

    private static Stream<Item> gatherCreativeModeItems() {
        // An item is kept only if it equals none of the excluded items, so every other registered
        // item reaches the tab.
        return Items.getRegister().getEntries().stream()
            .map(RegistryObject::get)
            .filter(item -> EXCLUDED_ITEMS.stream().noneMatch(item::equals));
    }
}
