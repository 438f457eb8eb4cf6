/*
 * Fires several volleys of four poison shots spaced evenly around the druid, with the spread
 * turning by 45 degrees between volleys. Above half health there are 3 volleys at the full
 * interval; otherwise there are 4 at half the interval. The goal claims SHOOT when it passes its
 * checks and runs while the druid's state stays SHOOT. It sets the state back to IDLE on the tick
 * after the last volley.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss.druid.ai;

import com.jalmevo.gahoodrpg.common.entities.living.ai.CooldownGoal;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.TheDruid;
import com.jalmevo.gahoodrpg.common.entities.projectile.PoisonShot;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class ShootPoisonShotsGoal extends CooldownGoal {

    private static final int TICK_DURATION_BETWEEN_ATTACKS = TimeUtils.secondsToTicks(1);
    private final TheDruid boss;
    private int rounds;
    private int ticks;
    private int ticksBetweenAttacks;

    public ShootPoisonShotsGoal(TheDruid boss) {
        super(TimeUtils.secondsToTicks(3));
        this.boss = boss;
    }

    @Override
    public boolean m_8036_() {
        // The roll is 10 above half health and 20 otherwise. As in the other druid goals, every
        // check is evaluated before allMatch.
        final int randomRoll = this.boss.getHealthPercent() > 0.5F ? 10 : 20;
        final ArrayList<Boolean> checks = Lists.newArrayList(
            super.m_8036_(),
            this.boss.getEntityState() == TheDruid.DruidState.IDLE,
            this.boss.rollRandom(randomRoll)
        );
        if (checks.stream().allMatch(c -> c)) {
            this.boss.setEntityState(TheDruid.DruidState.SHOOT);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return this.boss.getEntityState() == TheDruid.DruidState.SHOOT;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.rounds = this.boss.getHealthPercent() > 0.5F ? 3 : 4;
        this.ticks = 0;
        // Integer division: an odd interval rounds down when halved.
        this.ticksBetweenAttacks = this.boss.getHealthPercent() > 0.5F ?
            TICK_DURATION_BETWEEN_ATTACKS : TICK_DURATION_BETWEEN_ATTACKS / 2;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        if (this.rounds <= 0) {
            this.boss.setEntityState(TheDruid.DruidState.IDLE);
            return;
        }
        // ticks starts at 0, so the first volley fires at once. With interval T and three rounds,
        // volleys fire on ticks 0, T and 2T, and the call after that sets IDLE.
        if (this.ticks % ticksBetweenAttacks == 0) {
            this.boss.setAnimationState(TheDruid.DruidAnimationState.SHOOT);
            this.rounds--;
            this.shootRound();
        }
        this.ticks++;
    }

    private void shootRound() {
        // Skew reads rounds after the decrement, so three rounds give 0, 45, 0 and four give 45,
        // 0, 45, 0.
        final float skew = this.rounds % 2 == 0 ? 0 : 45;
        for (int times = 0; times < 4; times++) {
            final PoisonShot projectile = new PoisonShot(this.boss);
            projectile.m_6034_(
                this.boss.m_20185_(),
                (this.boss.m_20186_() + this.boss.m_20188_()) / 2,
                this.boss.m_20189_()
            );
            // Speed is twice the druid's f_22279_ attribute value.
            float speed = (float)this.boss.m_21133_(Attributes.f_22279_) * 2.0F;
            // times * 90 + skew spaces the four shots 90 degrees apart, offset by skew.
            projectile.m_37251_(
                this.boss,
                0,
                (times * 90) + skew,
                0.0F,
                speed,
                0
            );

            this.boss.m_9236_().m_7967_(projectile);
        }
    }
}
