// Stand-in for net.minecraft.world.Containers: drops a container's contents into the world.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Containers {
    // dropContents: each stack is dropped at the position and its slot emptied
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            if (!container.m_8020_(i).m_41619_()) Block.m_49840_(level, pos, container.m_8016_(i));
        }
    }
}
