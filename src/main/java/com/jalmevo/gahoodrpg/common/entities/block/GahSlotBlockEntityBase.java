/*
 * Fixed-size item container backed by a list of stacks and used as the base for the slot-based
 * block entities. Every slot starts as ItemStack.f_41583_, and the slot count does not change
 * after construction. Contents are saved as an Items list of compound tags, each with a Slot byte,
 * and loadSlots reads them back. Subclasses such as ForgingStationBlockEntity call super in their
 * own save and load so the slot data is kept.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public abstract class GahSlotBlockEntityBase extends BlockEntity implements WorldlyContainer, MenuProvider {

  /**
   * The size is fixed in the constructor; m_6836_ uses List.set, so indices must already exist.
   */
  protected final List<ItemStack> slots;

  public GahSlotBlockEntityBase(final BlockEntityType<?> entityType,
                                final BlockPos blockPos,
                                final BlockState blockState,
                                final int numSlots) {

    super(entityType, blockPos, blockState);
    slots = new ArrayList<>();
    for (int i = 0; i < numSlots; i++) {
      slots.add(ItemStack.f_41583_);
    }
  }

  @Override
  public int m_6643_() {
    return slots.size();
  }

  @Override
  public boolean m_7983_() {
    // True when every stack passes m_41619_; an empty slot list also yields true.
    return slots.stream().allMatch(ItemStack::m_41619_);
  }

  @Override
  public @NotNull ItemStack m_8020_(final int slot) {
    return getItemAtSlot(slot);
  }

  @Override
  public @NotNull ItemStack m_7407_(final int slot, final int stackSize) {
    return ContainerHelper.m_18969_(slots, slot, stackSize);
  }

  /**
   * Removes the item at the specified slot without marking the container as changed
   */
  @Override
  public @NotNull ItemStack m_8016_(final int slot) {
    return ContainerHelper.m_18966_(slots, slot);
  }

  @Override
  public void m_6836_(final int slot, final @NotNull ItemStack newItem) {
    final ItemStack originalItem = getItemAtSlot(slot);
    slots.set(slot, newItem);
    // The caller's own stack object is stored, and its count is then trimmed to m_6893_() in
    // place.
    if (newItem.m_41613_() > m_6893_()) {
      newItem.m_41764_(m_6893_());
    }
    // Only changes in slots 0 and 1 call m_6596_, and replacing a stack with one that
    // ItemStack.m_41656_ finds equal does not call it.
    if ((slot == 0 || slot == 1) && !ItemStack.m_41656_(originalItem, newItem)) {
      this.m_6596_(); // Mark data as dirty
    }
  }

  @Override
  public void m_6211_() {
    Collections.fill(slots, ItemStack.f_41583_);
  }

  @Override
  public void m_142466_(@NotNull final CompoundTag tag) {
    super.m_142466_(tag);
    loadSlots(tag);
  }

  @Override
  public boolean m_6542_(final @NotNull Player player) {
    return Container.m_272074_(this, player);
  }

  @Override
  protected void m_183515_(final @NotNull CompoundTag tag) {
    super.m_183515_(tag);
    saveSlots(tag);
  }

  private ItemStack getItemAtSlot(final int slot) {
    // Indices past the end read as ItemStack.f_41583_; a negative index still reaches List.get.
    return slot < slots.size() ? slots.get(slot) : ItemStack.f_41583_;
  }

  private void loadSlots(final CompoundTag tag) {
    // 10 is the compound tag type id
    final ListTag listTag = tag.m_128437_("Items", 10);
    for (int i = 0; i < listTag.size(); i++) {
      final CompoundTag compoundTag = listTag.m_128728_(i);
      // Masking with 0xFF reads the stored byte as 0–255; entries at or beyond the slot count are
      // skipped.
      final int slotIndex = compoundTag.m_128445_("Slot") & 0xFF;
      if (slotIndex < slots.size()) {
        slots.set(slotIndex, ItemStack.m_41712_(compoundTag));
      }
    }
  }

  private void saveSlots(final CompoundTag tag) {
    final ListTag listTag = new ListTag();
    for (int i = 0; i < slots.size(); i++) {
      final ItemStack itemStack = slots.get(i);
      // Empty slots are not written, so loading this tag leaves those slots at whatever value they
      // already hold.
      if (!itemStack.m_41619_()) {
        final CompoundTag compoundTag = new CompoundTag();
        // The index is cast to a byte, and the 0xFF mask in loadSlots restores indices up to 255.
        compoundTag.m_128344_("Slot", (byte) i);
        itemStack.m_41739_(compoundTag);
        listTag.add(compoundTag);
      }
    }
    tag.m_128365_("Items", listTag);
  }

}
