package com.jalmevo.gahoodrpg.common.items.armor.tier4;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahGeoArmorItem;

import net.minecraft.world.item.ArmorItem;

/**
 * Abstract, so only subclasses are created; all share the UMBRAL material and the "umbral" armor
 * name.
 */
public abstract class UmbralArmorItem extends GahGeoArmorItem {

    public UmbralArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.UMBRAL;
    }

    @Override
    protected String getArmorName() {
        return "umbral";
    }

}
