/*
 * Converts a horde spawner's block state into a location by using its HORDE_LOCATION number as an
 * index.
 */
package com.jalmevo.gahoodrpg.common.entities.block.horde;

import com.jalmevo.gahoodrpg.common.blocks.HordeSpawnerBlock;

import net.minecraft.world.level.block.state.BlockState;

public enum HordeLocation {
	ALL,
	COLD;

	public static HordeLocation fromBlockState(BlockState state) {
		// 0 is ALL and 1 is COLD; any other number throws the array's index exception.
		return HordeLocation.values()[
			state.m_61143_(HordeSpawnerBlock.HORDE_LOCATION)
		];
	}
}
