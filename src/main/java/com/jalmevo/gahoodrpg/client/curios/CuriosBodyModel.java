/*
 * Wraps one named part of a curio's model layer as a Model: the constructor takes the part out of
 * the root once, by partName, and every render call draws just that part with the light, overlay
 * and colour it is given.
 */
package com.jalmevo.gahoodrpg.client.curios;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;

import org.jetbrains.annotations.NotNull;

/**
 * Model of one named root part of a curio's layer, drawn as it is.
 */
public class CuriosBodyModel extends Model {

    private final ModelPart part;

    public CuriosBodyModel(ModelPart root, String partName) {
        super(RenderType::m_110458_);
        this.part = root.m_171324_(partName);
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int light, int overlay,
                        float red, float green, float blue, float alpha) {
        part.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
    }
}
