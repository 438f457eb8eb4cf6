/*
 * Supplies the wearable model for the boost pack curio: a single body part named "Back", built
 * from two boxes on a 32 by 32 texture and drawn through CuriosBodyModel.
 */
package com.jalmevo.gahoodrpg.client.curios.back;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyModel;
import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class BoostPackModelProvider extends CuriosModelProvider {
	public BoostPackModelProvider() {
		// The id, the model factory and the 32 by 32 texture size go to the base provider; the
		// factory looks up the same "Back" name that addDefinitions creates.
		super("boost_pack", root -> new CuriosBodyModel(root, "Back"), 32, 32);
	}

	@Override
	protected void addDefinitions(PartDefinition partdefinition) {
		// The pose offset of 24 on y moves the main 6x6x3 box from y -23..-17 to y 1..7 in the
		// part's space. The small 2x2x1 box sits against that box's z 5 face.
		partdefinition.m_171599_("Back", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -23.0F, 2.0F, 6.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
			.m_171514_(0, 9).m_171488_(-1.0F, -21.0F, 5.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
	}
}
