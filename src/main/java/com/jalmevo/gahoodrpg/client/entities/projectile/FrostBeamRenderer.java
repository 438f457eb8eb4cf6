/*
 * GeckoLib renderer for FrostBeam. It stretches the model along Y by the beam's getScale while
 * keeping it thin, and aims it by m_146908_ and m_146909_ with no offset. It draws with the
 * RenderType from m_110473_ and skips any beam already marked for removal.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBeam;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class FrostBeamRenderer extends GeoProjectileRendererBase<FrostBeam> {

    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("frost_beam").named();

    public FrostBeamRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Model());
    }

    @Override
    protected void rotateYAxis(PoseStack poseStack, FrostBeam animatable) {
        // Uses m_146908_ unchanged, so a value of 45 turns the model 45 about Axis.f_252436_.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(animatable.m_146908_()));
    }

    @Override
    protected void rotateXAxis(PoseStack poseStack, FrostBeam animatable) {
        poseStack.m_252781_(Axis.f_252529_.m_252977_(animatable.m_146909_()));
    }

    @Override
    protected void scale(PoseStack poseStack, FrostBeam animatable) {
        // X and Z stay at 0.15 while Y follows getScale, so a scale of 4 gives a box of 0.15 by 4
        // by 0.15.
        poseStack.m_85841_(0.15f, animatable.getScale(), 0.15f);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, FrostBeam animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // A beam marked for removal returns here, before any geometry reaches the buffer.
        if (animatable.isMarkedForRemoval()) {
            return;
        }
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Uses the same DefaultedEntityGeoModel asset paths as the other renderers and differs only in
     * its render type.
     */
    private static class Model extends DefaultedEntityGeoModel<FrostBeam> {

        public Model() {
            super(RESOURCE_LOCATION);
        }

        @Override
        public RenderType getRenderType(FrostBeam animatable, ResourceLocation texture) {
            return RenderType.m_110473_(texture);
        }
    }
}
