/*
 * Renders the Hellhound through GeckoLib's defaulted entity model, whose geometry, animation and
 * texture locations all derive from one base location.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.Hellhound;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HellhoundRenderer extends GeoEntityRenderer<Hellhound>{

    /**
     * Despite its name, this is the base location given to the model, not a finished texture path.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("hellhound").named();

    public HellhoundRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(TEXTURE));
    }

}
