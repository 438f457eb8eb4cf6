/*
 * Renders items with GeckoLib by giving GeoItemRenderer a GahItemModel, which looks up the model,
 * animation and texture from each rendered item's own locations.
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.client.models.GahItemModel;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;

import net.minecraft.world.item.Item;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GahItemRenderer<T extends Item & IGahGeoItem> extends GeoItemRenderer<T> {

    public GahItemRenderer() {
        super(new GahItemModel<>());
    }

}
