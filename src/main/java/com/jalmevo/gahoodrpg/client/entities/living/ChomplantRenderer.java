/*
 * Renders the chomplant through GeckoLib with a defaulted model built from one resource location
 * named chomplant; the model, texture and animation are all found from that location.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.Chomplant;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ChomplantRenderer extends GeoEntityRenderer<Chomplant> {

    /**
     * Built once per class and shared by every renderer instance.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("chomplant").named();

    public ChomplantRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }

}
