/*
 * Provides the firing and damage flow for spells that launch a projectile entity of type T. On the
 * server, onActivateSpell checks canShoot, calls shoot, then runs the success or failure hook.
 * When an entity of the spell's entity type hits a living target, onIndirectAttackEntity passes
 * the hit to onHit. onHit builds GahStats from the four power and magic values and lets GahCombat
 * compute the damage. shootTargetedProjectile is the shared helper: it finds the first hit within
 * range, creates the projectile, aims it through a SpellTargetSetter, and adds it to the world.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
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
        return GahStats.spell(
            player,
            getProjectilePowerDamage(player),
            getProjectilePowerCoefficient(player),
            getProjectileMagicDamage(player),
            getProjectileMagicCoefficient(player)
        );
    }

    @Override
    default void onActivateSpell(Player player) {
        // Client calls return at once, so projectiles are only spawned and cooldowns only checked
        // on the server.
        if (EntityUtils.isClientSide(player)) return;
        final ServerPlayer serverPlayer = (ServerPlayer) player;
        // When canShoot is false, neither onShootSuccess nor onShootFailure runs.
        if (!canShoot(serverPlayer)) return;
        if (shoot(serverPlayer)) {
            onShootSuccess(serverPlayer);
        } else {
            onShootFailure(serverPlayer);
        }
    }

    @Override
    default GahDamage onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        if (target instanceof LivingEntity livingTarget) {
            // Projectiles are matched by entity type, so any entity of that type reaching this
            // hook is treated as this spell's projectile.
            if (!attackingEntity.m_6095_().equals(getEntityType())) return GahDamage.ZERO;
            // This cast depends on the type check above.
            final T projectile = (T) attackingEntity;
            if (!canHurt(player, projectile, livingTarget)) return GahDamage.ZERO;
            return onHit(player, projectile, livingTarget);
        }
        // Targets that are not living entities always take zero damage from this path.
        return GahDamage.ZERO;
    }

    @NotNull EntityType<T> getEntityType();
    default boolean canHurt(Player player, T projectile, LivingEntity target) { return true; }
    float getProjectilePowerDamage(Player player);
    float getProjectilePowerCoefficient(Player player);
    float getProjectileMagicDamage(Player player);
    float getProjectileMagicCoefficient(Player player);
    boolean canShoot(ServerPlayer player);
    boolean shoot(ServerPlayer player);

    default GahDamage onHit(Player player, T projectile, LivingEntity target) {
        // Stats are read when the projectile hits, not when it is launched, so a change in spell
        // points while it is in flight affects the damage.
        final GahStats spellStats = getStats(player);
        final GahCombat combat = new GahCombat(spellStats);
        return combat.calculateDamage(target);
    }
    default void onShootSuccess(ServerPlayer player) { }
    default void onShootFailure(ServerPlayer player) { }

    default Optional<T> shootTargetedProjectile(Supplier<T> entityCreator, SpellTargetSetter<T> targetSetter, Player player, double distance) {
        final Optional<Either<LivingEntity, BlockPos>> hit = WorldUtils.findFirstHit(player, distance);
        // Nothing is spawned unless the search found an entity or a block within the distance.
        boolean willSpawn = hit.isPresent() && (hit.get().left().isPresent() || hit.get().right().isPresent());
        if (!willSpawn) return Optional.empty();
        final T projectile = entityCreator.get();
        targetSetter.set(projectile, hit.get());
        // If the world does not accept the new projectile, the result is empty, just as if there
        // were no target.
        if (!player.m_9236_().m_7967_(projectile)) return Optional.empty();
        return Optional.of(projectile);
    }

    @FunctionalInterface
    interface SpellTargetSetter<T extends Entity> {
        void set(T entity, Either<LivingEntity, BlockPos> hit);
    }
}
