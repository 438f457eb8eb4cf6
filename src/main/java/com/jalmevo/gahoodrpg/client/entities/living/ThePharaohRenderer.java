/*
 * Renders ThePharaoh boss through GeckoLib's defaulted entity model, which derives its model,
 * animation and texture paths from one base location.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.boss.ThePharaoh;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ThePharaohRenderer extends GeoEntityRenderer<ThePharaoh> {

    /**
     * Shared static base location. Each constructor call wraps it in a new model.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("the_pharaoh").named();
    
    public ThePharaohRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }

}
