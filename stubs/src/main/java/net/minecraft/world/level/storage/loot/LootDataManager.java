// Stand-in for net.minecraft.world.level.storage.loot.LootDataManager: the server's loaded loot tables by id.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager implements LootDataResolver {
    public final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    // getLootTable: an unknown id gives the empty table
    @Override
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
