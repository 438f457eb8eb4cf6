/*
 * GeckoLib renderer for Chomplant.ChomplantBase that adds nothing to GeoProjectileRendererBase
 * beyond choosing which assets the model loads.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.living.Chomplant;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ChomplantBaseRenderer extends GeoProjectileRendererBase<Chomplant.ChomplantBase> {

    /**
     * DefaultedEntityGeoModel derives the model, texture and animation paths from this one
     * location, which is resolved once when the class loads.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("chomplant_base").named();

    public ChomplantBaseRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }
}
