/*
 * Runs common setup work: potion recipes are registered and a display color is mapped to each of
 * nine GahAttribute stats. Both tasks are passed to enqueueWork instead of being run directly in
 * the handler.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.registries.RecipeRegistry;
import com.jalmevo.gahoodrpg.utils.ColorUtils;

import net.minecraft.network.chat.TextColor;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class FMLCommonSetupListener extends EventListenerBase<FMLCommonSetupEvent> {

    public FMLCommonSetupListener(FMLCommonSetupEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // Common setup handlers can run in parallel across mods; enqueueWork defers each task to
        // the main thread, and the two run in the order they were queued.
        event.enqueueWork(RecipeRegistry::registerPotions);
        event.enqueueWork(FMLCommonSetupListener::setupAttributeColors);
    }

    /**
     * Stores one TextColor, parsed from a hex string, for each attribute in
     * ColorUtils.STAT_FORMATS; putting a new color for an attribute already present replaces the
     * old one.
     */
    private static void setupAttributeColors() {
        ColorUtils.STAT_FORMATS.put(GahAttribute.STRENGTH.get(), TextColor.m_131268_("#fff700"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.TOUGHNESS.get(), TextColor.m_131268_("#ffb300"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.TOUGHNESS_PERCENT.get(), TextColor.m_131268_("#ffcd78"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.INTELLIGENCE.get(), TextColor.m_131268_("#c987ff"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.AEGIS.get(), TextColor.m_131268_("#89009c"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.AEGIS_PERCENT.get(), TextColor.m_131268_("#ec70ff"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.DEXTERITY.get(), TextColor.m_131268_("#09ff00"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.VITALITY.get(), TextColor.m_131268_("#990024"));
        ColorUtils.STAT_FORMATS.put(GahAttribute.ALACRITY.get(), TextColor.m_131268_("#def2ff"));
    }
}
