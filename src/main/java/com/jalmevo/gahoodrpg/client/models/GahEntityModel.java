/*
 * A GahGeoModel fixed to the "entity" type, so name "x" gets the texture "textures/entity/x.png".
 */
package com.jalmevo.gahoodrpg.client.models;

import software.bernie.geckolib3.core.IAnimatable;

public class GahEntityModel<T extends IAnimatable> extends GahGeoModel<T> {

    public GahEntityModel(String name) {
        super("entity", name);
    }

}
