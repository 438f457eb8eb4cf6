/*
 * Builds the "stats_charm" model in the same pattern as the other providers here. The constructor
 * gives CuriosModelProvider the key, a CuriosBodyModel factory naming the "Amulet" part, and the
 * sizes 32 and 32. addDefinitions creates that "Amulet" part under the root and nests a "charm"
 * child inside it.
 */
package com.jalmevo.gahoodrpg.client.curios.amulet;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyModel;
import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class StatsCharmModelProvider extends CuriosModelProvider {

  public StatsCharmModelProvider() {
    super("stats_charm", root -> new CuriosBodyModel(root, "Amulet"), 32, 32);
  }

  @Override
  protected void addDefinitions(PartDefinition partdefinition) {
    // Ten 1x1x2 pieces form two short columns and diagonals, mirrored about x = 0. A piece at x
    // with width 1 has its twin at -x - 1, so 3 pairs with -4, 2 with -3 and 1 with -2. The y
    // values run from -43 to -39, and the pose offset of 43 brings the top row to 0 (-43 + 43).
    PartDefinition Amulet = partdefinition.m_171599_("Amulet", CubeListBuilder.m_171558_()
        .m_171514_(0, 14).m_171488_(3.0F, -41.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(6, 10).m_171488_(2.0F, -40.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(8, 4).m_171488_(1.0F, -39.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(4, 13).m_171488_(3.0F, -42.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(12, 6).m_171488_(3.0F, -43.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(12, 3).m_171488_(-4.0F, -43.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(12, 0).m_171488_(-4.0F, -42.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(10, 11).m_171488_(-4.0F, -41.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 11).m_171488_(-3.0F, -40.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(8, 7).m_171488_(-2.0F, -39.0F, -8.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 43.0F, 4.0F));

    // Attached to Amulet rather than the root, so with its own zero pose it shares Amulet's
    // offset. Both boxes are centred on x = 0 (x -1 width 2, x -2 width 4) and sit at the same z,
    // -8 to -6, as the pieces around them.
    Amulet.m_171599_("charm", CubeListBuilder.m_171558_()
        .m_171514_(0, 4).m_171488_(-1.0F, -41.0F, -8.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 0).m_171488_(-2.0F, -43.0F, -8.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
  }
}
