/*
 * Abstract bow built on the plain IGahWeapon interface. It has no GeckoLib cache, animation or
 * attribute override, and overrides nothing but the m_41487_(1) property passed in its
 * constructor.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.bows;

import com.jalmevo.gahoodrpg.common.items.weapons.IGahWeapon;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

public abstract class VanillaBowItem extends BowItem implements IGahWeapon {

    public VanillaBowItem() {
        super(new Item.Properties().m_41487_(1));
    }

}
