/*
 * GeckoLib renderer for the FrogTongue projectile that leaves all posing to
 * GeoProjectileRendererBase and only picks the assets.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.FrogTongue;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class FrogTongueRenderer extends GeoProjectileRendererBase<FrogTongue> {

    /**
     * Resolved once from "frog_tongue"; DefaultedEntityGeoModel builds the model, texture and
     * animation paths from this single location.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("frog_tongue").named();

    public FrogTongueRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }
}
