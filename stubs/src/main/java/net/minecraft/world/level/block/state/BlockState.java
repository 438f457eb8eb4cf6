// Stand-in for net.minecraft.world.level.block.state.BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState withValues(Map<Property<?>, Comparable<?>> values) {
        return new BlockState(owner, values);
    }

    @Override
    protected BlockState m_7160_() { return this; } // asState()
}
