// Stand-in for net.minecraft.world.level.material.FluidState: the fluid in a block space.
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) { this.type = type; }

    public boolean m_192917_(Fluid fluid) { return type == fluid; } // is(Fluid)
}
