/*
 * Derives a GeckoLib weapon's id from its weapon name, and builds both the model and texture
 * locations from the same "weapons/" path. A weapon named bow therefore gets weapons/bow for both.
 */
package com.jalmevo.gahoodrpg.common.items.weapons;

import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

public interface IGahGeoWeapon extends IGahGeoItem, IGahWeapon {

    @Override
    default String getId() {
        return getWeaponName();
    }

    @Override
    default ResourceLocation createModelResourceLocation() {
        return new ResourceLocationBuilder("weapons/" + getId()).named();
    }

    @Override
    default ResourceLocation createTextureResourceLocation() {
        return new ResourceLocationBuilder("weapons/" + getId()).named();
    }
}
