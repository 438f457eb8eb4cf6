/*
 * Rolls the loot table that belongs to a horde identifier. It builds a table path from the tier,
 * difficulty and location and resolves it through ResourceLocationBuilder. It then looks the table
 * up through the level's server and returns the item stacks produced with parameters built from
 * the level.
 */
package com.jalmevo.gahoodrpg.common.entities.block.horde;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class HordeLootGenerator {

	public List<ItemStack> getLoot(ServerLevel level, HordeIdentifier identifier) {
		// Difficulty is written 1-based and location 0-based: tier 2, MEDIUM, COLD gives
		// "hordes/tier2_difficulty2_location1".
		String lootTableLocation = String.format(
			"hordes/tier%d_difficulty%d_location%d",
			identifier.tier(),
			identifier.difficulty().ordinal() + 1,
			identifier.location().ordinal()
		);
		MinecraftServer server = level.m_7654_();
		LootTable lootTable = server.m_278653_().m_278676_(new ResourceLocationBuilder(lootTableLocation).named());
		LootContextParamSet lootContextParamSet = LootContextParamSet.m_165477_().m_81405_();
		LootParams lootParams = new LootParams.Builder(level).m_287235_(lootContextParamSet);
		return lootTable.m_287195_(lootParams);
	}
}
