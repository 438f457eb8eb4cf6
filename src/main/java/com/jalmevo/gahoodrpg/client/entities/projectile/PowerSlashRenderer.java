/*
 * Renders the power slash projectile with a GeckoLib model named power_slash; the projectile base
 * turns it, and then it is scaled evenly by the slash's own size.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.PowerSlash;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * The slash grows with the charge it was released at.
 */
public class PowerSlashRenderer extends GeoProjectileRendererBase<PowerSlash> {

    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("power_slash").named();

    public PowerSlashRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }

    @Override
    protected void scale(PoseStack poseStack, PowerSlash animatable) {
        // Read from the entity each time the base applies its rotations, so a size of 1.5 draws
        // the model one and a half times larger on all three axes, after the yaw and pitch turn.
        final float size = animatable.getSize();
        poseStack.m_85841_(size, size, size);
    }
}
