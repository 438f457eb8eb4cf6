package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.utils.ColorUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

/**
 * Spawns particles around the face of one block at pos in level.
 */
public class BlockParticleEmitter {

    private final ParticleOptions options;
    private final Level level;
    private final BlockPos pos;

    public BlockParticleEmitter(final ParticleOptions options, final Level level, final BlockPos pos) {
        this.options = options;
        this.level = level;
        this.pos = pos;
    }

    /**
     * ColorUtils parses hexColor into the dust color. The dust size is fixed at 1.0.
     */
    public static ParticleOptions dust(final String hexColor) {
        final Vector3f colorVec = ColorUtils.hexToVec3f(hexColor);
        return new DustParticleOptions(colorVec, 1.0f);
    }

    //Emit particles from all 6 sides of the given block, given that the block has no solid neighbors in those given directions
    public void addParticles(final RandomSource randomSource) { addParticles(randomSource, false); }

    //Emit particles from all 6 sides of the given block
    //If particlesAllowedInWalls, do the same but ignore if there are neighbors
    public void addParticles(final RandomSource randomSource, final boolean particlesAllowedInWalls) {
        // Each of the six directions gets at most one particle per call.
        for(final Direction direction: Direction.values()) {
            final BlockPos neighborPos = pos.m_121945_(direction);
            // A face is skipped when its neighbor passes this state check, unless
            // particlesAllowedInWalls is set. The neighbor is looked up either way.
            if(level.m_8055_(neighborPos).m_60804_(level, neighborPos) && !particlesAllowedInWalls) { continue; }
            final Direction.Axis axis = direction.m_122434_();
            // On the face's own axis the offset is 0.5 + 0.5625 × step. A step of +1 gives 1.0625
            // and -1 gives -0.0625, which is 1/16 block outside the face. The other two axes take
            // values from randomSource.
            final double x = axis == Direction.Axis.X ? 0.5D + 0.5625D * direction.m_122429_() : randomSource.m_188501_();
            final double y = axis == Direction.Axis.Y ? 0.5D + 0.5625D * direction.m_122430_() : randomSource.m_188501_();
            final double z = axis == Direction.Axis.Z ? 0.5D + 0.5625D * direction.m_122431_() : randomSource.m_188501_();
            // Particles are spawned with zero velocity.
            level.m_7106_(options, pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z, 0, 0, 0);
        }
    }

}
