/*
 * Supplies GeckoLib resource paths for plain items under the "item" type. Each file name is taken
 * per item from the m_135815_ value of the location that item creates, so one model serves any
 * IGahGeoItem.
 */
package com.jalmevo.gahoodrpg.client.models;

import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;

import net.minecraft.resources.ResourceLocation;

public class GahItemModel<T extends IGahGeoItem> extends GahGeoModel<T> {

    public GahItemModel() {
        super("item", "");
    }

    @Override
    public ResourceLocation getModelResource(T iAnimatable) {
        // An m_135815_ value of "x" gives "geo/item/x.geo.json". The empty name given to the
        // constructor is never read.
        return super.createModelResource(
                type,
                iAnimatable.createModelResourceLocation().m_135815_()
        );
    }

    @Override
    public ResourceLocation getAnimationResource(T iAnimatable) {
        return super.createAnimationResource(
                type,
                iAnimatable.createAnimationResourceLocation().m_135815_()
        );
    }

    @Override
    public ResourceLocation getTextureResource(T iAnimatable) {
        return super.createTextureResource(
                type,
                iAnimatable.createTextureResourceLocation().m_135815_()
        );
    }

}
