/*
 * Armor piece of any ArmorItem.Type made of GahMaterial.SILVER; getGahMaterial returns that one
 * constant whatever type the constructor passed to GahArmorItem.
 */
package com.jalmevo.gahoodrpg.common.items.armor.tier1;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;

import net.minecraft.world.item.ArmorItem;

public class SilverArmorItem extends GahArmorItem {

    public SilverArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.SILVER;
    }
}
