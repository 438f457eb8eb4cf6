// Stand-in for net.minecraft.core.particles.ParticleOptions: what a particle spawn call names.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_(); // getType()
}
