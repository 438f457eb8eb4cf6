// Stand-in for net.minecraft.world.level.biome.Biome: a biome; here only an identity held by a level's biome holder.
package net.minecraft.world.level.biome;

public class Biome {
}
