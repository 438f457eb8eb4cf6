/*
 * Parks a server player's armour and hand stacks in fields and hands them back later. save empties
 * the four armour slots and both hands. It then trades the hand stacks with inventory stacks that
 * match the capability's main- and off-hand swap ids. The fields end up holding those inventory
 * stacks, and the original hand stacks sit in the inventory. load equips the six fields and clears
 * them; isCached makes repeated saves no-ops until then.
 */
package com.jalmevo.gahoodrpg.common.data;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.util.INBTSerializable;

public class EquipmentCache implements INBTSerializable<CompoundTag> {

    private ItemStack helmetItem;
    private ItemStack chestItem;
    private ItemStack legsItem;
    private ItemStack bootsItem;
    private ItemStack mainHandItem;
    private ItemStack offHandItem;
    /**
     * True between save and load or clear; it stops a second save from overwriting the stored
     * stacks with the slots it already emptied.
     */
    private boolean isCached;

    public EquipmentCache() {
        this.clear();
    }

    public void save(ServerPlayer player) {
        if(isCached) return;
        this.helmetItem = extractItem(player, EquipmentSlot.HEAD);
        this.chestItem = extractItem(player, EquipmentSlot.CHEST);
        this.legsItem = extractItem(player, EquipmentSlot.LEGS);
        this.bootsItem = extractItem(player, EquipmentSlot.FEET);
        this.mainHandItem = extractItem(player, InteractionHand.MAIN_HAND);
        this.offHandItem = extractItem(player, InteractionHand.OFF_HAND);

        CommonPlayerCapability caps = Capabilities.commonPlayer(player);
        // These locals are Items and shadow the ItemStack fields of the same name; the loop
        // reaches the fields through this.
        Item mainHandItem = ItemUtils.fromId(caps.getMainHandSwapItemId());
        Item offHandItem = ItemUtils.fromId(caps.getOffHandSwapItemId());

        // The loop does not stop at the first match. Every matching slot takes the stack stored so
        // far in exchange for its own, and the last one wins.
        for(int slotIdx=0; slotIdx < player.m_150109_().f_35974_.size(); ++slotIdx) {
            var item = player.m_150109_().f_35974_.get(slotIdx);
            // item is read once per slot, so a slot matching both ids is swapped twice. The main
            // field takes the slot's stack, the off field takes the old main stack, and the slot
            // ends holding the old off stack.
            if(!Items.f_41852_.equals(mainHandItem) && item.m_150930_(mainHandItem)) {
                // List.set returns the element it replaced, which is how the field receives the
                // inventory stack in one step.
                this.mainHandItem = player.m_150109_().f_35974_.set(slotIdx, this.mainHandItem);
            }
            if(!Items.f_41852_.equals(offHandItem) && item.m_150930_(offHandItem)) {
                this.offHandItem = player.m_150109_().f_35974_.set(slotIdx, this.offHandItem);
            }
        }
        isCached = true;
    }

    /**
     * load does not check isCached; on an empty cache it sets all six slots to the stack clear()
     * assigns.
     */
    public void load(ServerPlayer player) {
        player.m_8061_(EquipmentSlot.HEAD, helmetItem);
        player.m_8061_(EquipmentSlot.CHEST, chestItem);
        player.m_8061_(EquipmentSlot.LEGS, legsItem);
        player.m_8061_(EquipmentSlot.FEET, bootsItem);
        player.m_8061_(EquipmentSlot.MAINHAND, mainHandItem);
        player.m_8061_(EquipmentSlot.OFFHAND, offHandItem);
        clear();
    }

    public void clear() {
        this.helmetItem = ItemStack.f_41583_;
        this.chestItem = ItemStack.f_41583_;
        this.legsItem = ItemStack.f_41583_;
        this.bootsItem = ItemStack.f_41583_;
        this.mainHandItem = ItemStack.f_41583_;
        this.offHandItem = ItemStack.f_41583_;
        isCached = false;
    }

    private ItemStack extractItem(ServerPlayer player, EquipmentSlot slot) {
        var value = player.m_6844_(slot);
        player.m_8061_(slot, ItemStack.f_41583_);
        return value;
    }

    private ItemStack extractItem(ServerPlayer player, InteractionHand hand) {
        var value = player.m_21120_(hand);
        player.m_21008_(hand, ItemStack.f_41583_);
        return value;
    }

    private ItemStack extractItem(ServerPlayer player, int itemSlotIdx) {
        var value = player.m_150109_().f_35974_.get(itemSlotIdx);
        player.m_150109_().f_35974_.set(itemSlotIdx, ItemStack.f_41583_);
        return value;
    }

    @Override
    public CompoundTag serializeNBT() {
        var nbt = new CompoundTag();
        nbt.m_128365_("helmetItem", this.helmetItem.serializeNBT());
        nbt.m_128365_("chestItem", this.chestItem.serializeNBT());
        nbt.m_128365_("legsItem", this.legsItem.serializeNBT());
        nbt.m_128365_("bootsItem", this.bootsItem.serializeNBT());
        nbt.m_128365_("mainHandItem", this.mainHandItem.serializeNBT());
        nbt.m_128365_("offHandItem", this.offHandItem.serializeNBT());
        // Storing isCached keeps save a no-op after a reload while the gear is still held.
        nbt.m_128379_("isCached", this.isCached);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.helmetItem = ItemStack.m_41712_(nbt.m_128469_("helmetItem"));
        this.chestItem = ItemStack.m_41712_(nbt.m_128469_("chestItem"));
        this.legsItem = ItemStack.m_41712_(nbt.m_128469_("legsItem"));
        this.bootsItem = ItemStack.m_41712_(nbt.m_128469_("bootsItem"));
        this.mainHandItem = ItemStack.m_41712_(nbt.m_128469_("mainHandItem"));
        this.offHandItem = ItemStack.m_41712_(nbt.m_128469_("offHandItem"));
        this.isCached = nbt.m_128471_("isCached");
    }
}
