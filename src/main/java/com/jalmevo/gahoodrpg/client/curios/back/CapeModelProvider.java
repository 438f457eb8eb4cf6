/*
 * Builds the "cape" model. The constructor gives CuriosModelProvider the key, a CuriosBodyModel
 * factory naming the "cape" part, and the sizes 64 and 64. addDefinitions creates that part and
 * hangs one angled child, "cube_r1", beneath it.
 */
package com.jalmevo.gahoodrpg.client.curios.back;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyModel;
import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CapeModelProvider extends CuriosModelProvider {

  public CapeModelProvider() {
    super("cape", root -> new CuriosBodyModel(root, "cape"), 64, 64);
  }

  @Override
  protected void addDefinitions(final PartDefinition partdefinition) {
    // Three boxes: a 14-wide bar centred on x = 0 (-7 to 7) and two 3-wide side pieces mirrored
    // about x = 0 (-7 to -4 and 4 to 7).
    PartDefinition cape = partdefinition.m_171599_("cape", CubeListBuilder.m_171558_()
        .m_171514_(1, 1).m_171488_(-7.0F, -2.0F, 2.0F, 14.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 22).m_171488_(-7.0F, -3.0F, -3.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
        .m_171514_(16, 16).m_171488_(4.0F, -3.0F, -3.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

    // Created on cape rather than the root, so it is placed relative to cape's pose. It is the
    // only part here with a nonzero angle: 0.2618F in the first angle argument, which is π/12 (15
    // degrees). Its 10-wide box is centred, spanning -5 to 5.
    cape.m_171599_("cube_r1", CubeListBuilder.m_171558_()
        .m_171514_(0, 6).m_171488_(-5.0F, -7.0F, 0.0F, 10.0F, 13.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 7.0F, 5.0F, 0.2618F, 0.0F, 0.0F));
  }
}
