/*
 * Renders the chomplant's stem projectile with a GeckoLib model named chomplant_stem. It keeps the
 * projectile base's yaw and pitch turn and adds only a vertical stretch.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.living.Chomplant;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * The stem stretches upward by its synced Y scale.
 */
public class ChomplantStemRenderer extends GeoProjectileRendererBase<Chomplant.ChomplantStem> {

    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("chomplant_stem").named();

    public ChomplantStemRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }

    @Override
    protected void scale(PoseStack poseStack, Chomplant.ChomplantStem animatable) {
        // The base's applyRotations calls this after both turns, so the stretch runs along the
        // stem's tilted axis; X and Z stay at 1, and a Y scale of 2 doubles the height.
        poseStack.m_85841_(1f, animatable.getYScale(), 1f);
    }
}
