// Stand-in for net.minecraft.world.level.storage.loot.LootTable: a table that drops a fixed list of stacks (no pools or rolls).
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of()); // EMPTY

    private final List<ItemStack> drops;

    public LootTable(List<ItemStack> drops) {
        this.drops = List.copyOf(drops);
    }

    private ResourceLocation lootTableId; // Forge: the id it was loaded under

    public void setLootTableId(ResourceLocation id) { // Forge
        if (lootTableId != null) throw new IllegalStateException("Attempted to rename loot table from '" + lootTableId + "' to '" + id + "'");
        lootTableId = id;
    }

    public ResourceLocation getLootTableId() { return lootTableId; } // Forge

    // getRandomItems(LootParams, Consumer)
    public void m_287228_(LootParams params, Consumer<ItemStack> output) {
        m_287195_(params).forEach(output);
    }

    // getRandomItems(LootParams): the drops, then (Forge) the global loot modifiers over them (none without a level to roll in)
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        drops.forEach(stack -> items.add(stack.m_41777_()));
        if (params == null) return items;
        LootContext context = new LootContext(params, params.level.m_213780_(), params.level.m_7654_().m_278653_(), null);
        return net.minecraftforge.common.ForgeHooks.modifyLoot(lootTableId, items, context);
    }
}
