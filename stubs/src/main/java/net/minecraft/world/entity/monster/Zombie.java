// Stand-in for net.minecraft.world.entity.monster.Zombie: the zombie, with its baby flag and behaviour goals.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        m_7572_();
    }

    // addBehaviourGoals
    protected void m_7572_() {
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // isBaby
    public boolean m_6162_() {
        return baby;
    }

    // setBaby
    public void m_6863_(boolean baby) {
        this.baby = baby;
    }

    // convertsInWater
    protected boolean m_5884_() {
        return true;
    }
}
