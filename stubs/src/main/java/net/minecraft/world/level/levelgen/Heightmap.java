// Stand-in for net.minecraft.world.level.levelgen.Heightmap: only its kinds, named by spawn placements.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
