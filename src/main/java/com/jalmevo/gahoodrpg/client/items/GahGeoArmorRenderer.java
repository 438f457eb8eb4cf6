/*
 * Renders GahGeoArmorItem armor with GeckoLib through a private model that does not use its own
 * fixed name. That model is built with type "item" and an empty name, and each overridden getter
 * builds its path under "item" from the m_135815_ value of a location the armor item supplies, so
 * one renderer can serve different armor items.
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.client.models.GahGeoModel;
import com.jalmevo.gahoodrpg.common.items.armor.GahGeoArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class GahGeoArmorRenderer extends GeoArmorRenderer<GahGeoArmorItem> {

    public GahGeoArmorRenderer() {
        super(new Model());
    }

    private static class Model extends GahGeoModel<GahGeoArmorItem> {
        public Model() {
            // The empty name is never read, because all three getters below are overridden and use
            // only type "item".
            super("item", "");
        }

        @Override
        public ResourceLocation getModelResource(GahGeoArmorItem iAnimatable) {
            return super.createModelResource(type,
                    iAnimatable.createTextureResourceLocation().m_135815_());
        }

        @Override
        public ResourceLocation getAnimationResource(GahGeoArmorItem iAnimatable) {
            return super.createAnimationResource(type,
                    iAnimatable.createAnimationResourceLocation().m_135815_());
        }

        @Override
        public ResourceLocation getTextureResource(GahGeoArmorItem iAnimatable) {
            // An m_135815_ value of "x" gives "textures/item/x.png".
            return super.createTextureResource(type,
                    iAnimatable.createTextureResourceLocation().m_135815_());
        }
    }


}
