/*
 * Renders weapon items by prefixing the item name with "weapons/" before ResourceLocationBuilder
 * names it, then using AnimatedItemRenderer's location-plus-alternate-texture constructor.
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.common.items.weapons.IGahGeoWeapon;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class WeaponItemRenderer<T extends Item & IGahGeoWeapon>
extends AnimatedItemRenderer<T> {

    //region Creation
    public WeaponItemRenderer(String itemName, ResourceLocation altTexture) {
        super(createItemResourceLocation(itemName), altTexture);
    }

    private static ResourceLocation createItemResourceLocation(String itemName) {
        // For example, "sword" becomes "weapons/sword".
        String itemPath = String.format("weapons/%s", itemName);
        return new ResourceLocationBuilder(itemPath).named();
    }
    //endregion

}
