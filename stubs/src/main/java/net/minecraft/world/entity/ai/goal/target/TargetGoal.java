// Stand-in for net.minecraft.world.entity.ai.goal.target.TargetGoal: a goal that picks and keeps the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        // Unlike Minecraft, no follow-range, attackability or mustSee sight checks are made here.
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
    }
}
