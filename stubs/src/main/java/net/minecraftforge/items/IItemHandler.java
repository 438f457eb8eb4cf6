// Stand-in for net.minecraftforge.items.IItemHandler: a slotted item container.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);
}
