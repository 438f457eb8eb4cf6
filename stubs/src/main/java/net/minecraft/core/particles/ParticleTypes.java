// Stand-in for net.minecraft.core.particles.ParticleTypes: the particle kinds the mod spawns.
package net.minecraft.core.particles;

/**
 * These are plain objects here, never entered into a registry, whereas the game registers each
 * type under its id.
 */
public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> f_123810_ = new ParticleType<>(false); // DUST
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false); // FLAME
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false); // SMOKE
    public static final SimpleParticleType f_123766_ = new SimpleParticleType(true); // SWEEP_ATTACK
    public static final SimpleParticleType f_123771_ = new SimpleParticleType(false); // PORTAL
    public static final SimpleParticleType f_123795_ = new SimpleParticleType(false); // CRIT
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(false); // CLOUD
    public static final SimpleParticleType f_123811_ = new SimpleParticleType(false); // WITCH
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true); // EXPLOSION
    public static final SimpleParticleType f_123815_ = new SimpleParticleType(false); // ENCHANTED_HIT
    public static final SimpleParticleType f_175827_ = new SimpleParticleType(false); // ELECTRIC_SPARK
}
