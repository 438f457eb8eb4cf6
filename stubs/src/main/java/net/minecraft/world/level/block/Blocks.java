// Stand-in for net.minecraft.world.level.block.Blocks: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_222994_().m_60996_()); // AIR
    public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)); // STONE
    public static final Block f_50142_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(-1.0F)); // NETHER_PORTAL
    public static final Block f_50446_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)); // END_GATEWAY (no gateway block entity here)
}
