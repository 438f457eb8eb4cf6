/*
 * Curios renderer that draws one fixed model with one texture on the wearing entity. The model is
 * built once, in the constructor, from a CuriosModelProvider and the client's entity model set.
 * Each render call wraps the Curios sneaking adjustments and the draw between two matrix-stack
 * calls, and passes the given light value straight to the model.
 */
package com.jalmevo.gahoodrpg.client.curios;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class CuriosBodyRenderer implements ICurioRenderer {

    private final Model model;
    private final ResourceLocation texture;

    public CuriosBodyRenderer(CuriosModelProvider modelProvider, ResourceLocation texture) {
        // createModel invokes the supplier at once, so the client's model set must already be
        // loaded when this renderer is constructed.
        this.model = modelProvider.createModel(() -> Minecraft.m_91087_().m_167973_());
        this.texture = texture;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack matrixStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource renderTypeBuffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        matrixStack.m_85836_();
        LivingEntity entity = slotContext.entity();
        // Applies the Curios sneaking rotation, then translation, before drawing, so the model
        // follows the entity's crouched pose.
        ICurioRenderer.rotateIfSneaking(matrixStack, entity);
        ICurioRenderer.translateIfSneaking(matrixStack, entity);
        // A render type is requested from the buffer source for the stored texture on every call.
        // Only the texture and the incoming light vary between calls.
        VertexConsumer vertexconsumer = renderTypeBuffer.m_6299_(RenderType.m_110458_(texture));
        this.model.m_7695_(matrixStack, vertexconsumer, light, OverlayTexture.m_118093_(OverlayTexture.m_118088_(0.0F), OverlayTexture.m_118096_(false)), 1.0F, 1.0F, 1.0F, 1.0F);
        matrixStack.m_85849_();
    }
}
