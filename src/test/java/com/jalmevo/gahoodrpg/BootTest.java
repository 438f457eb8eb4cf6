package com.jalmevo.gahoodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class BootTest {

    @Test
    void bootRegistersTheModsContentSetupAndPlayer() {
        GameHost host = TestHost.get();
        // registries filled through the mod's DeferredRegisters
        assertEquals(Items.MASTERY_BOOK.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("gahoodrpg", "mastery_book")));
        // every message of NetworkRegistry on the one channel
        assertEquals(33, SimpleChannel.channels().get(0).messageCount());
        // client setup hands on to the screens, and the client registration events were answered
        assertTrue(MenuScreens.getConstructor(MenuRegistry.FORGING_STATION_MENU_TYPE.get()) != null);
        assertEquals(8, host.keyMappings.getKeyMappings().size());
        assertTrue(host.renderers.getEntityRenderers().size() > 40);
        assertEquals(4, host.jei.getCategories().size());
        // the datapack that ships with the mod: the curios slot tags, every recipe, the loot tables and both loot modifiers
        assertTrue(host.report.containsAll(List.of("datapack: 3 item tags", "datapack: 18 recipes", "datapack: 44 loot tables",
            "datapack: 2 loot modifiers")), host.report.toString());
        // the server has the overworld and the boss room of the dimension file, the command root, and the player with the mod's capabilities on both sides
        assertEquals(2, host.server.levels.size());
        assertEquals(1, host.commands.getRoot().getChildren().size());
        assertTrue(host.player.capabilityKeys().contains(new ResourceLocation("gahoodrpg", "properties.serverplayercapability")));
        assertTrue(host.clientPlayer.capabilityKeys().contains(new ResourceLocation("gahoodrpg", "properties.clientplayercapability")));
    }
}
