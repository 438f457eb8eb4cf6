// Stand-in for net.minecraft.world.ContainerHelper: taking items out of a list of stacks.
package net.minecraft.world;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    // removeItem: splits up to amount off the stack at index
    public static ItemStack m_18969_(List<ItemStack> stacks, int index, int amount) {
        return index >= 0 && index < stacks.size() && !stacks.get(index).m_41619_() && amount > 0
            ? stacks.get(index).m_41620_(amount) : ItemStack.f_41583_;
    }

    // takeItem: takes the whole stack at index, leaving the empty stack
    public static ItemStack m_18966_(List<ItemStack> stacks, int index) {
        return index >= 0 && index < stacks.size() ? stacks.set(index, ItemStack.f_41583_) : ItemStack.f_41583_;
    }
}
