/*
 * Supplies the shared flow for spells that fire projectile entities of type T. On the server,
 * activation checks canShoot, calls shoot and then runs either the success or the failure hook.
 * Damage stats are built from the four projectile numbers that each spell supplies. When an entity
 * of this spell's type hits a living target, onHit turns the current stats into damage through
 * GahCombat. shootTargetedProjectile spawns a projectile only when WorldUtils.findFirstHit reports
 * an entity or a block.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public interface IProjectileGahSpell<T extends Entity> extends IGahSpell {

    @Override
    default GahStats getStats(Player player) {
        // The power and magic terms are read on every call, so a changed spell level takes effect
        // without any caching.
        return GahStats.spell(
            player,
            getProjectilePowerDamage(),
            getProjectilePowerCoefficient(),
            getProjectileMagicDamage(),
            getProjectileMagicCoefficient()
        );
    }

    @Override
    default void onActivateSpell(Player player) {
        // All shooting happens on the server; on the client this hook does nothing.
        if (EntityUtils.isClientSide(player)) {
            return;
        }
        final ServerPlayer serverPlayer = (ServerPlayer)player;
        if (!this.canShoot(serverPlayer)) {
            //Do nothing if we are not able to shoot yet
            return;
        }
        // shoot's return value picks the follow-up hook, and neither hook runs when canShoot is
        // false.
        if (this.shoot(serverPlayer)) {
            onShootSuccess(serverPlayer);
        } else {
            onShootFailure(serverPlayer);
        }
    }

    @Override
    default float onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        if (target instanceof LivingEntity livingTarget) {
            // Only projectiles whose entity type equals getEntityType count, which is also what
            // makes the cast to T below hold.
            if (!attackingEntity.m_6095_().equals(this.getEntityType())) {
                return 0f;
            }
            final T projectile = (T)attackingEntity;
            // canHurt defaults to true; a false result yields 0f.
            if (!this.canHurt(player, projectile, livingTarget)) {
                return 0f;
            }
            return this.onHit(player, projectile, livingTarget);
        }
        return 0f;
    }

    @NotNull
    EntityType<T> getEntityType();
    default boolean canHurt(Player player, T projectile, LivingEntity target) { return true; }
    
    float getProjectilePowerDamage();
    float getProjectilePowerCoefficient();
    float getProjectileMagicDamage();
    float getProjectileMagicCoefficient();

    boolean canShoot(ServerPlayer player);
    boolean shoot(ServerPlayer player);

    default float onHit(Player player, T projectile, LivingEntity target) {
        // Stats are built at hit time, so they use the spell points held when the projectile
        // lands, not when it was fired.
        final GahStats spellStats = getStats(player);
        final GahCombat combat = new GahCombat(spellStats);
        return combat.calculateDamage(target);
    }

    default void onShootSuccess(ServerPlayer player) {}
    default void onShootFailure(ServerPlayer player) {}

    default Optional<T> shootTargetedProjectile(
            Supplier<T> entityCreator,
            SpellTargetSetter<T> targetSetter,
            Player player,
            double distance) {
        final Optional<Either<LivingEntity,BlockPos>> hit =
            WorldUtils.findFirstHit(player, distance);
        // A hit counts only if it holds either an entity or a block position.
        final boolean willSpawn =
            hit.isPresent() && (hit.get().left().isPresent() || hit.get().right().isPresent());
        
        if (!willSpawn) {
            return Optional.empty();
        }

        // The supplier runs only after a hit is found, so a miss creates no entity.
        final T entity = entityCreator.get();
        // The target is set before the entity enters the level.
        targetSetter.set(entity, hit.get());
        // If the level's m_7967_ returns false, no entity is returned, and LightningBoltSpell
        // treats that as a failed cast.
        if (!player.m_9236_().m_7967_(entity)) {
            return Optional.empty();
        }
        return Optional.of(entity);
    }
    

    @FunctionalInterface
    public interface SpellTargetSetter<T extends Entity> {
        void set(T entity, Either<LivingEntity,BlockPos> hit);
    }
}
