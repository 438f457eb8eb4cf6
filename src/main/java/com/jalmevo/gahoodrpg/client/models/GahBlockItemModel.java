/*
 * Supplies GeckoLib resource paths for block items under the "block" type. Each file name is the
 * m_135815_ value of the matching location the item itself creates. The empty name passed to the
 * parent is never read, because all three getters are overridden.
 */
package com.jalmevo.gahoodrpg.client.models;

import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;

import net.minecraft.resources.ResourceLocation;

public class GahBlockItemModel<T extends IGahGeoItem> extends GahGeoModel<T> {

    public GahBlockItemModel() {
        super("block", "");
    }

    @Override
    public ResourceLocation getModelResource(T iAnimatable) {
        return super.createModelResource(type,
                iAnimatable.createModelResourceLocation().m_135815_());
    }

    @Override
    public ResourceLocation getAnimationResource(T iAnimatable) {
        return super.createAnimationResource(type,
                iAnimatable.createAnimationResourceLocation().m_135815_());
    }

    @Override
    public ResourceLocation getTextureResource(T iAnimatable) {
        return super.createTextureResource(type,
                iAnimatable.createTextureResourceLocation().m_135815_());
    }

}
