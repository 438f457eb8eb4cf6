// Stand-in for net.minecraft.world.DifficultyInstance: the local difficulty handed to a mob's finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
}
