/*
 * Provides a width-by-height crafting grid backed by a plain item list, letting recipe matching
 * run outside any open menu. Slots are indexed row-major by list position, and every call reads or
 * writes that one list directly. There is no change notification, and every player passes m_6542_.
 */
package com.jalmevo.gahoodrpg.common.recipes;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public class GenericCraftingContainer implements CraftingContainer {

  private final NonNullList<ItemStack> items;
  private final int width, height;

  public GenericCraftingContainer(int width, int height) {
    // Starts with width*height slots, each filled with ItemStack.f_41583_. A 3x3 grid, for
    // example, gets 9 slots.
    this(width, height, NonNullList.<ItemStack>m_122780_(width * height, ItemStack.f_41583_));
  }

  /**
   * Keeps the given list itself rather than a copy, so changes to the container and to the
   * caller's list are seen by both. The size is not checked against width*height.
   */
  public GenericCraftingContainer(int width, int height, NonNullList<ItemStack> items) {
    this.items = items;
    this.width = width;
    this.height = height;
  }

  @Override public int m_6643_() { return items.size(); }

  @Override public boolean m_7983_() {
    for (ItemStack stack : items) { if (!stack.m_41619_()) { return false; } }
    return true;
  }

  @Override public ItemStack m_8020_(int index) {
    // Indexes at or past the list size return ItemStack.f_41583_ instead of reading the list.
    return (index >= m_6643_()) ? ItemStack.f_41583_ : items.get(index);
  }

  @Override public ItemStack m_8016_(int index) {
    return ContainerHelper.m_18966_(items, index);
  }

  @Override public ItemStack m_7407_(int index, int count) {
    return ContainerHelper.m_18969_(items, index, count);
  }

  @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

  @Override public void m_6596_() { }

  @Override public boolean m_6542_(Player player) { return true; }

  /**
   * Delegates to the list's own clear, so the behaviour depends on how that list was created.
   */
  @Override public void m_6211_() { items.clear(); }

  @Override public int m_39346_() { return height; }

  @Override public int m_39347_() { return width; }

  /**
   * Returns an immutable snapshot, so later slot changes do not show up in it.
   */
  @Override public List<ItemStack> m_280657_() { return List.copyOf(items); }

  @Override public void m_5809_(StackedContents contents) {
    for (ItemStack stack : items) { contents.m_36466_(stack); }
  }
}
