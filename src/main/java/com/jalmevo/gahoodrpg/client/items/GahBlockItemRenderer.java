/*
 * Renders block items with GeckoLib by giving GeoItemRenderer a GahBlockItemModel, which reads
 * each rendered item's own locations to find its model, animation and texture.
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.client.models.GahBlockItemModel;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;

import net.minecraft.world.item.Item;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GahBlockItemRenderer<T extends Item & IGahGeoItem> extends GeoItemRenderer<T> {

    public GahBlockItemRenderer() {
        super(new GahBlockItemModel<>());
    }

}
