/*
 * Supplies the geometry for the "charm" model. The constructor passes CuriosModelProvider the key,
 * a factory that builds a CuriosBodyModel from a root and the name "Amulet", and the sizes 16 and
 * 16. The overridden addDefinitions then creates that one "Amulet" part under the given root.
 */
package com.jalmevo.gahoodrpg.client.curios.amulet;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyModel;
import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CharmModelProvider extends CuriosModelProvider {

  public CharmModelProvider() {
    // Keep "Amulet" equal to the part name created in addDefinitions; if only one side is renamed,
    // the name given to the factory no longer matches any defined part.
    super("charm", root -> new CuriosBodyModel(root, "Amulet"), 16, 16);
  }

  @Override
  protected void addDefinitions(PartDefinition partdefinition) {
    // One part with no children: a 2x2x3 box centred on x = 0 (x -1, width 2) and six 1x1x2 pieces
    // stepping one unit in x and y, mirrored about x = 0 (x 1, 2, 3 against -2, -3, -4, each one
    // wide, so 1..4 mirrors -4..-1). Edit pieces in mirrored pairs to keep the shape symmetric.
    partdefinition.m_171599_("Amulet", CubeListBuilder.m_171558_()
        .m_171514_(0, 0).m_171488_(-1.0F, -21.0F, -5.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
        .m_171514_(8, 7).m_171488_(1.0F, -22.0F, -4.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(8, 3).m_171488_(2.0F, -23.0F, -4.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 8).m_171488_(3.0F, -24.0F, -4.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(7, 0).m_171488_(-4.0F, -24.0F, -4.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(4, 6).m_171488_(-3.0F, -23.0F, -4.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 5).m_171488_(-2.0F, -22.0F, -4.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
  }
}
