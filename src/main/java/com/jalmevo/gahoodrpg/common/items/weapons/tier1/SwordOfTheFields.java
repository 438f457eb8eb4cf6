/*
 * Abstract sword whose weapon name is its material constant lowercased plus _sword_of_the_fields,
 * so FOO gives foo_sword_of_the_fields. Every material shares the model location
 * weapons/sword_of_the_fields.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier1;

import com.jalmevo.gahoodrpg.common.items.weapons.GahSwordItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public abstract class SwordOfTheFields extends GahSwordItem {

    @Override
    public String getWeaponName() {
        return getGahMaterial().name().toLowerCase(Locale.ENGLISH) + "_sword_of_the_fields";
    }

    @Override
    public ResourceLocation createModelResourceLocation() {
        return new ResourceLocationBuilder("weapons/sword_of_the_fields").named();
    }

}
