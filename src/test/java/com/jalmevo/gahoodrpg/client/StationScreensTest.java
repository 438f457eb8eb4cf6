/*
 * Opens each station block by using it, then checks on the client the screen class and that the
 * screen's menu is a separate client copy matching the server menu. It also checks what a rendered
 * frame draws after items go in through real slot clicks. Every placed block is recorded in
 * PLACED, and after every test removeStations closes the player's menu, sets each recorded
 * position back to f_50016_ and runs Client.cleanUp. The forging test also ticks the server and
 * reads the fuel and cook bar sizes from the frame's blits.
 */
package com.jalmevo.gahoodrpg.client;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.client.screens.BossSpawnTableScreen;
import com.jalmevo.gahoodrpg.client.screens.ForgingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.GahArmorCraftingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.GahTrinketCraftingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.GahWeaponCraftingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.StatInjectionStationScreen;
import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.menus.ForgingStationMenu;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** Each station's screen, opened on the client as the server opens its menu, and drawn from the client's copy of it. */
class StationScreensTest {

    /**
     * Static and shared by both tests; place adds to it and removeStations empties it, so it only
     * holds positions from the running test.
     */
    private static final List<BlockPos> PLACED = new java.util.ArrayList<>();

    @AfterEach
    void removeStations() {
        GameHost host = com.jalmevo.gahoodrpg.TestHost.get();
        // Called before the blocks are removed, the same call the station test uses to close the
        // server menu.
        host.player.m_6915_();
        PLACED.forEach(pos -> host.overworld.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3));
        PLACED.clear();
        Client.cleanUp();
    }

    private static BlockPos place(GameHost host, int x, Block block) {
        BlockPos pos = new BlockPos(x, 64, 100);
        host.overworld.m_7731_(pos, block.m_49966_(), 3);
        PLACED.add(pos);
        return pos;
    }

    /** The player takes a stack from the menu's last slot (the hotbar's last) and puts it all into a menu slot. */
    private static void put(GameHost host, int slot, Item item, int count) {
        // Slot 8 of the player's inventory is overwritten, so anything already there is lost.
        host.player.m_150109_().m_6836_(8, new ItemStack(item, count));
        // The menu's last slot is taken to be hotbar slot 8 in every station menu; the first click
        // picks the stack up onto the cursor and the second puts all of it into slot.
        host.clickSlot(host.player.f_36096_.f_38839_.size() - 1, 0, ClickType.PICKUP);
        host.clickSlot(slot, 0, ClickType.PICKUP);
    }

    @Test
    void eachStationOpensItsScreenOnTheClientsCopyOfItsMenuAndDrawsItsSlotsAndTitles() {
        GameHost host = Client.fresh(8100, 100);
        Map<Block, Class<? extends Screen>> screens = Map.of(
            Blocks.FORGING_STATION.get(), ForgingStationScreen.class,
            Blocks.GAH_WEAPON_CRAFTING_STATION.get(), GahWeaponCraftingStationScreen.class,
            Blocks.GAH_ARMOR_CRAFTING_STATION.get(), GahArmorCraftingStationScreen.class,
            Blocks.GAH_TRINKET_CRAFTING_STATION.get(), GahTrinketCraftingStationScreen.class,
            Blocks.STAT_INJECTION_STATION.get(), StatInjectionStationScreen.class,
            Blocks.BOSS_SPAWN_TABLE.get(), BossSpawnTableScreen.class);
        // Stations go at x 8102, 8104 and so on, two apart; Map.of has no fixed iteration order,
        // so which station lands at which x may differ between runs.
        int x = 8100;
        for (Map.Entry<Block, Class<? extends Screen>> station : screens.entrySet()) {
            BlockPos pos = place(host, x += 2, station.getKey());
            host.useItemOn(pos, Direction.UP);
            AbstractContainerMenu server = host.player.f_36096_;
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) assertInstanceOf(station.getValue(), Minecraft.m_91087_().f_91080_);
            // The screen's menu must be the client player's open menu and a different object of
            // the same class as the server's.
            AbstractContainerMenu client = screen.m_6262_();
            assertSame(client, host.clientPlayer.f_36096_);
            assertNotSame(server, client);
            assertEquals(server.getClass(), client.getClass());
            assertEquals(server.f_38840_, client.f_38840_);

            // Three raw tin go into slot 0 through the server; the client's copy of that slot must
            // then show a count of 3 before the frame is drawn.
            put(host, 0, Items.RAW_TIN.get(), 3);
            assertEquals(3, client.m_38853_(0).m_7993_().m_41613_());
            GuiGraphics frame = host.renderFrame(0, 0);
            String title = ((MenuProvider) host.overworld.m_7702_(pos)).m_5446_().getString();
            // The title comes from the block entity read as a MenuProvider; the inventory label is
            // matched as its key and the stack count as the string "3".
            assertTrue(frame.drawnStrings().containsAll(List.of(title, "container.inventory", "3")), station.getKey() + " " + frame.drawnStrings());
            assertTrue(frame.drawnItems().stream().anyMatch(s -> s.m_150930_(Items.RAW_TIN.get()) && s.m_41613_() == 3));
            // At least one sprite must be drawn, as well as the strings and items.
            assertFalse(frame.drawnSprites().isEmpty());

            // the server closes the menu: the client's screen closes with it
            host.player.m_150109_().m_6836_(8, ItemStack.f_41583_);
            host.player.m_6915_();
            assertNull(Minecraft.m_91087_().f_91080_);
        }
    }

    @Test
    void forgingScreenDrawsTheFuelAndCookBarsTheServerSends() {
        // The player starts at z 102, beside the station at (8120, 64, 100).
        GameHost host = Client.fresh(8120, 102); // beside the station, where its menu stays valid
        BlockPos pos = place(host, 8120, Blocks.FORGING_STATION.get());
        host.useItemOn(pos, Direction.UP);
        // The bars are picked out of the frame's blits of this texture by their position in draw
        // order.
        ResourceLocation texture = new ResourceLocationBuilder("forging_station").gui();
        ForgingStationScreen screen = (ForgingStationScreen) Minecraft.m_91087_().f_91080_;
        put(host, 0, Items.RAW_PLATINUM.get(), 1);
        // nothing burns yet: both bars are empty
        List<Blit> bars = Client.blits(host.renderFrame(0, 0), texture);
        // Index 1 is the fuel bar, sized by height, and index 2 the cook bar, sized by width; both
        // are zero with raw platinum but no fuel.
        assertEquals(0, bars.get(1).height());
        assertEquals(0, bars.get(2).width());

        put(host, ForgingStationMenu.FUEL_SLOT, Items.FORGE_FUEL_TIER2.get(), 3);
        // Three tier-2 fuel items go in; after 51 ticks the second one is burning and the cook is
        // half done.
        host.tick(51); // lit on the first tick, then 50 of the cook's 100 ticks on the second fuel item's 40
        bars = Client.blits(host.renderFrame(0, 0), texture);
        // The fuel bar is drawn 106 pixels right of the screen's left edge.
        assertEquals(screen.getGuiLeft() + 106, bars.get(1).x());
        // The fuel bar scales 14 pixels by the 30 of 40 ticks left on that item: 14 * 30 / 40 = 10
        // in integer division.
        assertEquals(14 * 30 / 40, bars.get(1).height());
        // The cook bar scales 22 pixels by 50 of 100 ticks: 11.
        assertEquals(22 * 50 / 100, bars.get(2).width());
    }
}
