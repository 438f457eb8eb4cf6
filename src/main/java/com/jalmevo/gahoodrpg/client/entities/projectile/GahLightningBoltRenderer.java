package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

/**
 * Draws the bolt as a jagged column of glowing quads from the sky down to the entity. The bends
 * come from the bolt's seed, so one flash keeps one shape and the next flash gets a new one.
 */
public class GahLightningBoltRenderer extends EntityRenderer<GahLightningBolt> {

    private static final int SEGMENTS = 8;
    private static final float SEGMENT_HEIGHT = 16f;
    private static final float HALF_WIDTH = 0.15f;

    public GahLightningBoltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(@NotNull GahLightningBolt bolt, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        final Random random = new Random(bolt.getSeed());
        final VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110502_());
        final Matrix4f pose = poseStack.m_85850_().m_252922_();
        // From the top segment down, each one starts where the one above ended.
        float x = 0f;
        float z = 0f;
        for (int segment = SEGMENTS; segment > 0; segment--) {
            final float nextX = segment == 1 ? 0f : x + (random.nextFloat() - 0.5f) * 2f;
            final float nextZ = segment == 1 ? 0f : z + (random.nextFloat() - 0.5f) * 2f;
            final float top = segment * SEGMENT_HEIGHT;
            final float bottom = top - SEGMENT_HEIGHT;
            quad(consumer, pose, x, top, z, nextX, bottom, nextZ, HALF_WIDTH, 0f);
            quad(consumer, pose, x, top, z, nextX, bottom, nextZ, 0f, HALF_WIDTH);
            x = nextX;
            z = nextZ;
        }
        super.m_7392_(bolt, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    private static void quad(VertexConsumer consumer, Matrix4f pose, float x1, float y1, float z1, float x2, float y2, float z2, float dx, float dz) {
        consumer.m_252986_(pose, x1 - dx, y1, z1 - dz).m_85950_(0.45f, 0.45f, 0.5f, 0.3f).m_5752_();
        consumer.m_252986_(pose, x1 + dx, y1, z1 + dz).m_85950_(0.45f, 0.45f, 0.5f, 0.3f).m_5752_();
        consumer.m_252986_(pose, x2 + dx, y2, z2 + dz).m_85950_(0.45f, 0.45f, 0.5f, 0.3f).m_5752_();
        consumer.m_252986_(pose, x2 - dx, y2, z2 - dz).m_85950_(0.45f, 0.45f, 0.5f, 0.3f).m_5752_();
    }

    /**
     * The bolt is drawn untextured; this is the block atlas only because a location is required.
     */
    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull GahLightningBolt bolt) {
        return TextureAtlas.f_118259_;
    }
}
