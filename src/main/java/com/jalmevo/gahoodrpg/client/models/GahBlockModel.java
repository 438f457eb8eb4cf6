/*
 * A GahGeoModel fixed to the "block" type, so name "x" reads "geo/block/x.geo.json".
 */
package com.jalmevo.gahoodrpg.client.models;

import software.bernie.geckolib3.core.IAnimatable;

public class GahBlockModel<T extends IAnimatable> extends GahGeoModel<T> {

    public GahBlockModel(String name) {
        super("block", name);
    }

}
