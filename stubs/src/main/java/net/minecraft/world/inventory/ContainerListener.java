// Stand-in for net.minecraft.world.inventory.ContainerListener: told by a menu when a slot or data value changed.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerListener {
    void m_7934_(AbstractContainerMenu menu, int slot, ItemStack stack); // slotChanged
    void m_142153_(AbstractContainerMenu menu, int index, int value); // dataChanged
}
