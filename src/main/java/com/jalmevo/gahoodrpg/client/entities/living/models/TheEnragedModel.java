/*
 * Zombie-shaped model for the TheEnraged boss, built on a baked ModelPart root, whose m_7134_
 * answer is taken straight from the boss's own m_5912_ value.
 */
package com.jalmevo.gahoodrpg.client.entities.living.models;

import com.jalmevo.gahoodrpg.common.entities.living.boss.TheEnraged;

import net.minecraft.client.model.AbstractZombieModel;
import net.minecraft.client.model.geom.ModelPart;

import org.jetbrains.annotations.NotNull;

public class TheEnragedModel extends AbstractZombieModel<TheEnraged> {

    public TheEnragedModel(ModelPart root) {
        super(root);
    }

    @Override
    public boolean m_7134_(@NotNull TheEnraged boss) {
        return boss.m_5912_();
    }
}
