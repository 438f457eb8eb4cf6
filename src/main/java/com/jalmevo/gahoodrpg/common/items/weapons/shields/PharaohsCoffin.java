/*
 * Shield of the PHARAOH_WEAPON material, using the texture weapons/pharaohs_coffin and the model
 * pharaohs_coffin. It inherits GahShieldItem's default of losing no durability and its attribute
 * handling.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.shields;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

public class PharaohsCoffin extends GahShieldItem {

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.PHARAOH_WEAPON;
    }

    @Override
    public ResourceLocation createRendererTexture() {
        return new ResourceLocationBuilder("weapons/pharaohs_coffin").named();
    }

    @Override
    public String getWeaponGeoName() {
        return "pharaohs_coffin";
    }

}
