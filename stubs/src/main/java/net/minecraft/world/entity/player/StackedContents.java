// Stand-in for net.minecraft.world.entity.player.StackedContents: counts of the items offered to a recipe, by item.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StackedContents {
    public final Map<Item, Integer> f_36451_ = new HashMap<>(); // contents

    // accountSimpleStack: counts stacks without a tag
    public void m_36466_(ItemStack stack) {
        if (!stack.m_41619_() && stack.m_41783_() == null) f_36451_.merge(stack.m_41720_(), stack.m_41613_(), Integer::sum);
    }
}
