/*
 * Bow of the JUNGLE material, using the texture weapons/jungles_jaw and the GeckoLib model
 * jungles_jaw. Its animation, durability and stats handling come from GahBowItem.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.bows;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

public class JunglesJaw extends GahBowItem {

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.JUNGLE;
    }

    @Override
    public ResourceLocation createRendererTexture() {
        return new ResourceLocationBuilder("weapons/jungles_jaw").named();
    }

    @Override
    public String getWeaponGeoName() {
        return "jungles_jaw";
    }

}
