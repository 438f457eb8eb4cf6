/*
 * Renders the Chieftainer boss with GeckoLib's defaulted entity model, which derives its model,
 * animation and texture locations from a single base location.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.boss.Chieftainer;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ChieftainerRenderer extends GeoEntityRenderer<Chieftainer> {

    /**
     * Built once when the class loads and shared by every renderer instance and its model.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("chieftainer").named();
    
    public ChieftainerRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }

}
