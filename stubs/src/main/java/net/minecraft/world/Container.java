// Stand-in for net.minecraft.world.Container: a fixed number of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container extends Clearable {
    int m_6643_(); // getContainerSize
    boolean m_7983_(); // isEmpty
    ItemStack m_8020_(int slot); // getItem
    ItemStack m_7407_(int slot, int amount); // removeItem
    ItemStack m_8016_(int slot); // removeItemNoUpdate
    void m_6836_(int slot, ItemStack stack); // setItem
    void m_6596_(); // setChanged
    boolean m_6542_(Player player); // stillValid

    default int m_6893_() { return 64; } // getMaxStackSize

    // stillValidBlockEntity(BlockEntity, Player): the block entity still stands in its level and the player is within 8 blocks of its centre
    static boolean m_272074_(net.minecraft.world.level.block.entity.BlockEntity blockEntity, Player player) {
        net.minecraft.world.level.Level level = blockEntity.m_58904_();
        net.minecraft.core.BlockPos pos = blockEntity.m_58899_();
        if (level == null || level.m_7702_(pos) != blockEntity) return false;
        return player.m_20238_(new net.minecraft.world.phys.Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5)) <= 64.0;
    }
}
