// Stand-in for net.minecraft.world.level.material.Fluids: the vanilla fluids.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(); // EMPTY
    public static final Fluid f_76193_ = new Fluid(); // WATER
}
