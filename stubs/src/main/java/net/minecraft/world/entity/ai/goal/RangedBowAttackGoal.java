// Stand-in for net.minecraft.world.entity.ai.goal.RangedBowAttackGoal: bow attacks for a ranged monster (draws for 20 ticks, then shoots; no strafing here).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BowItem;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    /**
     * Final here, so the interval stays as constructed; Minecraft's goal has a setter for it,
     * which skeletons use to pick a longer interval outside hard difficulty.
     */
    private final int attackIntervalMin;
    private final float attackRadiusSqr;
    private int attackTime = -1;
    private int seeTime;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() != null && isHoldingBow();
    }

    private boolean isHoldingBow() {
        return mob.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof BowItem
            || mob.m_21120_(InteractionHand.OFF_HAND).m_41720_() instanceof BowItem;
    }

    @Override
    public boolean m_8045_() {
        return (m_8036_() || !mob.m_21573_().m_26571_()) && isHoldingBow();
    }

    @Override
    public void m_8056_() {
        mob.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        mob.m_21561_(false);
        seeTime = 0;
        attackTime = -1;
        mob.m_5810_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        double distanceSqr = mob.m_20280_(target);
        boolean sees = mob.m_21574_().m_148306_(target);
        if (sees != seeTime > 0) seeTime = 0;
        seeTime += sees ? 1 : -1;
        if (distanceSqr <= attackRadiusSqr && seeTime >= 20) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (mob.m_6117_()) {
            if (!sees && seeTime < -60) {
                mob.m_5810_();
            } else if (sees && mob.m_21252_() >= 20) {
                int drawn = mob.m_21252_();
                mob.m_5810_();
                mob.m_6504_(target, BowItem.m_40661_(drawn));
                attackTime = attackIntervalMin;
            }
        } else if (--attackTime <= 0 && seeTime >= -60) {
            mob.m_6672_(mob.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof BowItem ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
        }
    }
}
