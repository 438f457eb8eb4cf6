/*
 * Abstract wand whose weapon name is its material constant lowercased plus _wand_of_the_fields, so
 * FOO gives foo_wand_of_the_fields. Every material shares the model location
 * weapons/wand_of_the_fields.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier1;

import com.jalmevo.gahoodrpg.common.items.weapons.GahWandItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public abstract class WandOfTheFields extends GahWandItem {

    @Override
    public String getWeaponName() {
        return getGahMaterial().name().toLowerCase(Locale.ENGLISH) + "_wand_of_the_fields";
    }

    @Override
    public ResourceLocation createModelResourceLocation() {
        return new ResourceLocationBuilder("weapons/wand_of_the_fields").named();
    }

}
