/*
 * Computes how much power and magic damage an attacker deals to a target. An instance holds the
 * attacker's GahStats, built from a player's gear or from any entity through GahStats.of. Each
 * call reads the target's stats fresh and runs GahDamageCalculator once per damage kind: strength
 * against toughness, and intelligence against aegis. The two results come back as GahDamage
 * halves, which calculateDamage adds together.
 */
package com.jalmevo.gahoodrpg.common.combat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class GahCombat {

    private final GahStats attackerStats;

    public GahCombat(final GahStats attackerStats) {
        this.attackerStats = attackerStats;
    }

    private GahCombat(final Player player) {
        this(GahStats.player(player));
    }

    public static GahCombat player(final Player player) {
        return new GahCombat(player);
    }

    public static GahCombat entity(final Entity entity) {
        return new GahCombat(GahStats.of(entity));
    }

    /**
     * Returns the plain sum with no 0.5 floor; GahDamage.total applies that floor when the amount
     * is read.
     */
    public GahDamage calculateDamage(final Entity target) {
        return calculatePowerDamage(target)
                .add(calculateMagicDamage(target));
    }

    public GahDamage calculatePowerDamage(final Entity target) {
        final GahStats targetStats = GahStats.of(target);
        // Example: strength 40 against toughness 20 and toughnessPercent 50 gives max(2, 15) / 2 =
        // 7.5 power damage.
        final float amount = GahDamageCalculator.calculateGahDamage(
                attackerStats.strength(),
                targetStats.toughness(),
                targetStats.toughnessPercent()
        );
        return new GahDamage(amount, 0.0f);
    }

    public GahDamage calculateMagicDamage(final Entity target) {
        final GahStats targetStats = GahStats.of(target);
        final float amount = GahDamageCalculator.calculateGahDamage(
                attackerStats.intelligence(),
                targetStats.aegis(),
                targetStats.aegisPercent()
        );
        return new GahDamage(0, amount);
    }

    /**
     * Does the same sum as the instance method, but on stats already gathered and floored at 0.5,
     * so a fully resisted hit still returns 0.5.
     */
    static float calculateDamage(final GahStats attacker, final GahStats target) {
        return Math.max(0.5f, GahDamageCalculator.calculateGahDamage(
                attacker.strength(),
                target.toughness(),
                target.toughnessPercent()
        ) + GahDamageCalculator.calculateGahDamage(
                attacker.intelligence(),
                target.aegis(),
                target.aegisPercent()
        ));
    }
}
