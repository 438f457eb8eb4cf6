/*
 * Rolls the loot table found on the server under boss.m_5743_() and returns the item stacks it
 * produces.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class BossLootGenerator {

  public List<ItemStack> getLoot(final LivingEntity boss, final ServerLevel level) {
    final MinecraftServer server = level.m_7654_();
    final LootTable lootTable = server.m_278653_()
        .m_278676_(boss.m_5743_());
    final LootContextParamSet lootContextParamSet =
        LootContextParamSet.m_165477_().m_81405_();
    final LootParams.Builder builder = new LootParams.Builder(level);
    // The params carry only the level given to the builder; no entity, position or damage source
    // is added before building.
    final LootParams lootParams = builder.m_287235_(lootContextParamSet);
    return lootTable.m_287195_(lootParams);
  }
}
