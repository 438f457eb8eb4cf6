/*
 * Block item for the given block, created with default item properties and no extra settings.
 */
package com.jalmevo.gahoodrpg.common.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class SimpleBlockItem extends BlockItem {
    public SimpleBlockItem(Block block) { super(block, new Item.Properties()); }
}
