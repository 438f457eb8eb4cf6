// Stand-in for net.minecraft.world.level.material.MapColor: the colour a block shows on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283947_ = new MapColor(11, 0x707070); // the mod's ores, spawn table and floor
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7); // the mod's stations and gravebox
    public static final MapColor f_283915_ = new MapColor(7, 0x007C00); // the mod's plant blocks (jungle root, glowshroom, saguaro)
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748); // the mod's oak log
    public static final MapColor f_283927_ = new MapColor(29, 0x191919); // the mod's boss spawner

    private final int id;
    private final int col;

    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
