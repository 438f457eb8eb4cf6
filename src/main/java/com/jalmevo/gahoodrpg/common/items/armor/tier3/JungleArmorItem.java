/*
 * Armor piece of any ArmorItem.Type made of GahMaterial.JUNGLE; getGahMaterial returns that one
 * constant whatever type the constructor passed to GahArmorItem.
 */
package com.jalmevo.gahoodrpg.common.items.armor.tier3;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;

import net.minecraft.world.item.ArmorItem;

public class JungleArmorItem extends GahArmorItem {

    public JungleArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.JUNGLE;
    }

}
