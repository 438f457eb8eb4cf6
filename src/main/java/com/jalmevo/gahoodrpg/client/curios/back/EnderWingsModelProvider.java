/*
 * Builds the "ender_wings" model. The constructor hands CuriosModelProvider the key, a
 * CuriosBodyModel factory naming the "Back" part, and the sizes 64 and 64. addDefinitions creates
 * "Back" with two children, "RightWing" and "LeftWing". Both wings have a zero pose, so they take
 * their placement from Back's offset of (0, 25, 0), and moving Back moves both together. The wings
 * are mirror images in x, each box with its own texture offset.
 */
package com.jalmevo.gahoodrpg.client.curios.back;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyModel;
import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class EnderWingsModelProvider extends CuriosModelProvider {

  public EnderWingsModelProvider() {
    // Only the name "Back" is given here, and both wings are defined beneath that part, so this
    // string and the one in addDefinitions must stay equal.
    super("ender_wings", root -> new CuriosBodyModel(root, "Back"), 64, 64);
  }

  @Override
  protected void addDefinitions(PartDefinition partdefinition) {
    // All three Back boxes are centred on x = 0 (x -1 width 2, x -2 width 4), and each starts
    // further back in z (2, 3, then 4 to 7).
    PartDefinition Back = partdefinition.m_171599_("Back", CubeListBuilder.m_171558_()
        .m_171514_(40, 18).m_171488_(-1.0F, -22.0F, 2.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(5, 17).m_171488_(-1.0F, -22.0F, 3.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(22, 13).m_171488_(-2.0F, -23.0F, 4.0F, 4.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 25.0F, 0.0F));

    // Each box's first float is its starting x and its fourth is its width, so a box spans x to x
    // + width. RightWing reaches out to x = -16, and the fifth float grows from 5, 6, 7, 9 and 11
    // to 15 as x moves from -3 to -13.
    Back.m_171599_("RightWing", CubeListBuilder.m_171558_()
        .m_171514_(30, 39).m_171488_(-3.0F, -24.0F, 6.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(36, 0).m_171488_(-4.0F, -25.0F, 7.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 35).m_171488_(-6.0F, -26.0F, 8.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(32, 19).m_171488_(-8.0F, -27.0F, 8.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(20, 0).m_171488_(-10.0F, -28.0F, 8.0F, 2.0F, 11.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(10, 0).m_171488_(-13.0F, -30.0F, 8.0F, 3.0F, 15.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(8, 17).m_171488_(-14.0F, -30.0F, 7.0F, 1.0F, 15.0F, 3.0F, new CubeDeformation(0.0F))
        .m_171514_(24, 30).m_171488_(-16.0F, -27.0F, 7.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(36, 13).m_171488_(-13.0F, -32.0F, 7.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
        .m_171514_(40, 25).m_171488_(-13.0F, -34.0F, 8.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(40, 8).m_171488_(-14.0F, -15.0F, 8.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(39, 29).m_171488_(-11.0F, -15.0F, 8.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

    // LeftWing mirrors RightWing box for box: a right box at x with width w starts at -(x + w) on
    // the left. For example, -13 with width 3 becomes 10, spanning 10 to 13 against -13 to -10.
    // The y, z and sizes are copied unchanged, and only the last two small boxes are listed in the
    // other order. Any change to one wing needs the matching change in the other to keep the pair
    // symmetric.
    Back.m_171599_("LeftWing", CubeListBuilder.m_171558_()
        .m_171514_(38, 37).m_171488_(1.0F, -24.0F, 6.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(8, 35).m_171488_(2.0F, -25.0F, 7.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(32, 30).m_171488_(4.0F, -26.0F, 8.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(16, 30).m_171488_(6.0F, -27.0F, 8.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(16, 17).m_171488_(8.0F, -28.0F, 8.0F, 2.0F, 11.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 0).m_171488_(10.0F, -30.0F, 8.0F, 3.0F, 15.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(0, 17).m_171488_(13.0F, -30.0F, 7.0F, 1.0F, 15.0F, 3.0F, new CubeDeformation(0.0F))
        .m_171514_(28, 0).m_171488_(14.0F, -27.0F, 7.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F))
        .m_171514_(33, 8).m_171488_(11.0F, -32.0F, 7.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
        .m_171514_(40, 22).m_171488_(12.0F, -34.0F, 8.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(33, 13).m_171488_(10.0F, -15.0F, 8.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
        .m_171514_(20, 13).m_171488_(13.0F, -15.0F, 8.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
  }
}
