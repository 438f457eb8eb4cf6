// Stand-in for net.minecraft.world.level.storage.loot.LootTable: pools of weighted item entries, each pool rolled its number of times (no conditions).
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of()); // EMPTY

    /** LootPool: rolled between minRolls and maxRolls times; each roll takes one entry by weight. */
    public record Pool(int minRolls, int maxRolls, List<Entry> entries) {}

    /** LootItem (a null item is an empty entry) with its weight and the count its set_count gives. */
    public record Entry(@Nullable Item item, int weight, int minCount, int maxCount) {}

    private final List<Pool> pools;

    public LootTable(List<Pool> pools) {
        this.pools = List.copyOf(pools);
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

    // getRandomItems(LootParams): the pools' rolls, then (Forge) the global loot modifiers over them (none without a level to roll in)
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        RandomSource random = params == null ? RandomSource.m_216327_() : params.level.m_213780_();
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        for (Pool pool : pools) {
            int totalWeight = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int rolls = random.m_216332_(pool.minRolls(), pool.maxRolls()); rolls > 0 && totalWeight > 0; rolls--) {
                int pick = random.m_188503_(totalWeight);
                Entry chosen = pool.entries().get(0);
                for (Entry entry : pool.entries()) {
                    chosen = entry;
                    if ((pick -= entry.weight()) < 0) break;
                }
                if (chosen.item() != null) items.add(new ItemStack(chosen.item(), random.m_216332_(chosen.minCount(), chosen.maxCount())));
            }
        }
        if (params == null) return items;
        LootContext context = new LootContext(params, params.level.m_213780_(), params.level.m_7654_().m_278653_(), null);
        return net.minecraftforge.common.ForgeHooks.modifyLoot(lootTableId, items, context);
    }
}
