/*
 * Models the nine combat stats as an immutable float record and derives them for entities. of()
 * picks the source by entity kind. A projectile takes the stats of its m_19749_ entity, a player
 * sums ItemUtils stats over every equipment slot plus those of GahTrinketItem curios, a mob reads
 * its GahAttribute values, and anything else gets EMPTY. Records combine field by field through
 * plus, minus and multiply, and Builder assembles custom sets such as spell stats. GahCombat uses
 * strength and intelligence as attack, and toughness and aegis with their percents as resist.
 */
package com.jalmevo.gahoodrpg.common.combat;

import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.CuriosApi;

public record GahStats(
        float strength, float intelligence,
        float toughness, float toughnessPercent,
        float aegis, float aegisPercent,
        float dexterity, float alacrity,
        float vitality
) {

    /**
     * All nine fields are 0.0f; isEmpty compares against this record.
     */
    public static final GahStats EMPTY = all(0.0f);

    public static GahStats all(final float amount) {
        return new GahStats(
                amount, amount,
                amount, amount,
                amount, amount,
                amount, amount,
                amount
        );
    }

    /**
     * Projectile is tested first, so a projectile is scored by the entity it resolves to. Player
     * comes before Mob, and any entity that is neither yields EMPTY.
     */
    public static GahStats of(final Entity entity) {
        if (entity instanceof final Projectile projectile) {
            return projectile(projectile);
        } else if (entity instanceof final Player player) {
            return player(player);
        } else if (entity instanceof final Mob mob) {
            return mob(mob);
        } else {
            return EMPTY;
        }
    }

    /**
     * Each stat is 0 when m_21051_ yields null for that attribute; otherwise the double from
     * m_21133_ is cast to float.
     */
    public static GahStats mob(final Mob mob) {
        return new GahStats(
                (float) (mob.m_21051_(GahAttribute.STRENGTH.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.STRENGTH.get())),
                (float) (mob.m_21051_(GahAttribute.INTELLIGENCE.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.INTELLIGENCE.get())),
                (float) (mob.m_21051_(GahAttribute.TOUGHNESS.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.TOUGHNESS.get())),
                (float) (mob.m_21051_(GahAttribute.TOUGHNESS_PERCENT.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.TOUGHNESS_PERCENT.get())),
                (float) (mob.m_21051_(GahAttribute.AEGIS.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.AEGIS.get())),
                (float) (mob.m_21051_(GahAttribute.AEGIS_PERCENT.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.AEGIS_PERCENT.get())),
                (float) (mob.m_21051_(GahAttribute.DEXTERITY.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.DEXTERITY.get())),
                (float) (mob.m_21051_(GahAttribute.ALACRITY.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.ALACRITY.get())),
                (float) (mob.m_21051_(GahAttribute.VITALITY.get()) == null ? 0.0 : mob.m_21133_(GahAttribute.VITALITY.get()))
        );
    }

    /**
     * Resolves m_19749_ one level only: a player or mob there gives its stats, and anything else,
     * including null, gives EMPTY.
     */
    public static GahStats projectile(final Projectile projectile) {
        if (projectile.m_19749_() instanceof final Player player) {
            return player(player);
        } else if (projectile.m_19749_() instanceof final Mob mob) {
            return mob(mob);
        } else {
            return EMPTY;
        }
    }

    /**
     * Recomputed from equipment on every call; nothing is cached.
     */
    public static GahStats player(final Player player) {
        return extractGearStats(player);
    }

    /**
     * Only strength and intelligence are set, each a base plus the player's stat times a
     * coefficient. All other fields stay 0, so the result carries no resist. Example:
     * strengthDamage 10, strength 40 and powerCoefficient 0.5 give strength 30.
     */
    public static GahStats spell(
            final Player player,
            final float strengthDamage,
            final float powerCoefficient,
            final float intelligenceDamage,
            final float magicCoefficient
    ) {
        final GahStats playerStats = GahStats.player(player);
        return new Builder()
                .damage(strengthDamage + playerStats.strength() * powerCoefficient, intelligenceDamage + playerStats.intelligence() * magicCoefficient)
                .build();
    }

    /**
     * Uses equals, which compares with Float.compare, so a field of -0.0f or NaN makes the record
     * non-empty.
     */
    public boolean isEmpty() {
        return EMPTY.equals(this);
    }

    /**
     * Adds field by field. plus, minus and multiply all return new records and leave both operands
     * unchanged.
     */
    public GahStats plus(final GahStats other) {
        return new GahStats(
                strength + other.strength, intelligence + other.intelligence,
                toughness + other.toughness, toughnessPercent + other.toughnessPercent,
                aegis + other.aegis, aegisPercent + other.aegisPercent,
                dexterity + other.dexterity, alacrity + other.alacrity,
                vitality + other.vitality
        );
    }

    /**
     * Subtraction is addition of the negated fields, so results can go below zero.
     */
    public GahStats minus(final GahStats other) {
        return plus(new GahStats(
                -other.strength, -other.intelligence,
                -other.toughness, -other.toughnessPercent,
                -other.aegis, -other.aegisPercent,
                -other.dexterity, -other.alacrity, -other.vitality
        ));
    }

    /**
     * Scales all nine fields, the percent ones included.
     */
    public GahStats multiply(final float multiplier) {
        return new GahStats(
                strength * multiplier, intelligence * multiplier,
                toughness * multiplier, toughnessPercent * multiplier,
                aegis * multiplier, aegisPercent * multiplier,
                dexterity * multiplier, alacrity * multiplier, vitality * multiplier
        );
    }

    /**
     * Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, unlike ==.
     * hashCode boxes the same floats, so the two stay consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final GahStats gahStats = (GahStats) o;
        return Float.compare(gahStats.strength, strength) == 0
                && Float.compare(gahStats.intelligence, intelligence) == 0
                && Float.compare(gahStats.toughness, toughness) == 0
                && Float.compare(gahStats.toughnessPercent, toughnessPercent) == 0
                && Float.compare(gahStats.aegis, aegis) == 0
                && Float.compare(gahStats.aegisPercent, aegisPercent) == 0
                && Float.compare(gahStats.dexterity, dexterity) == 0
                && Float.compare(gahStats.alacrity, alacrity) == 0
                && Float.compare(gahStats.vitality, vitality) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(strength, intelligence, toughness, toughnessPercent, aegis, aegisPercent, dexterity, alacrity, vitality);
    }

    /**
     * Gear stats come from ItemUtils.extractItemStats for the item in every EquipmentSlot value,
     * whatever the slot holds. Without a Curios inventory, those gear stats are returned alone.
     * Otherwise each curio slot holding a GahTrinketItem adds its getStats plus
     * extractAdditionalStats read from that stack, and other curio items add nothing.
     */
    private static GahStats extractGearStats(final LivingEntity entity) {
        GahStats stats = EMPTY;
        for (final EquipmentSlot slot : EquipmentSlot.values()) {
            final ItemStack item = entity.m_6844_(slot);
            stats = stats.plus(ItemUtils.extractItemStats(item, slot));
        }
        // The Curios handler is turned into a plain Optional so its absence can be tested
        // directly.
        final Optional<IItemHandlerModifiable> equippedCurios = CuriosApi.getCuriosInventory(entity)
                .map(handler -> handler.getEquippedCurios()).resolve();
        if (equippedCurios.isEmpty()) {
            return stats;
        }
        final IItemHandlerModifiable curios = equippedCurios.get();
        for (int slotIdx = 0; slotIdx < curios.getSlots(); slotIdx++) {
            final ItemStack item = curios.getStackInSlot(slotIdx);
            if (item.m_41720_() instanceof final GahTrinketItem trinket) {
                stats = stats.plus(
                        trinket.getStats()
                                .plus(trinket.extractAdditionalStats(item))
                );
            }
        }
        return stats;
    }

    /**
     * A mutable, chainable builder. Every field starts at 0 unless copied from a GahStats, and
     * each setter overwrites rather than adds. build can be called repeatedly to get independent
     * records.
     */
    public static class Builder {

        float strength = 0.0f;
        float intelligence = 0.0f;
        float toughness = 0.0f;
        float toughnessPercent = 0.0f;
        float aegis = 0.0f;
        float aegisPercent = 0.0f;
        float dexterity = 0.0f;
        float alacrity = 0.0f;
        float vitality = 0.0f;

        public Builder() {
        }

        /**
         * Copies all nine fields so a builder can adjust an existing record.
         */
        public Builder(final GahStats initial) {
            this.strength = initial.strength();
            this.intelligence = initial.intelligence();
            this.toughness = initial.toughness();
            this.toughnessPercent = initial.toughnessPercent();
            this.aegis = initial.aegis();
            this.aegisPercent = initial.aegisPercent();
            this.dexterity = initial.dexterity();
            this.alacrity = initial.alacrity();
            this.vitality = initial.vitality();
        }

        public Builder strength(final float amount) {
            this.strength = amount;
            return this;
        }

        public Builder intelligence(final float amount) {
            this.intelligence = amount;
            return this;
        }

        /**
         * Sets strength and intelligence to the same amount; the two-argument form maps power to
         * strength and magic to intelligence.
         */
        public Builder damage(final float amount) {
            return damage(amount, amount);
        }

        public Builder damage(final float power, final float magic) {
            return strength(power).intelligence(magic);
        }

        public Builder toughness(final float amount) {
            this.toughness = amount;
            return this;
        }

        public Builder aegis(final float amount) {
            this.aegis = amount;
            return this;
        }

        /**
         * Sets the flat resists, toughness and aegis. resistPercent does the same for
         * toughnessPercent and aegisPercent, which calculateGahDamage clamps to 0..100.
         */
        public Builder resist(final float amount) {
            return resist(amount, amount);
        }

        public Builder resist(final float power, final float magic) {
            return toughness(power).aegis(magic);
        }

        public Builder toughnessPercent(final float amount) {
            this.toughnessPercent = amount;
            return this;
        }

        public Builder aegisPercent(final float amount) {
            this.aegisPercent = amount;
            return this;
        }

        public Builder resistPercent(final float amount) {
            return resistPercent(amount, amount);
        }

        public Builder resistPercent(final float power, final float magic) {
            return toughnessPercent(power).aegisPercent(magic);
        }

        public Builder dexterity(final float amount) {
            this.dexterity = amount;
            return this;
        }

        public Builder alacrity(final float amount) {
            this.alacrity = amount;
            return this;
        }

        public Builder vitality(final float amount) {
            this.vitality = amount;
            return this;
        }

        public GahStats build() {
            return new GahStats(
                    strength, intelligence, toughness, toughnessPercent, aegis, aegisPercent, dexterity, alacrity, vitality
            );
        }
    }
}
