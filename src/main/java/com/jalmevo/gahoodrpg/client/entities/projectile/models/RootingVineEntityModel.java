/*
 * Defines and draws a fixed model for the ranger's rooting vine. createBodyLayer builds a mesh
 * with one part named vine, the constructor takes that part from the baked root, and rendering
 * draws only that part. The setup hook is empty, so the stem never animates.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile.models;

import com.jalmevo.gahoodrpg.common.entities.projectile.RangerRootingVine;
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

/**
 * Plain vanilla model for the ranger's rooting vine: one upright stem.
 */
public class RootingVineEntityModel extends EntityModel<RangerRootingVine> {
	/**
	 * Layer key gahoodrpg:rooting_vine with layer name main, paired with the mesh that
	 * createBodyLayer returns.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("gahoodrpg", "rooting_vine"), "main");
	private final ModelPart vine;

	public RootingVineEntityModel(ModelPart root) {
		// The name here must be the one that createBodyLayer gives the part.
		this.vine = root.m_171324_("vine");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// A 2 by 2 stem rising 16 units from the ground.
		partdefinition.m_171599_("vine", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -16.0F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Left empty, so the entity's movement and age never change the stem's pose.
	 */
	@Override
	public void m_6973_(RangerRootingVine entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Passes the colour and alpha straight through, so a caller can tint or fade the whole
		// stem.
		vine.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
