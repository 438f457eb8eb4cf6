/*
 * Declares an item whose Properties set only m_41487_(1) and nothing else.
 */
package com.jalmevo.gahoodrpg.common.items;

import net.minecraft.world.item.Item;

public class SimpleNoTabItem extends Item {

    public SimpleNoTabItem() {
        super(
                new Item.Properties()
                        .m_41487_(1)
        );
    }

}
