/*
 * Draws the sentinel beam projectile through the shared GeckoLib projectile renderer base. Its
 * model is a defaulted entity model built from the "sentinel_beam" resource name, and it takes its
 * render type from RenderType.m_110473_ for the given texture. The renderer also overrides four
 * base hooks: the int hook returns a fixed 10, the two rotation hooks turn the pose stack by the
 * entity's m_146908_ and m_146909_ values, and scale lets the entity's own getScale() set one
 * axis.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.SentinelBeam;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SentinelBeamRenderer extends GeoProjectileRendererBase<SentinelBeam> {

    /**
     * Built once when the class loads and handed to the model constructor, which uses it as the
     * base name for its resources.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("sentinel_beam").named();

    public SentinelBeamRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Model());
    }

    private static class Model extends DefaultedEntityGeoModel<SentinelBeam> {

        public Model() {
            super(TEXTURE);
        }

        @Override
        public RenderType getRenderType(SentinelBeam animatable, ResourceLocation texture) {
            return RenderType.m_110473_(texture);
        }
    }

    @Override
    protected int m_6086_(@NotNull SentinelBeam entity, @NotNull BlockPos blockPos) {
        // Both the entity and the block position are ignored, so every beam gets the same value 10
        // wherever it is.
        return 10;
    }

    @Override
    protected void rotateYAxis(PoseStack poseStack, SentinelBeam animatable) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(animatable.m_146908_()));
    }

    @Override
    protected void rotateXAxis(PoseStack poseStack, SentinelBeam animatable) {
        poseStack.m_252781_(Axis.f_252529_.m_252977_(animatable.m_146909_()));
    }

    @Override
    protected void scale(PoseStack poseStack, SentinelBeam animatable) {
        // The first and third factors stay fixed at 2 while the middle one follows the entity, so
        // a getScale() of 5 gives (2, 5, 2).
        poseStack.m_85841_(2.0f, animatable.getScale(), 2.0f);
    }
}
