// Stand-in for net.minecraft.client.renderer.blockentity.BlockEntityRenderer: draws a block entity (nothing here).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    // render(T, float partialTick, PoseStack, MultiBufferSource, int packedLight, int packedOverlay)
    void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay);
}
