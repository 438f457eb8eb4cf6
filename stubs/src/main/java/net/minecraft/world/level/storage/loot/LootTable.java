// Stand-in for net.minecraft.world.level.storage.loot.LootTable: a table that drops a fixed list of stacks (no pools or rolls).
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of()); // EMPTY

    private final List<ItemStack> drops;

    public LootTable(List<ItemStack> drops) {
        this.drops = List.copyOf(drops);
    }

    // getRandomItems(LootParams, Consumer)
    public void m_287228_(LootParams params, Consumer<ItemStack> output) {
        drops.forEach(stack -> output.accept(stack.m_41777_()));
    }

    // getRandomItems(LootParams)
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        m_287228_(params, items::add);
        return items;
    }
}
