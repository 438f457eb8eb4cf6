/*
 * Tests that the mod's ore blocks drop only for the right tool of a high enough tier. Each case
 * places one block in its own spot, breaks it with a given tool in the main hand, and returns the
 * items dropped next to it; an empty list means the break gave nothing.
 */
package com.jalmevo.gahoodrpg.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.items.Items;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Breaking the mod's level blocks; only the right tool of a high enough tier gets their drops. */
class HarvestTest {

    @Test
    void levelBlocksDropOnlyForTheRightToolOfAHighEnoughTier() {
        try (Arena a = new Arena(4610.5)) {
            assertEquals(List.of(Items.RAW_PLATINUM.get()), mine(a, 0, Blocks.PLATINUM_ORE.get(), Items.BRONZE_PICKAXE.get()),
                "a level 2 ore needs a tier 1 pickaxe");
            assertEquals(List.of(), mine(a, 1, Blocks.PLATINUM_ORE.get(), Items.BRONZE_AXE.get()), "the wrong tool");
            assertEquals(List.of(), mine(a, 2, Blocks.FERNIUM_ORE.get(), Items.BRONZE_PICKAXE.get()), "a level 3 ore needs tier 2");
            // Pharaoh's pickaxe is high enough for the level 3 ore, and the ore drops as itself.
            assertEquals(List.of(Items.FERNIUM_ORE.get()), mine(a, 3, Blocks.FERNIUM_ORE.get(), Items.PHARAOHS_PICKAXE.get()));
        }
    }

    /**
     * Places block at z 4002 + 2*dz (dz 3 gives 4008), so each case has its own spot and picks up
     * no drops from the others.
     */
    private static List<Item> mine(Arena a, int dz, Block block, Item tool) {
        BlockPos pos = new BlockPos((int) a.x, 63, 4002 + 2 * dz);
        // Flag 3 is passed with the block's default state when it is set.
        a.host.overworld.m_7731_(pos, block.m_49966_(), 3);
        a.equip(EquipmentSlot.MAINHAND, new ItemStack(tool));
        // breakBlock must report that the break happened, or the empty drop lists above would
        // prove nothing.
        assertTrue(a.host.breakBlock(pos));
        assertTrue(a.host.overworld.m_8055_(pos).m_60795_(), "the block is gone either way");
        // Drops are gathered within half a block of the broken block's box, counting only entities
        // for which m_213877_ is false.
        List<ItemEntity> drops = a.host.overworld.m_6443_(ItemEntity.class, new AABB(pos).m_82400_(0.5), e -> !e.m_213877_());
        drops.forEach(a::track);
        return drops.stream().map(e -> e.m_32055_().m_41720_()).toList();
    }
}
