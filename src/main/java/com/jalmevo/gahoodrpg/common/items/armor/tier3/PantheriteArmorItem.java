/*
 * Armor piece of any ArmorItem.Type made of GahMaterial.PANTHERITE; getGahMaterial returns that
 * one constant whatever type the constructor passed to GahArmorItem.
 */
package com.jalmevo.gahoodrpg.common.items.armor.tier3;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;

import net.minecraft.world.item.ArmorItem;

public class PantheriteArmorItem extends GahArmorItem {

    public PantheriteArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.PANTHERITE;
    }
}
