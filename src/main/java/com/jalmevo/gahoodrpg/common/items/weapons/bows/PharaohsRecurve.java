/*
 * Bow of the PHARAOH_WEAPON material, with the texture path weapons/pharaohs_recurve and the
 * GeckoLib model pharaohs_recurve. All behavior beyond these three values is inherited from
 * GahBowItem.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.bows;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

public class PharaohsRecurve extends GahBowItem {

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.PHARAOH_WEAPON;
    }

    @Override
    public ResourceLocation createRendererTexture() {
        return new ResourceLocationBuilder("weapons/pharaohs_recurve").named();
    }

    @Override
    public String getWeaponGeoName() {
        return "pharaohs_recurve";
    }

}
