// Stand-in for net.minecraft.world.level.storage.loot.LootContext: one loot roll's parameters, random and table lookup.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/**
 * Unlike the real LootContext, this stub keeps no luck value and no set of visited tables or
 * conditions.
 */
public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private final LootDataResolver resolver;
    private ResourceLocation queriedLootTableId;

    public LootContext(LootParams params, RandomSource random, LootDataResolver resolver, ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.resolver = resolver;
        this.queriedLootTableId = queriedLootTableId;
    }

    // getParamOrNull(LootContextParam)
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) {
        return (T) params.params.get(param);
    }

    public ServerLevel m_78952_() { return params.level; } // getLevel()

    public RandomSource m_230907_() { return random; } // getRandom()

    public LootDataResolver m_278643_() { return resolver; } // getResolver()

    // Forge: the table being rolled; a context that already has one keeps it
    public void setQueriedLootTableId(ResourceLocation queriedLootTableId) {
        if (this.queriedLootTableId == null && queriedLootTableId != null) this.queriedLootTableId = queriedLootTableId;
    }

    public ResourceLocation getQueriedLootTableId() { // Forge
        return queriedLootTableId == null ? new ResourceLocation("forge", "unknown_loot_table") : queriedLootTableId;
    }
}
