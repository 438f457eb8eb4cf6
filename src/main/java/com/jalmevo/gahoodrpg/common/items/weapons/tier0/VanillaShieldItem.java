/*
 * Abstract shield base that passes true to GahShieldItem. It builds its weapon name from the
 * subclass's material, and every material shares the single model location weapons/shield.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier0;

import com.jalmevo.gahoodrpg.common.items.weapons.GahShieldItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public abstract class VanillaShieldItem extends GahShieldItem {

    public VanillaShieldItem() {
        super(true);
    }

    @Override
    public String getWeaponName() {
        // A hypothetical material constant FOO_BAR gives foo_bar_shield. Locale.ENGLISH keeps the
        // lowercasing the same whatever the default locale is.
        return getGahMaterial().name().toLowerCase(Locale.ENGLISH) + "_shield";
    }

    @Override
    public ResourceLocation createModelResourceLocation() {
        return new ResourceLocationBuilder("weapons/shield").named();
    }

}
