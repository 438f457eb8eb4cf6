/*
 * Armor piece of any ArmorItem.Type made of GahMaterial.AURIDIUM; getGahMaterial returns that one
 * constant whatever type the constructor passed to GahArmorItem.
 */
package com.jalmevo.gahoodrpg.common.items.armor.tier2;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;

import net.minecraft.world.item.ArmorItem;

public class AuridiumArmorItem extends GahArmorItem {

    public AuridiumArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.AURIDIUM;
    }

}
