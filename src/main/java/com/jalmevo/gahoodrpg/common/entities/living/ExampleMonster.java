/*
 * A plain monster with no movement or attack goal: it looks at players within 8 blocks, looks
 * around at random and picks the nearest player as its target.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExampleMonster extends Monster {

    public ExampleMonster(EntityType<? extends ExampleMonster> type, Level level) {
        super(type, level);
        m_21557_(true);
    }

    @Override
    protected void m_8099_() {
        // Both look goals share priority 8, below the targeting goal at 2.
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
