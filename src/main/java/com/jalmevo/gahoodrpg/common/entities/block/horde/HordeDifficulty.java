/*
 * Converts a horde spawner's block state into a difficulty by using the stored HORDE_DIFFICULTY
 * number as an index into the constants.
 */
package com.jalmevo.gahoodrpg.common.entities.block.horde;

import com.jalmevo.gahoodrpg.common.blocks.HordeSpawnerBlock;

import net.minecraft.world.level.block.state.BlockState;

public enum HordeDifficulty {
	EASY,
	MEDIUM,
	HARD;

	public static HordeDifficulty fromBlockState(BlockState state) {
		try {
			int difficulty = state.m_61143_(HordeSpawnerBlock.HORDE_DIFFICULTY);
			// Index 0 is EASY, 1 MEDIUM, 2 HARD; any other number or failed read is rethrown as
			// IllegalStateException.
			return HordeDifficulty.values()[difficulty];
		} catch(Exception ex) {
			throw new IllegalStateException("Block state either has no difficulty or no value exists for set difficulty");
		}
	}
}
