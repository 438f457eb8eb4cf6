/*
 * Holds one hit's power and magic damage as an immutable pair that can be summed, and reduced to a
 * total with a 0.5 floor.
 */
package com.jalmevo.gahoodrpg.common.combat;

import java.util.Objects;

public record GahDamage(float powerDamage, float magicDamage) {

    public static final GahDamage ZERO = new GahDamage(0.0f, 0.0f);

    /**
     * Only strictly positive amounts count, so 0 or negative power reads as no power damage;
     * GahDamageSource takes its flags from these checks.
     */
    public boolean isPowerDamage() {
        return powerDamage > 0.0f;
    }

    public boolean isMagicDamage() {
        return magicDamage > 0.0f;
    }

    /**
     * Goes through equals and Float.compare, so a part of -0.0f does not count as zero.
     */
    public boolean isZero() {
        return ZERO.equals(this);
    }

    /**
     * Because of the floor, ZERO still totals 0.5; use isZero to detect no damage.
     */
    public float total() {
        return Math.max(0.5f, powerDamage + magicDamage);
    }

    public GahDamage add(final GahDamage damage) {
        return new GahDamage(
                this.powerDamage + damage.powerDamage,
                this.magicDamage + damage.magicDamage
        );
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final GahDamage gahDamage = (GahDamage) o;
        return Float.compare(powerDamage, gahDamage.powerDamage) == 0
                && Float.compare(magicDamage, gahDamage.magicDamage) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(powerDamage, magicDamage);
    }
}
