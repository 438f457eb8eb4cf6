/*
 * Defines the fireball projectile's model. createBodyLayer describes one part named "fireball",
 * made of many small boxes on a 32 by 32 texture. The constructor picks that part out of the baked
 * root, and rendering draws it with the same pose every frame. The layer location links the stored
 * definition to the renderer that bakes it.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile.models;

import com.jalmevo.gahoodrpg.common.entities.projectile.Fireball;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class GahFireballEntityModel extends EntityModel<Fireball> {
	/**
	 * The renderer bakes its model from this key, so the definition from createBodyLayer must be
	 * stored under the same value.
	 */
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(new ResourceLocation("gahoodrpg", "gah_fireball"), "main");
	/**
	 * The only part that is drawn; every cube of the fireball belongs to it.
	 */
	private final ModelPart fireball;

	public GahFireballEntityModel(ModelPart root) {
		// The name must match the child name given in createBodyLayer.
		fireball = root.m_171324_("fireball");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The core is the 5x5x7 box spanning x -2..3, y -10..-5 and z -6..1. The other boxes sit
		// on its faces, or trail behind it past z 1 as thin 1x1x3 strips. From offset (0,0) the
		// core's UV block takes 2*(7+5)=24 by 7+5=12 texels, which fits the 32 by 32 sheet. The
		// pose offset of 28 on y shifts the core down to y 18..23.
		partdefinition.m_171599_("fireball", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -8.0F, -8.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.m_171514_(0, 25).m_171488_(-1.0F, -9.0F, -7.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
			.m_171514_(0, 0).m_171488_(-2.0F, -10.0F, -6.0F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
			.m_171514_(10, 13).m_171488_(-1.0F, -11.0F, -5.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
			.m_171514_(0, 12).m_171488_(-1.0F, -5.0F, -5.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
			.m_171514_(17, 0).m_171488_(-3.0F, -9.0F, -5.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
			.m_171514_(0, 17).m_171488_(3.0F, -9.0F, -5.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
			.m_171514_(24, 7).m_171488_(-1.0F, -9.0F, 1.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
			.m_171514_(20, 23).m_171488_(-2.0F, -10.0F, 1.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(7, 22).m_171488_(-3.0F, -10.0F, 3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(23, 16).m_171488_(2.0F, -10.0F, 1.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(20, 12).m_171488_(3.0F, -10.0F, 3.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(23, 0).m_171488_(2.0F, -6.0F, 1.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(18, 18).m_171488_(2.0F, -5.0F, 4.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(15, 22).m_171488_(-2.0F, -6.0F, 1.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(10, 18).m_171488_(-2.0F, -5.0F, 4.0F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
		PartPose.m_171419_(0.0F, 28.0F, 0.0F));
		// This texture size is what the texture offsets given above are measured against.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	@Override
	public void m_6973_(Fireball entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Passes light, overlay and colour through unchanged, so tint and brightness are decided
		// by the caller.
		fireball.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
