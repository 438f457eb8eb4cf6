/*
 * Renders curios items with GeckoLib through a GahGeoModel of type "item/curios". For itemName
 * "x", the model comes from "geo/item/curios/x.geo.json".
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.client.models.GahGeoModel;

import net.minecraft.world.item.Item;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GahCuriosRenderer<T extends Item & IAnimatable> extends GeoItemRenderer<T> {

    public GahCuriosRenderer(String itemName) {
        super(new GahGeoModel<T>("item/curios", itemName));
    }

}
