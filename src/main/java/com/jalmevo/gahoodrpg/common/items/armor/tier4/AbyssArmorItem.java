/*
 * Abstract geo-model armor made of GahMaterial.ABYSS that gives GahGeoArmorItem the lowercase key
 * "abyss" through getArmorName; being abstract, it is only usable through a subclass.
 */
package com.jalmevo.gahoodrpg.common.items.armor.tier4;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahGeoArmorItem;

import net.minecraft.world.item.ArmorItem;

public abstract class AbyssArmorItem extends GahGeoArmorItem {

    public AbyssArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.ABYSS;
    }

    @Override
    protected String getArmorName() {
        return "abyss";
    }

}
