/*
 * Armor piece of any ArmorItem.Type made of GahMaterial.SCARLETITE; getGahMaterial returns that
 * one constant whatever type the constructor passed to GahArmorItem.
 */
package com.jalmevo.gahoodrpg.common.items.armor.tier3;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;

import net.minecraft.world.item.ArmorItem;

public class ScarletiteArmorItem extends GahArmorItem {

    public ScarletiteArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.SCARLETITE;
    }

}
