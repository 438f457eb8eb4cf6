/*
 * Renders armor with GeckoLib through a GahGeoModel of type "item/armor", taking the model and
 * animation from armorName but the texture from a separate textureName.
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.client.models.GahGeoModel;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class GahArmorRenderer<T extends GahArmorItem> extends GeoArmorRenderer<T> {

    public GahArmorRenderer(String armorName, String textureName) {
        super(
            new GahGeoModel<>("item/armor", armorName) {
                @Override
                public ResourceLocation getTextureResource(T iAnimatable) {
                    // For textureName "x", the texture path is "textures/item/armor/x.png", so
                    // several armors can share one model and use different textures.
                    return super.createTextureResource("item/armor", textureName);
                }
            }
        );
    }

}
