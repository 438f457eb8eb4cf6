/*
 * Base for projectiles drawn with a classic EntityModel rather than GeckoLib. m_7392_ first draws
 * the model through renderModel and then lets EntityRenderer do its own pass. renderModel rotates
 * the pose by the entity's m_146908_ and m_146909_, poses the model, picks a RenderType from the
 * entity's visibility, draws the model and then runs any RenderLayers held in layers. Subclasses
 * supply the model and the texture through m_5478_, and they may change rotationOffset or add
 * layers.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public abstract class CustomProjectileRendererBase<T extends Projectile> extends EntityRenderer<T> {

    private final EntityModel<T> model;
    /**
     * Stays empty unless a subclass adds layers; each layer runs after the main model, within the
     * same pose.
     */
    protected List<RenderLayer<T, EntityModel<T>>> layers = Lists.newArrayList();
    /**
     * Degrees subtracted from m_146908_ before the Y rotation; with 180, a value of 90 gives a
     * turn of -90 degrees.
     */
    protected float rotationOffset = 180f;

    public CustomProjectileRendererBase(EntityRendererProvider.Context context, EntityModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void m_7392_(@NotNull T entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource multiBufferSource, int packedLight) {
        renderModel(entity, partialTicks, poseStack, multiBufferSource, packedLight);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, multiBufferSource, packedLight);
    }

    private void renderModel(T entity, float partialTicks, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        final Minecraft minecraft = Minecraft.m_91087_();
        @Nullable final LocalPlayer player = minecraft.f_91074_;
        // Without a local player there is nothing to test m_20177_ against, so nothing is drawn
        // here, though m_7392_ still calls the superclass afterward.
        if (player == null) {
            return;
        }
        poseStack.m_85836_();
        float yRot = entity.m_146908_();
        float xRot = entity.m_146909_();
        float bob = getBob(entity, partialTicks);

        // Create rotation matrix and quaternion
        Matrix4f rotationMatrix = new Matrix4f();
        // Yaw is applied first and pitch second, on the already-yawed axes, with both converted
        // from degrees; the unnormalized matrix then becomes one quaternion for the pose.
        rotationMatrix.rotateY((float) Math.toRadians(yRot - rotationOffset));
        rotationMatrix.rotateX((float) Math.toRadians(xRot));
        Quaternionf rotationQuaternion = new Quaternionf().setFromUnnormalized(rotationMatrix);
        poseStack.m_252781_(rotationQuaternion);

        // Set the model's position
        poseStack.m_85837_(0.0, -1.501, 0.0);

        // Both swing values stay zero for the model calls and for every layer.
        float limbSwing = 0f;
        float limbSwingAmount = 0f;
        model.m_6839_(entity, limbSwingAmount, limbSwing, partialTicks);
        model.m_6973_(entity, limbSwingAmount, limbSwing, bob, xRot, 0f);
        final boolean isVisible = !entity.m_20145_();
        // The model is translucent only when it is not visible and m_20177_ is false for the local
        // player; it is then drawn at alpha 0.15.
        final boolean isTranslucent = !isVisible && !entity.m_20177_(player);
        final boolean isGlowing = minecraft.m_91314_(entity);
        final RenderType renderType = getRenderType(entity, isVisible, isTranslucent, isGlowing);
        // A null type means not visible and not glowing, so the model is skipped; layers below
        // still run when m_5833_ is false.
        if (renderType != null) {
            final VertexConsumer vertexConsumer = multiBufferSource.m_6299_(renderType);
            int overlayCoords = getOverlayCoords(entity, 0f);
            model.m_7695_(poseStack, vertexConsumer, packedLight, overlayCoords, 1f, 1f, 1f, isTranslucent ? 0.15f : 1f);
        }
        if (!entity.m_5833_()) {
            for (final RenderLayer<T, EntityModel<T>> layerRenderer : layers) {
                layerRenderer.m_6494_(poseStack, multiBufferSource, packedLight, entity, limbSwingAmount, limbSwing, partialTicks, bob, xRot, 0f);
            }
        }
        poseStack.m_85849_();
    }

    /**
     * Sum of f_19797_ and the partial tick, so 40 and 0.25 give 40.25; this is passed to the model
     * and the layers as bob.
     */
    private float getBob(Entity entity, float partialTick) {
        return entity.f_19797_ + partialTick;
    }

    /**
     * The cases are checked in order: translucent wins over visible, and glowing only matters when
     * neither holds, giving m_110491_ instead of null.
     */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "SameParameterValue"})
    @Nullable
    private RenderType getRenderType(T entity, boolean isVisible, boolean isTranslucent, boolean isGlowing) {
        ResourceLocation resourceLocation = m_5478_(entity);
        if (isTranslucent) {
            return RenderType.m_110467_(resourceLocation);
        }
        if (isVisible) {
            return model.m_103119_(resourceLocation);
        }
        return isGlowing ? RenderType.m_110491_(resourceLocation) : null;
    }

    private int getOverlayCoords(T entity, float partialTick) {
        // Ignores the entity, and because partialTick is 0 and the flag is false, every frame gets
        // the same overlay.
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(partialTick), OverlayTexture.m_118096_(false));
    }
}
