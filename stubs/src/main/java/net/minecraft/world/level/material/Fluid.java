// Stand-in for net.minecraft.world.level.material.Fluid: a kind of fluid (water, lava, none).
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public final FluidState m_76145_() { return defaultState; } // defaultFluidState()
}
