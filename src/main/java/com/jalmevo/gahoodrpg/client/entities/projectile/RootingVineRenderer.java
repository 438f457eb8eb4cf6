/*
 * GeckoLib renderer for the RootingVine projectile; GeoProjectileRendererBase does all the posing,
 * and only the asset location is set here.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.RootingVine;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class RootingVineRenderer extends GeoProjectileRendererBase<RootingVine> {

    /**
     * Resolved once from "rooting_vine"; DefaultedEntityGeoModel derives the model, texture and
     * animation paths from it.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("rooting_vine").named();

    public RootingVineRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(TEXTURE));
    }
}
