/*
 * Base item whose properties pass 1 to m_41487_; BossSpawnItem extends it.
 */
package com.jalmevo.gahoodrpg.common.items;

import net.minecraft.world.item.Item;

public class SimpleSingleStackItem extends Item {
    public SimpleSingleStackItem() { super(new Item.Properties().m_41487_(1)); }
}
