/*
 * GeckoLib renderer for the ChieftainerFang projectile that keeps the GeoProjectileRendererBase
 * pipeline and changes only how the model is tilted about Axis.f_252529_.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.ChieftainerFang;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ChieftainerFangRenderer extends GeoProjectileRendererBase<ChieftainerFang> {

    /**
     * Resolved once per class; DefaultedEntityGeoModel derives the model, texture and animation
     * paths from this single location.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("chieftainer_fang").named();

    public ChieftainerFangRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(TEXTURE));
    }

    @Override
    protected void rotateXAxis(PoseStack poseStack, ChieftainerFang animatable) {
        // The tilt is 90 minus the fang's m_146909_, so 30 becomes 60 and 90 becomes 0.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-animatable.m_146909_() + 90f));
    }
}
