// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer: an entity's renderer; render draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_; // shadowRadius

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    // render(T, float entityYaw, float partialTick, PoseStack, MultiBufferSource, int packedLight)
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    // getTextureLocation(T)
    public abstract ResourceLocation m_5478_(T entity);

    // getBlockLightLevel(T, BlockPos): no light here
    protected int m_6086_(T entity, BlockPos pos) {
        return 0;
    }
}
