/*
 * A forging station that faces a direction and opens a menu, with its block entity made from the
 * registered FORGING_STATION_BLOCK_ENTITY type; that block entity also serves as the menu. It adds
 * the boolean f_61443_, default false, to the facing property from GahMenuBlockBase. While that
 * flag is true, its m_214162_ override sometimes plays a sound and emits two particles at a random
 * point just past the face its facing points to.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.ForgingStationBlockEntity;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForgingStationBlock
        extends GahMenuBlockBase {

    public ForgingStationBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(3, 3)
        );
        // Relies on m_7926_ below, which registers f_61443_ alongside the facing.
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61443_, Boolean.FALSE));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos blockPos,
                                 @NotNull BlockState blockState) {
        return BlockEntityRegistry.FORGING_STATION_BLOCK_ENTITY.get().m_155264_(blockPos, blockState);
    }

    @Override
    protected Optional<MenuProvider> menuFromBlockEntity(BlockEntity blockEntity) {
        // A null or other block entity fails the instanceof test and gives an empty Optional, so
        // using the block opens nothing.
        if (blockEntity instanceof ForgingStationBlockEntity forgingStationBlockEntity) {
            return Optional.of(forgingStationBlockEntity);
        }
        return Optional.empty();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // super registers the facing property f_54117_ that m_214162_ reads.
        super.m_7926_(builder);
        builder.m_61104_(BlockStateProperties.f_61443_);
    }

    @Override
    public void m_214162_(BlockState blockState,
                          Level level,
                          BlockPos blockPos,
                          RandomSource randomSource) {
        // Nothing at all happens while f_61443_ is false.
        if (!blockState.m_61143_(BlockStateProperties.f_61443_)) {
            return;
        }

        // x and z are moved to the block's centre, and y stays at the block's integer y.
        double pos_x = blockPos.m_123341_() + 0.5;
        double pos_y = blockPos.m_123342_();
        double pos_z = blockPos.m_123343_() + 0.5;

        // The sound uses its own draw, separate from the particle offsets, and plays only when
        // that draw is below 0.1.
        if (randomSource.m_188500_() < 0.1) {
            level.m_7785_(
                    pos_x,
                    pos_y,
                    pos_z,
                    SoundEvents.f_11907_,
                    SoundSource.BLOCKS,
                    1,
                    1,
                    false
            );
        }

        Direction direction = blockState.m_61143_(HorizontalDirectionalBlock.f_54117_);
        Direction.Axis axis = direction.m_122434_();

        // Sideways spread along the face: a draw of 0.5 gives 0.0, and a draw of 0.25 gives -0.15.
        double plusMinus = (randomSource.m_188500_() * 0.6 - 0.3);
        // Along the facing's axis the point is pushed 0.52 from the centre, 0.02 past the face at
        // 0.5; for example, a step of 1 gives x + 0.52. The other horizontal coordinate gets
        // plusMinus instead.
        double offsetX = axis == Direction.Axis.X ? direction.m_122429_() * 0.52d : plusMinus;
        // Height reaches up to 6/16 of a block; for example, a draw of 0.5 gives 0.1875.
        double offsetY = randomSource.m_188500_() * 6.0 / 16.0;
        double offsetZ = axis == Direction.Axis.Z ? direction.m_122431_() * 0.52d : plusMinus;

        // Both particles share this one point and have zero velocity.
        level.m_7106_(ParticleTypes.f_123762_, pos_x + offsetX, pos_y + offsetY, pos_z + offsetZ, 0.0, 0.0, 0.0);
        level.m_7106_(ParticleTypes.f_123744_, pos_x + offsetX, pos_y + offsetY, pos_z + offsetZ, 0.0, 0.0, 0.0);
    }
}
