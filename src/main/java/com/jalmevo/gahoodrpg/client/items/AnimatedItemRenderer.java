/*
 * Builds GeckoLib item renderers around a DefaultedItemGeoModel. The model is located either from
 * a plain name passed through ResourceLocationBuilder or from a ready ResourceLocation paired with
 * an alternate texture. The name-only constructor is the isBlock=false case.
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AnimatedItemRenderer<T extends Item & GeoItem> extends GeoItemRenderer<T> {

    //region Creation
    public AnimatedItemRenderer(String itemName) {
        super(createModel(itemName, false));
    }

    public AnimatedItemRenderer(String itemName, boolean isBlock) {
        super(createModel(itemName, isBlock));
    }

    /**
     * This constructor skips ResourceLocationBuilder, so the caller supplies the full location, as
     * WeaponItemRenderer does.
     */
    public AnimatedItemRenderer(ResourceLocation itemLocation, ResourceLocation altTexture) {
        super(new DefaultedItemGeoModel<T>(itemLocation).withAltTexture(altTexture));
    }

    private static <T extends Item & GeoItem> DefaultedItemGeoModel<T> createModel(String itemName, boolean isBlock) {
        if (!isBlock) {
            return new DefaultedItemGeoModel<>(new ResourceLocationBuilder(itemName).named());
        } else {
            // The anonymous subclass changes the subtype() the model uses in its resource paths to
            // "block"; the other branch keeps the default subtype.
            return new DefaultedItemGeoModel<>(new ResourceLocationBuilder(itemName).named()) {
                @Override
                protected String subtype() {
                    return "block";
                }
            };
        }
    }
    //endregion

}
