// Stand-in for net.minecraft.world.level.block.BedBlock: a bed, which sets a player's home.
package net.minecraft.world.level.block;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;

public class BedBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    // canSetSpawn(Level): beds work in every level here (no dimension types)
    public static boolean m_49488_(Level level) { return true; }

    // findStandUpPosition(EntityType, CollisionGetter, BlockPos, Direction, float): the spot on top of the bed
    public static Optional<Vec3> m_260958_(EntityType<?> type, LevelAccessor level, BlockPos pos, Direction facing, float yRot) {
        BlockPos above = pos.m_7494_();
        return Optional.of(new Vec3(above.m_123341_() + 0.5D, above.m_123342_(), above.m_123343_() + 0.5D));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; } // newBlockEntity: no bed entity here
}
