/*
 * Renders the Jagarix with GeckoLib's defaulted entity model. Model, animation and texture paths
 * are all derived from the one base location below.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.Jagarix;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JagarixRenderer extends GeoEntityRenderer<Jagarix> {

    /**
     * Static, so every JagarixRenderer instance shares this single base location.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("jagarix").named();
    
    public JagarixRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }

}
