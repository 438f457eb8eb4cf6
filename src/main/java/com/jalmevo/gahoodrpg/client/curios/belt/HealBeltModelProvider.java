/*
 * Builds the heal belt curio model. The constructor gives the parent provider a name, a factory
 * that wraps a part in a CuriosBodyModel, and two size values. addDefinitions fills the given part
 * tree with a root part named Belt and a child part named Front.
 */
package com.jalmevo.gahoodrpg.client.curios.belt;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyModel;
import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class HealBeltModelProvider extends CuriosModelProvider
{
    public HealBeltModelProvider()
    {
        // The "Belt" string must match the root part name used in addDefinitions, so a rename has
        // to change both.
        super("heal_belt", (part) -> new CuriosBodyModel(part, "Belt"), 32, 32);
    }

    @Override
    protected void addDefinitions(final PartDefinition partDefinition)
    {
        // The four pieces are mirrored pairs: 2×2×8 at x -6 and x 4, and 8×2×2 at z -4 and z 2.
        // Together they close into a ring at y -46, set against the pose offset of 54.
        final var Belt = partDefinition.m_171599_("Belt", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-6.0F, -46.0F, -4.0F, 2.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(4.0F, -46.0F, -4.0F, 2.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 4).m_171488_(-4.0F, -46.0F, -4.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 0).m_171488_(-4.0F, -46.0F, 2.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 54.0F, 0.0F));

        // Front is added under Belt with a zero pose, so it follows its parent. Its pieces share z
        // -6, just outside the ring's -4 edge.
        Belt.m_171599_("Front", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1.0F, -48.0F, -6.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-1.0F, -44.0F, -6.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 10).m_171488_(-3.0F, -46.0F, -6.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
    }
}
