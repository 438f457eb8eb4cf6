/*
 * A wolf that refuses to breed, lets bow-holding players' interactions pass, and follows player
 * PvP settings when picking targets. m_6469_ always returns false. Hits deal the f_22281_
 * attribute value through GahDamageSource.indirect with m_269323_, and the wolf's stock melee goal
 * is swapped for one that attacks only when its cooldown allows.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RangerWolf extends Wolf {

    public RangerWolf(EntityType<? extends RangerWolf> entityEntityType, Level level) {
        super(entityEntityType, level);
    }

    /**
     * Any BowItem in the used hand returns PASS; every other item goes to the normal Wolf
     * handling.
     */
    @Override
    public @NotNull InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand hand) {
        final ItemStack itemInHand = player.m_21120_(hand);
        if (itemInHand.m_41720_() instanceof BowItem) {
            return InteractionResult.PASS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public boolean m_7848_(@NotNull Animal animal) {
        return false;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource damageSource, float pAmount) {
        return false;
    }

    /**
     * Targets rejected by shouldSetTarget leave the current target in place; null passes, so
     * clearing still works.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity livingEntity) {
        if (shouldSetTarget(livingEntity)) {
            super.m_6710_(livingEntity);
        }
    }

    @Override
    public boolean m_7327_(@NotNull Entity pEntity) {
        final float attackDamage = (float)m_21133_(Attributes.f_22281_);
        return pEntity.m_6469_(GahDamageSource.indirect(m_269323_(), this), attackDamage);
    }

    /**
     * Removes the first MeleeAttackGoal that super registered, and orElseThrow fails if there is
     * none. A cooldown-gated version is then added at priority 5.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        final Goal meleeGoal = f_21345_.m_148105_().stream()
            .map(WrappedGoal::m_26015_).filter(g -> g instanceof MeleeAttackGoal).findFirst()
            .orElseThrow();
        f_21345_.m_25363_(meleeGoal);
        f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.f, true) {
            private final Cooldown attackCooldown = new Cooldown(TimeUtils.secondsToTicks(2.f));
            @Override
            protected void m_6739_(@NotNull LivingEntity target, double pDistToEnemySqr) {
                // checkAndReset gates each swing. m_25563_ is overridden to reset the same
                // cooldown using this wolf.
                if (attackCooldown.checkAndReset(target)) {
                    m_25563_();
                    f_25540_.m_6674_(InteractionHand.MAIN_HAND);
                    f_25540_.m_7327_(target);
                }
            }

            @Override
            protected void m_25563_() {
                attackCooldown.reset(RangerWolf.this);
            }
        });
    }

    /**
     * Each tick it re-checks a player target and drops it once that player's PvP is off, which
     * also covers targets set before the flag changed.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (m_5448_() instanceof ServerPlayer serverPlayer) {
            if (!Capabilities.serverPlayer(serverPlayer).isPvpEnabled()) {
                m_6710_(null);
            }
        }
    }

    /**
     * Only ServerPlayer targets are filtered, by their PvP flag; null and every other entity
     * return true.
     */
    protected boolean shouldSetTarget(LivingEntity target) {
        if (target instanceof ServerPlayer player) {
            return Capabilities.serverPlayer(player).isPvpEnabled();
        }
        return true;
    }
}
