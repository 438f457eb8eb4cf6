/*
 * Abstract shield whose weapon name is its material constant lowercased plus
 * _shield_of_the_fields, so FOO gives foo_shield_of_the_fields. Every material shares the model
 * location weapons/shield_of_the_fields.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier1;

import com.jalmevo.gahoodrpg.common.items.weapons.GahShieldItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public abstract class ShieldOfTheFields extends GahShieldItem {

    @Override
    public String getWeaponName() {
        return getGahMaterial().name().toLowerCase(Locale.ENGLISH) + "_shield_of_the_fields";
    }

    @Override
    public ResourceLocation createModelResourceLocation() {
        return new ResourceLocationBuilder("weapons/shield_of_the_fields").named();
    }

}
