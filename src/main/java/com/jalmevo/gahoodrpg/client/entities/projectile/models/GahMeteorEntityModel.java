/*
 * Defines and draws a meteor mesh made of a single part named "rock". createBodyLayer describes
 * that part as five boxes on a 128 by 128 layer, and LAYER_LOCATION names the layer
 * gahoodrpg:gah_meteor with the variant main. The constructor looks the part up by name from the
 * root it receives, and the render override draws just that part. The pose override has an empty
 * body, so the model applies no per-entity pose of its own.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile.models;

import com.jalmevo.gahoodrpg.common.entities.projectile.Meteor;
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

public class GahMeteorEntityModel extends EntityModel<Meteor> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("gahoodrpg", "gah_meteor"), "main");
	private final ModelPart rock;

	public GahMeteorEntityModel(ModelPart root) {
		// The string must match the "rock" child added in createBodyLayer, otherwise the lookup
		// would not reach the defined part.
		this.rock = root.m_171324_("rock");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// In each box, the first and third numbers are minus half of the fourth and sixth, for
		// example -12 against 24. The fourth numbers rise 15, 21, 24 and fall back through 21 to
		// 15, so the boxes are symmetric around the middle one.
		partdefinition.m_171599_("rock", CubeListBuilder.m_171558_().m_171514_(54, 18).m_171488_(-7.5F, -6.0F, -7.5F, 15.0F, 10.5F, 15.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 36).m_171488_(-10.5F, -9.0F, -10.5F, 21.0F, 12.0F, 21.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-12.0F, -18.0F, -12.0F, 24.0F, 18.0F, 24.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 28).m_171488_(-10.5F, -21.0F, -10.5F, 21.0F, 12.0F, 21.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 50).m_171488_(-7.5F, -22.5F, -7.5F, 15.0F, 10.5F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 30.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Meteor entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every argument passes through unchanged, so the light, overlay and colour values reach
		// the rock part exactly as given.
		rock.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
