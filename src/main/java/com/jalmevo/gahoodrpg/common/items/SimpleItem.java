/*
 * Base item with default properties; ForgeFuel extends it.
 */
package com.jalmevo.gahoodrpg.common.items;

import net.minecraft.world.item.Item;

public class SimpleItem extends Item {
    public SimpleItem() {
        super(new Properties());
    }
}
