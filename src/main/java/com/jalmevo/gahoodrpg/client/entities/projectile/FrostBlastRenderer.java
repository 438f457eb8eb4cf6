/*
 * GeckoLib renderer for the FrostBlast projectile that leaves all posing to
 * GeoProjectileRendererBase and only picks the assets.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBlast;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class FrostBlastRenderer extends GeoProjectileRendererBase<FrostBlast> {

    /**
     * Resolved once from "frost_blast"; DefaultedEntityGeoModel builds the model, texture and
     * animation paths from this single location.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("frost_blast").named();

    public FrostBlastRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }
}
