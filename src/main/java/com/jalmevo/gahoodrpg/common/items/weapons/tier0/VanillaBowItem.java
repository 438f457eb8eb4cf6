/*
 * Abstract bow base whose constructor builds its item properties with m_41487_(1) and whose weapon
 * name is always the fixed string gah_vanilla_bow.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier0;

import com.jalmevo.gahoodrpg.common.items.weapons.IGahWeapon;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

public abstract class VanillaBowItem extends BowItem implements IGahWeapon {

    public VanillaBowItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public String getWeaponName() {
        return "gah_vanilla_bow";
    }

}
