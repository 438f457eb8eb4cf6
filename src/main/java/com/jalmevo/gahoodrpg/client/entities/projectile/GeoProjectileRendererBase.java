package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Base for projectiles drawn with GeckoLib. The pose is turned by the entity's yaw and pitch and
 * then scaled, through hooks that subclasses override.
 */
public abstract class GeoProjectileRendererBase<T extends Entity & GeoAnimatable> extends GeoEntityRenderer<T> {

    public GeoProjectileRendererBase(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager, model);
    }

    @Override
    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // Yaw first, then pitch in the turned frame, then scale.
        rotateYAxis(poseStack, animatable);
        rotateXAxis(poseStack, animatable);
        scale(poseStack, animatable);
    }

    /**
     * The yaw less 180, which turns the model to face its flight, as CustomProjectileRendererBase does.
     */
    protected void rotateYAxis(PoseStack poseStack, T animatable) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(animatable.m_146908_() - 180f));
    }

    protected void rotateXAxis(PoseStack poseStack, T animatable) {
        poseStack.m_252781_(Axis.f_252529_.m_252977_(animatable.m_146909_()));
    }

    /**
     * No scaling unless overridden.
     */
    protected void scale(PoseStack poseStack, T animatable) {}
}
