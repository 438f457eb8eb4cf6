// Stand-in for net.minecraft.world.level.block.state.properties.BlockStateProperties: the shared vanilla block state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final BooleanProperty f_61431_ = BooleanProperty.m_61465_("bottom"); // a vanilla boolean flag; the horde spawner keeps its running flag in it
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit"); // LIT
    public static final DirectionProperty f_61374_ = DirectionProperty.m_61546_("facing", // HORIZONTAL_FACING
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
}
