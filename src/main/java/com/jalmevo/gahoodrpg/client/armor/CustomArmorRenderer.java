/*
 * Builds GeckoLib armor renderers for GahArmorItem, locating each model from an armor name and
 * optionally swapping in a different texture.
 */
package com.jalmevo.gahoodrpg.client.armor;

import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class CustomArmorRenderer extends GeoArmorRenderer<GahArmorItem> {

    public CustomArmorRenderer(String armorName) {
        super(new DefaultedItemGeoModel(createArmorResourceLocation(armorName)));
    }

    /**
     * GeckoLib's withAltTexture replaces only the texture location, so model and animation still
     * come from the armor name.
     */
    public CustomArmorRenderer(String armorName, ResourceLocation altTexture) {
        super(new DefaultedItemGeoModel(createArmorResourceLocation(armorName)).withAltTexture(altTexture));
    }

    /**
     * For armorName "knight" the builder receives "armor/knight", and named() produces the final
     * location.
     */
    private static ResourceLocation createArmorResourceLocation(String armorName) {
        final String armorPath = "armor/%s".formatted(armorName);
        return new ResourceLocationBuilder(armorPath).named();
    }

}
