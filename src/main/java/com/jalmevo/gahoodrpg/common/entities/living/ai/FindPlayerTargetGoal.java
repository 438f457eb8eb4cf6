/*
 * Picks a player target for a mob after each cooldown. m_8056_ gathers players through
 * EntityUtils.getTargetablePlayers around getBoundingBox, then clears the mob's target, keeps it,
 * or replaces it with a random eligible player.
 */
package com.jalmevo.gahoodrpg.common.entities.living.ai;

import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;

public class FindPlayerTargetGoal extends CooldownGoal {

    private static final int DEFAULT_COOLDOWN = TimeUtils.secondsToTicks(2);

    final Mob mob;

    public FindPlayerTargetGoal(Mob mob) {
        this(mob, DEFAULT_COOLDOWN);
    }

    public FindPlayerTargetGoal(Mob mob, int cooldownTicks) {
        super(cooldownTicks, false);
        this.mob = mob;
    }

    @Override
    public boolean m_8045_() {
        // Always false, so the goal does not continue past the search in m_8056_.
        return false;
    }

    @Override
    public void m_8056_() {
        // The cast is unchecked, so the mob must be in a ServerLevel or this throws
        // ClassCastException.
        ServerLevel serverLevel = (ServerLevel) mob.m_9236_();
        double searchRange = mob.m_21133_(Attributes.f_22277_);
        List<ServerPlayer> eligibleTargets = EntityUtils.getTargetablePlayers(
            serverLevel,
            getBoundingBox().m_82400_(searchRange)
        );
        if (eligibleTargets.isEmpty()) {
            mob.m_6710_(null);
            return;
        }
        // A current target still among the eligible players is kept, so a random pick happens only
        // when the target is no longer eligible.
        if (eligibleTargets.stream().anyMatch(player -> EntityUtils.is(player, mob.m_5448_()))) {
            return;
        }
        int randomPlayerIndex = mob.m_217043_().m_188503_(eligibleTargets.size());
        mob.m_6710_(
            eligibleTargets.get(randomPlayerIndex)
        );
    }

    /**
     * Protected so a subclass can search around another box; the default is the mob's own
     * m_20191_.
     */
    protected AABB getBoundingBox() {
        return mob.m_20191_();
    }
}
