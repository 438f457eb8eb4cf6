package com.jalmevo.gahoodrpg.common.entities.block.horde;

/**
 * Names one horde: its tier, difficulty and location. Used as a map key.
 */
public record HordeIdentifier(int tier, HordeDifficulty difficulty, HordeLocation location) {}
