/*
 * While the inventory screen is open and the main- or off-hand swap key is held down, a mouse
 * press is cancelled and instead sets that hand's swap target to the item under the cursor. The
 * new ids are stored on the common player capability and synced to the server.
 * KeyInputListener.performWeaponSwap later reads them from the capability.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSyncSwapItem;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.InputEvent;

public class MouseButtonClickListener extends EventListenerBase<InputEvent.MouseButton.Pre> {

    public MouseButtonClickListener(InputEvent.MouseButton.Pre event) {
        super(event);
    }

    @Override
    public void onEvent() {
        Screen currentScreen = Minecraft.m_91087_().f_91080_;
        if (!(currentScreen instanceof InventoryScreen inventoryScreen)) return;

        // Read from the keyboard: key mappings are released when a screen opens and stay up in it.
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        boolean setMainHandSwap = InputConstants.m_84830_(window, RegisterKeyMappingsListener.MAIN_HAND_SWAP_KEYBOARD_MAPPING.getKey().m_84873_());
        boolean setOffHandSwap = InputConstants.m_84830_(window, RegisterKeyMappingsListener.OFF_HAND_SWAP_KEYBOARD_MAPPING.getKey().m_84873_());
        if (!setMainHandSwap && !setOffHandSwap) return;

        // Cancelling the Pre event keeps the click from reaching the inventory, so no item is
        // picked up while a swap key is held.
        event.setCanceled(true);
        Slot selectedSlot = inventoryScreen.getSlotUnderMouse();
        CommonPlayerCapability playerCapability =
            Capabilities.commonPlayer(GahoodRPGClient.getInstance().getClientPlayer());
        int mainHandSwapItem = playerCapability.getMainHandSwapItemId();
        int offHandSwapItem = playerCapability.getOffHandSwapItemId();
        // Clicking outside every slot clears a target to -1. When both keys are held, the main
        // hand wins.
        if (selectedSlot == null) {
            if (setMainHandSwap) mainHandSwapItem = -1;
            else offHandSwapItem = -1;
        } else {
            // The two targets are kept distinct: choosing the item already set for the other hand
            // clears that hand. For example, with main 12 and off 7, pressing the main key over an
            // item with id 7 gives main 7 and off -1.
            if (setMainHandSwap) {
                mainHandSwapItem = Item.m_41393_(selectedSlot.m_7993_().m_41720_());
                if (mainHandSwapItem == offHandSwapItem) offHandSwapItem = -1;
            } else {
                offHandSwapItem = Item.m_41393_(selectedSlot.m_7993_().m_41720_());
                if (mainHandSwapItem == offHandSwapItem) mainHandSwapItem = -1;
            }
        }
        // Stored locally first, so the next swap press sends the new ids without waiting for the
        // server.
        playerCapability.setMainHandSwapItemId(mainHandSwapItem);
        playerCapability.setOffHandSwapItemId(offHandSwapItem);
        NetworkChannel.sendToServer(new ServerSyncSwapItem.Message(mainHandSwapItem, offHandSwapItem));
    }

}
