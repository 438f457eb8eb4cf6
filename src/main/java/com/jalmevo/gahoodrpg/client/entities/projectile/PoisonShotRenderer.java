/*
 * GeckoLib renderer for the PoisonShot projectile; GeoProjectileRendererBase does all the posing,
 * and only the asset location is set here.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.PoisonShot;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class PoisonShotRenderer extends GeoProjectileRendererBase<PoisonShot> {

    /**
     * Resolved once from "poison_shot"; DefaultedEntityGeoModel derives the model, texture and
     * animation paths from it.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("poison_shot").named();

    public PoisonShotRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(TEXTURE));
    }
}
