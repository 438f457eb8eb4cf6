// Stand-in for net.minecraft.world.inventory.ContainerSynchronizer: carries a server menu's slots and data to its client's copy.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    void m_142589_(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried, int[] data); // sendInitialData
    void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack); // sendSlotChange
    void m_142529_(AbstractContainerMenu menu, ItemStack stack); // sendCarriedChange
    void m_142145_(AbstractContainerMenu menu, int id, int value); // sendDataChange
}
