/*
 * Moves items between a player's inventory slots so that chosen items end up held. swapHoldingTo
 * decides which hands need a change, searchSwap finds the first slot among 0..35 holding the
 * wanted item, and swap exchanges two slots directly. The main hand is handled before the off
 * hand, so the off-hand search sees the inventory after the first swap.
 */
package com.jalmevo.gahoodrpg.common.combat;

import com.jalmevo.gahoodrpg.utils.ItemUtils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class InventorySwapper {

    private final Player player;

    public InventorySwapper(final Player player) {
        this.player = player;
    }

    public void swap(final int slot1, final int slot2) {
        // -1 is the not-found value from searchSwap; either side being -1 makes this a no-op.
        if (slot1 == -1 || slot2 == -1) {
            return;
        }
        final Inventory inv = player.m_150109_();
        final ItemStack temp = inv.m_8020_(slot1);
        inv.m_6836_(slot1, inv.m_8020_(slot2));
        inv.m_6836_(slot2, temp);
    }

    public void swapHoldingTo(final Item newMainHandItem, final Item newOffHandItem) {
        // A hand is skipped when the requested item is Items.f_41852_ or the hand already holds
        // that item. The main-hand target slot is the inventory's f_35977_ field.
        if (newMainHandItem != Items.f_41852_ && !player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(newMainHandItem)) {
            searchSwap(newMainHandItem, player.m_150109_().f_35977_);
        }
        // 40 is the off hand slot
        if (newOffHandItem != Items.f_41852_ && !player.m_21120_(InteractionHand.OFF_HAND).m_150930_(newOffHandItem)) {
            searchSwap(newOffHandItem, 40);
        }
    }

    public void swapHolding(final int newMainHandItem, final int newOffHandItem) {
        swapHoldingTo(ItemUtils.fromId(newMainHandItem), ItemUtils.fromId(newOffHandItem));
    }

    public void searchSwap(final Item itemToSwap, final int otherSlotToSwap) {
        int slot = -1;
        // Only the first match is used; if none is found, nothing moves.
        for (int idx = 0; idx < 36; idx++) {
            if (player.m_150109_().m_8020_(idx).m_150930_(itemToSwap)) {
                slot = idx;
                break;
            }
        }
        if (slot != -1) {
            swap(slot, otherSlotToSwap);
        }
    }
}
