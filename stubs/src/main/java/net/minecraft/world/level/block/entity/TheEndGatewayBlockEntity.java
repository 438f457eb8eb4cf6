// Stand-in for net.minecraft.world.level.block.entity.TheEndGatewayBlockEntity: an end gateway (there is no End here).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TheEndGatewayBlockEntity extends BlockEntity {
    public TheEndGatewayBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static boolean m_59940_(Entity entity) { return false; } // canEntityTeleport: no End to go to

    // teleportEntity: no End to go to
    public static void m_155828_(Level level, BlockPos pos, BlockState state, Entity entity, TheEndGatewayBlockEntity gateway) { }
}
