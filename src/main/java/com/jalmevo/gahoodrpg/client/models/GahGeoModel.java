/*
 * Maps an animatable to GeckoLib's model, animation and texture files by putting a type folder and
 * a name into fixed path patterns. The default getters ignore the animatable and always use the
 * constructor's type and name. Subclasses call the protected create methods with other names.
 */
package com.jalmevo.gahoodrpg.client.models;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GahGeoModel<T extends IAnimatable> extends AnimatedGeoModel<T> {

    /**
     * Protected so that subclasses can pass type to the create methods while using a name taken
     * from the object being rendered.
     */
    protected final String type, name;

    public GahGeoModel(String type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public ResourceLocation getModelResource(T iAnimatable) {
        return createModelResource(type, name);
    }

    @Override
    public ResourceLocation getAnimationResource(T iAnimatable) {
        return createAnimationResource(type, name);
    }

    @Override
    public ResourceLocation getTextureResource(T iAnimatable) {
        return createTextureResource(type, name);
    }

    protected ResourceLocation createModelResource(String type, String name) {
        // For type "entity" and name "golem", the path is "geo/entity/golem.geo.json".
        // ResourceLocationBuilder turns that path into a location through named().
        return new ResourceLocationBuilder (
                String.format("geo/%s/%s.geo.json", type, name)
        ).named();
    }

    protected ResourceLocation createAnimationResource(String type, String name) {
        // The same pattern with a different folder and suffix: type "entity" and name "golem" give
        // "animations/entity/golem.animation.json".
        return new ResourceLocationBuilder(
                String.format("animations/%s/%s.animation.json", type, name)
        ).named();
    }

    protected ResourceLocation createTextureResource(String type, String name) {
        return new ResourceLocationBuilder(
                String.format("textures/%s/%s.png", type, name)
        ).named();
    }

}
