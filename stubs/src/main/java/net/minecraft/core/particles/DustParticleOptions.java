// Stand-in for net.minecraft.core.particles.DustParticleOptions: a coloured dust particle (colour and scale).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public Vector3f m_252837_() { return color; } // getColor()

    public float m_175813_() { return scale; } // getScale()

    @Override
    public ParticleType<DustParticleOptions> m_6012_() { return ParticleTypes.f_123810_; }
}
