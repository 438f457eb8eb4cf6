/*
 * Temporarily strips a server player's four armor slots and both hands, holding the removed
 * stacks. It then swaps the player's configured swap items from the main inventory list into the
 * held hand stacks. load later writes all six stacks back into the equipment slots and clears the
 * cache. As a result the swap items end up in the hands, and the original hand stacks stay in the
 * inventory slots they were exchanged into. The isCached flag ties save and load together and is
 * persisted with the stacks.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.item;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.data.ICapabilityData;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EquipmentCache implements ICapabilityData {
    //region Variables
    private ItemStack helmetItem;
    private ItemStack chestItem;
    private ItemStack legsItem;
    private ItemStack bootsItem;
    private ItemStack mainHandItem;
    private ItemStack offHandItem;
    private boolean isCached;
    //endregion

    //region Creation
    public EquipmentCache() {
        clear();
    }
    //endregion

    //region Usage
    public void save(ServerPlayer player) {
        // Without this guard, a second save would read the already emptied slots and overwrite the
        // stacks being held.
        if (isCached) return;

        //region Vanilla Cache Saving
        helmetItem = extractItem(player, EquipmentSlot.HEAD);
        chestItem = extractItem(player, EquipmentSlot.CHEST);
        legsItem = extractItem(player, EquipmentSlot.LEGS);
        bootsItem = extractItem(player, EquipmentSlot.FEET);
        // The this. prefix matters: the locals mainHandItem and offHandItem declared below are
        // Items and shadow these ItemStack fields.
        this.mainHandItem = extractItem(player, InteractionHand.MAIN_HAND);
        this.offHandItem = extractItem(player, InteractionHand.OFF_HAND);
        //endregion

        //region Swap Items
        CommonPlayerCapability caps = Capabilities.commonPlayer(player);
        // Swap ids come from the player's common capability; a hand whose id resolves to
        // Items.f_41852_ takes part in no swap.
        Item mainHandItem = ItemUtils.fromId(caps.getMainHandSwapItemId());
        Item offHandItem = ItemUtils.fromId(caps.getOffHandSwapItemId());
        // Each matching stack in the main inventory list takes the stack cached so far in exchange
        // for its own and becomes the cached hand stack.
        for (int slotIdx = 0; slotIdx < player.m_150109_().f_35974_.size(); ++slotIdx) {
            // item is read once per slot. When both swap ids match the same slot, the off-hand
            // check still tests this original stack but exchanges with whatever the main-hand step
            // left in the slot.
            ItemStack item = player.m_150109_().f_35974_.get(slotIdx);
            if (!Items.f_41852_.equals(mainHandItem) && item.m_150930_(mainHandItem)) {
                this.mainHandItem = player.m_150109_().f_35974_.set(slotIdx, this.mainHandItem);
            }
            if (!Items.f_41852_.equals(offHandItem) && item.m_150930_(offHandItem)) {
                this.offHandItem = player.m_150109_().f_35974_.set(slotIdx, this.offHandItem);
            }
        }
        //endregion

        isCached = true;
    }

    /**
     * There is no isCached check here. Before any save, the fields hold the ItemStack.f_41583_
     * values set by clear(), and those are what get written into the six slots.
     */
    public void load(ServerPlayer player) {
        player.m_8061_(EquipmentSlot.HEAD, helmetItem);
        player.m_8061_(EquipmentSlot.CHEST, chestItem);
        player.m_8061_(EquipmentSlot.LEGS, legsItem);
        player.m_8061_(EquipmentSlot.FEET, bootsItem);
        player.m_8061_(EquipmentSlot.MAINHAND, mainHandItem);
        player.m_8061_(EquipmentSlot.OFFHAND, offHandItem);
        // Clearing resets isCached so the next save captures fresh equipment.
        clear();
    }

    public void clear() {
        helmetItem = ItemStack.f_41583_;
        chestItem = ItemStack.f_41583_;
        legsItem = ItemStack.f_41583_;
        bootsItem = ItemStack.f_41583_;
        mainHandItem = ItemStack.f_41583_;
        offHandItem = ItemStack.f_41583_;
        isCached = false;
    }

    /**
     * Each extractItem overload reads a stack and then empties its source with ItemStack.f_41583_,
     * so the player no longer carries what the cache holds.
     */
    private ItemStack extractItem(ServerPlayer player, EquipmentSlot slot) {
        ItemStack value = player.m_6844_(slot);
        player.m_8061_(slot, ItemStack.f_41583_);
        return value;
    }

    private ItemStack extractItem(ServerPlayer player, InteractionHand hand) {
        ItemStack value = player.m_21120_(hand);
        player.m_21008_(hand, ItemStack.f_41583_);
        return value;
    }

    private ItemStack extractItem(ServerPlayer player, int itemSlotIdx) {
        ItemStack value = player.m_150109_().f_35974_.get(itemSlotIdx);
        player.m_150109_().f_35974_.set(itemSlotIdx, ItemStack.f_41583_);
        return value;
    }
    //endregion

    //region ICapabilityData Implementation
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("helmetItem", helmetItem.serializeNBT());
        nbt.m_128365_("chestItem", chestItem.serializeNBT());
        nbt.m_128365_("legsItem", legsItem.serializeNBT());
        nbt.m_128365_("bootsItem", bootsItem.serializeNBT());
        nbt.m_128365_("mainHandItem", mainHandItem.serializeNBT());
        nbt.m_128365_("offHandItem", offHandItem.serializeNBT());
        nbt.m_128379_("isCached", isCached);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Each key must match the one serializeNBT writes; the stacks are rebuilt from their
        // sub-tags with ItemStack.m_41712_.
        helmetItem = ItemStack.m_41712_(nbt.m_128469_("helmetItem"));
        chestItem = ItemStack.m_41712_(nbt.m_128469_("chestItem"));
        legsItem = ItemStack.m_41712_(nbt.m_128469_("legsItem"));
        bootsItem = ItemStack.m_41712_(nbt.m_128469_("bootsItem"));
        mainHandItem = ItemStack.m_41712_(nbt.m_128469_("mainHandItem"));
        offHandItem = ItemStack.m_41712_(nbt.m_128469_("offHandItem"));
        isCached = nbt.m_128471_("isCached");
    }
    //endregion

}
