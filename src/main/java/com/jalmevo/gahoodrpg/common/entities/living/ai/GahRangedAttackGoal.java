/*
 * Fires projectiles built by a subclass at the mob's target. m_8036_ and m_8045_ share one check:
 * the target must be non-null, have m_6084_ true, not be a player with m_5833_ or m_7500_ true,
 * and be in range. While that check holds, m_8037_ turns the mob toward the target and fires every
 * 60th call; m_8056_ zeroes the counter, so each start waits a full interval.
 */
package com.jalmevo.gahoodrpg.common.entities.living.ai;

import com.jalmevo.gahoodrpg.common.entities.projectile.GahThrowableProjectileBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public abstract class GahRangedAttackGoal extends Goal {

    private final Mob mob;
    private int rangedAttackTick;

    public GahRangedAttackGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) {
            return false;
        }
        if (target instanceof Player player && (player.m_5833_() || player.m_7500_())) {
            return false;
        }
        if (!target.m_6084_()) {
            return false;
        }
        return isInRange(target);
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        rangedAttackTick = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) {
            return;
        }
        lookAtTarget(target);
        rangedAttackTick++;
        if (!canShoot()) {
            return;
        }
        GahThrowableProjectileBase projectile = createProjectile();
        // shootFromEntity aims the projectile, and m_7967_ then adds it to the mob's level.
        projectile.shootFromEntity(mob, 1.5F, 0.1F);
        mob.m_9236_().m_7967_(projectile);
    }

    protected boolean isInRange(LivingEntity target) {
        double range = mob.m_21133_(Attributes.f_22277_);
        return isInRange(target, range);
    }

    protected final boolean isInRange(LivingEntity target, double range) {
        // The box grows by the attribute value on the two outer axes but by a fixed 4 on the
        // middle one, so reach on that axis does not scale with the attribute.
        return mob.m_20191_().m_82377_(range, 4, range).m_82381_(target.m_20191_());
    }

    protected void lookAtTarget(LivingEntity target) {
        mob.m_21391_(target, 50, 50);
        mob.m_5616_(mob.m_146908_());
    }

    protected final int getAttackTicks() {
        return rangedAttackTick;
    }

    protected boolean canShoot() {
        // The counter rises before this check, so after a start, shots fall on calls 60, 120 and
        // so on; subclasses can override this to change the rhythm.
        return getAttackTicks() % 60 == 0;
    }

    @NotNull
    protected abstract GahThrowableProjectileBase createProjectile();
}
