/*
 * Interface for GeckoLib-animated items. Implementers supply an id and model and texture
 * locations. By default they get one animation controller that asks handleAnimation what to play.
 */
package com.jalmevo.gahoodrpg.common.items;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public interface IGahGeoItem extends GeoItem {

    String getId();

    ResourceLocation createModelResourceLocation();
    ResourceLocation createTextureResourceLocation();

    @Override
    default void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(
                this,
                this::handleAnimation
        ));
    }

    /**
     * The default returns STOP, so no animation plays unless an implementer overrides this method.
     */
    default PlayState handleAnimation(AnimationState<GeoItem> state) {
        return PlayState.STOP;
    }
}
