/*
 * Tests the client key bindings for the trinket action, jump, the two hand swaps and the
 * swap-choice click, by pressing and releasing key codes on GameHost and checking the effect on
 * the client player and the server player. The key codes are read from the registered mappings
 * rather than written in. NotingBelt, worn in the curios belt slot, records each trinket hook call
 * tagged with the side it ran on, so a test can check both that a hook ran and in what order
 * across client and server. After each test every key is released, Progression.cleanUp runs and
 * the belt's record is emptied, because BELT is one static instance shared by all tests.
 */
package com.jalmevo.gahoodrpg.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.client.events.listeners.RegisterKeyMappingsListener;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.items.curios.IActionTrinket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;
import top.theillusivec4.curios.api.CuriosApi;

/** The trinket action key, the jump hooks, the weapon swap and choosing what it swaps. */
class KeysTest {

    /**
     * The codes come from the mappings, so the tests press whatever key each mapping holds when
     * the class loads.
     */
    private static final int TRINKET_KEY = RegisterKeyMappingsListener.TRINKET_ACTION_KEYBOARD_MAPPING.getKey().m_84873_();
    private static final int MAIN_SWAP_KEY = RegisterKeyMappingsListener.MAIN_HAND_SWAP_KEYBOARD_MAPPING.getKey().m_84873_();
    private static final int OFF_SWAP_KEY = RegisterKeyMappingsListener.OFF_HAND_SWAP_KEYBOARD_MAPPING.getKey().m_84873_();
    private static final int JUMP_KEY = Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_();

    /** A belt that notes which of its hooks ran, and on which side. */
    private static final class NotingBelt extends Item implements IActionTrinket {
        /**
         * This list is shared by every test through the static BELT, so it is cleared after each
         * test and again right after the belt is put on.
         */
        final List<String> calls = new ArrayList<>();

        NotingBelt() {
            super(new Item.Properties());
        }

        private void note(Player player, String hook) {
            // The prefix is chosen by the side of the player's level, so the order of entries
            // shows which side ran a hook first.
            calls.add((player.m_9236_().f_46443_ ? "client " : "server ") + hook);
        }

        @Override public void onTrinketActionPressed(Player player, ItemStack stack) { note(player, "action"); }
        @Override public void onJumpPressed(Player player, ItemStack stack) { note(player, "jump"); }
        @Override public void onJumpReleased(Player player, ItemStack stack) { note(player, "jump released"); }
    }

    /**
     * One instance is worn by both players, so both sides append to the same list in the order
     * they run.
     */
    private static final NotingBelt BELT = new NotingBelt();

    @AfterEach
    void cleanUp() {
        GameHost host = com.jalmevo.gahoodrpg.TestHost.get();
        // A key left down by a failed test would still be held in the next one, so all four are
        // released before cleanup.
        for (int key : new int[] {TRINKET_KEY, MAIN_SWAP_KEY, OFF_SWAP_KEY, JUMP_KEY}) host.releaseKey(key);
        Progression.cleanUp();
        BELT.calls.clear();
    }

    private static GameHost wearBelt(int x, int z) {
        GameHost host = Progression.fresh(x, z);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            // The belt is equipped on both players so that the client and the server each find it
            // on their own player.
            CuriosApi.getCuriosInventory(p).ifPresent(c -> c.setEquippedCurio("belt", 0, new ItemStack(BELT)));
        }
        // This clears the record again after equipping, so each test starts with an empty list
        // whatever equipping may have recorded.
        BELT.calls.clear();
        return host;
    }

    @Test
    void trinketKeyRunsTheWornTrinketsActionOnClientThenServer() {
        GameHost host = wearBelt(1100, 0);
        host.pressKey(TRINKET_KEY);
        host.releaseKey(TRINKET_KEY);
        // The client runs the action first and the server second, as the order of entries shows.
        assertEquals(List.of("client action", "server action"), BELT.calls);

        // not while a screen is open
        Minecraft.m_91087_().m_91152_(new InventoryScreen(null, host.clientPlayer.m_150109_()));
        host.pressKey(TRINKET_KEY);
        // There are still two entries, so the press with a screen open reached neither side.
        assertEquals(2, BELT.calls.size());
    }

    @Test
    void jumpKeyPressAndReleaseReachTheWornTrinketOnBothSides() {
        GameHost host = wearBelt(1100, 30);
        host.pressKey(JUMP_KEY);
        // The press alone fires the jump hook on both sides; no release is needed for it.
        assertEquals(List.of("client jump", "server jump"), BELT.calls);
        host.releaseKey(JUMP_KEY);
        // The release adds its own pair after the press entries, again client before server.
        assertEquals(List.of("client jump", "server jump", "client jump released", "server jump released"), BELT.calls);
    }

    private static void stock(Player p) {
        Inventory inv = p.m_150109_();
        // The player is put on slot 0 with the diamond in hand, and slots 5, 7 and 8 hold the
        // items the swaps fetch; stock is applied to both players so their inventories match.
        inv.f_35977_ = 0;
        inv.m_6836_(0, new ItemStack(Items.f_42415_)); // a diamond in hand
        inv.m_6836_(5, new ItemStack(Items.f_42420_));
        inv.m_6836_(7, new ItemStack(Items.f_42740_));
        inv.m_6836_(8, new ItemStack(Items.f_42411_));
    }

    @Test
    void swapKeyBringsTheChosenItemsIntoBothHandsOnBothSides() {
        GameHost host = Progression.fresh(1100, 60);
        host.tick(10);
        for (Player p : List.of(host.player, host.clientPlayer)) stock(p);
        // The choices are set only on the client player, yet the checks below expect the server
        // player's hands to change too, so the press must carry the swap to the server.
        Capabilities.commonPlayer(host.clientPlayer).setMainHandSwapItemId(Item.m_41393_(Items.f_42420_));
        Capabilities.commonPlayer(host.clientPlayer).setOffHandSwapItemId(Item.m_41393_(Items.f_42740_));

        host.pressKey(MAIN_SWAP_KEY);
        host.releaseKey(MAIN_SWAP_KEY);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            assertTrue(p.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42420_));
            assertTrue(p.m_21120_(InteractionHand.OFF_HAND).m_150930_(Items.f_42740_));
            // The diamond that was in hand goes to slot 5, where the sword came from. Slot 7 is
            // left empty because the off hand had nothing to give back for the shield.
            assertTrue(p.m_150109_().m_8020_(5).m_150930_(Items.f_42415_));
            assertTrue(p.m_150109_().m_8020_(7).m_41619_());
        }

        // within 10 ticks of a swap the key does nothing
        Capabilities.commonPlayer(host.clientPlayer).setMainHandSwapItemId(Item.m_41393_(Items.f_42411_));
        host.pressKey(MAIN_SWAP_KEY);
        host.releaseKey(MAIN_SWAP_KEY);
        // Only the server player is checked here; its main hand still holds the sword, because the
        // second press came inside the 10-tick window.
        assertTrue(host.player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42420_));
        host.tick(10);
        // After 10 more ticks the same press goes through. The slot 8 item comes to the main hand,
        // and the sword goes back to slot 8.
        host.pressKey(MAIN_SWAP_KEY);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            assertTrue(p.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42411_));
            assertTrue(p.m_150109_().m_8020_(8).m_150930_(Items.f_42420_));
            // the off hand already holds its item: left alone
            assertTrue(p.m_21120_(InteractionHand.OFF_HAND).m_150930_(Items.f_42740_));
        }
    }

    @Test
    void clickingASlotWithASwapKeyHeldChoosesThatItemForThatHand() {
        GameHost host = Progression.fresh(1100, 90);
        for (Player p : List.of(host.player, host.clientPlayer)) stock(p);
        Inventory inv = host.clientPlayer.m_150109_();
        // the inventory screen (its menu plays no part in this click)
        InventoryScreen screen = new InventoryScreen(null, inv);
        Minecraft.m_91087_().m_91152_(screen);
        int sword = Item.m_41393_(Items.f_42420_);
        int shield = Item.m_41393_(Items.f_42740_);

        // The screen's hovered slot is assigned directly, so the click lands on slot 5 without any
        // mouse movement.
        screen.f_97734_ = new Slot(inv, 5, 0, 0);
        host.pressKey(MAIN_SWAP_KEY);
        assertFalse(host.clickMouse(0)); // the click goes no further than the choice
        host.releaseKey(MAIN_SWAP_KEY);
        screen.f_97734_ = new Slot(inv, 7, 0, 0);
        // The main-hand key was released first, so this click sets only the off hand.
        host.pressKey(OFF_SWAP_KEY);
        host.clickMouse(0);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            // Both players hold the choices, so a choice made on the client screen reaches the
            // server.
            assertEquals(sword, Capabilities.commonPlayer(p).getMainHandSwapItemId());
            assertEquals(shield, Capabilities.commonPlayer(p).getOffHandSwapItemId());
        }

        // one item can't serve both hands: choosing the sword for the off hand clears the main hand
        screen.f_97734_ = new Slot(inv, 5, 0, 0);
        // OFF_SWAP_KEY is still held, so slot 5 is now chosen for the off hand.
        host.clickMouse(0);
        assertEquals(-1, Capabilities.commonPlayer(host.player).getMainHandSwapItemId());
        assertEquals(sword, Capabilities.commonPlayer(host.player).getOffHandSwapItemId());
        // clicking outside any slot clears the hand's choice
        screen.f_97734_ = null;
        host.clickMouse(0);
        assertEquals(-1, Capabilities.commonPlayer(host.player).getOffHandSwapItemId());
        // with no swap key held the click is the inventory's own
        host.releaseKey(OFF_SWAP_KEY);
        screen.f_97734_ = new Slot(inv, 5, 0, 0);
        // The result is true here, where the swap-key click gave false, so this click was passed
        // on to the inventory.
        assertTrue(host.clickMouse(0));
        // The off hand stays at -1, so the plain click made no choice.
        assertEquals(-1, Capabilities.commonPlayer(host.clientPlayer).getOffHandSwapItemId());
    }
}
