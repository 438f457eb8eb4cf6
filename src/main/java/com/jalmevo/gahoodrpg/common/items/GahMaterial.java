/*
 * Tool tiers keyed by a numeric tier and an armour weight class, which also compute armour and
 * weapon stat bundles. The Tier overrides start from diamond's values: one adds 16 per tier, one
 * adds the tier itself, two copy diamond, and one returns 0. Armour and weapon stats pass base
 * values through multiply with the tier. A negative tier (WOOD) gives empty stats, while tier 0
 * gives small fixed weapon bonuses by weight class.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.common.combat.GahStats;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public enum GahMaterial implements Tier {
    WOOD(-1, ArmorType.LIGHT),
    IRON(0, ArmorType.HEAVY),
    GOLDEN(0, ArmorType.LIGHT),
    DIAMOND(0, ArmorType.MEDIUM),
    BRONZE(1, ArmorType.HEAVY),
    SILVER(1, ArmorType.MEDIUM),
    AMETHYST(1, ArmorType.LIGHT),
    DESERT_STEEL(2, ArmorType.HEAVY),
    AURIDIUM(2, ArmorType.MEDIUM),
    PHOENIXITE(2, ArmorType.LIGHT),
    PHARAOH_WEAPON(2, ArmorType.MEDIUM),
    SCARLETITE(3, ArmorType.HEAVY),
    PANTHERITE(3, ArmorType.MEDIUM),
    JUNGLE(3, ArmorType.LIGHT),
    UMBRAL(4, ArmorType.HEAVY),
    RAVAGER(4, ArmorType.MEDIUM),
    ABYSS(4, ArmorType.LIGHT),
    FROST(4, ArmorType.LIGHT);

    /**
     * The weight class affects only the armour bonuses and the tier-0 weapon stats.
     */
    private enum ArmorType {
        LIGHT, MEDIUM, HEAVY
    }

    private final int tier;
    private final ArmorType armorType;

    GahMaterial(
            int tier,
            ArmorType armorType
    ) {
        this.tier = tier;
        this.armorType = armorType;
    }

    @Override
    public int m_6609_() {
        // For example, SCARLETITE at tier 3 gets diamond's value plus 48, and WOOD at tier -1 gets
        // 16 less than diamond.
        return Tiers.DIAMOND.m_6609_() + (16 * tier);
    }

    @Override
    public float m_6624_() {
        // Adds the tier directly, so IRON at 0 matches diamond and UMBRAL at 4 is 4 higher.
        return Tiers.DIAMOND.m_6624_() + tier;
    }

    @Override
    public float m_6631_() {
        return Tiers.DIAMOND.m_6631_();
    }

    @Override
    public int m_6604_() {
        return Tiers.DIAMOND.m_6604_();
    }

    @Override
    public int m_6601_() {
        return 0;
    }

    @NotNull
    @Override
    public Ingredient m_6282_() {
        return Ingredient.m_43929_(net.minecraft.world.item.Items.f_42616_);
    }

    public int getTier() {
        return tier;
    }

    public GahStats getArmorStats(EquipmentSlot slot) {
        // Negative tiers get no armour stats in any slot.
        if (tier < 0) return GahStats.EMPTY;
        GahStats stats;
        switch (slot) {
            // Head and feet share one base set, and chest and legs share a larger one; both are
            // passed through multiply with the tier.
            case HEAD, FEET ->
                    stats = new GahStats.Builder()
                            .damage(1)
                            .resist(1.5F)
                            .vitality(0.5F)
                            .build()
                            .multiply(tier);
            case CHEST, LEGS ->
                    stats = new GahStats.Builder()
                            .damage(2)
                            .resist(2.5F)
                            .vitality(1.5F)
                            .build()
                            .multiply(tier);
            // Any slot other than head, chest, legs or feet, such as a hand slot, gets empty
            // stats.
            default -> {
                return GahStats.EMPTY;
            }
        }
        switch (armorType) {
            case HEAVY -> {
                // Heavy armour sets intelligence to 0 and adds 0.5 strength and 2.5 toughness
                // percent per tier. For example, a tier 3 piece gains 1.5 strength on top of its
                // scaled value and gets 7.5 toughness percent.
                return new GahStats.Builder(stats)
                        .intelligence(0)
                        .strength(stats.strength() + (0.5F * tier))
                        .toughnessPercent(2.5F * tier)
                        .build();
            }
            case LIGHT -> {
                // Light armour mirrors heavy: strength is set to 0, and intelligence gains 0.5 per
                // tier while aegis percent is 2.5 per tier. ABYSS at tier 4 gains 2 intelligence
                // and gets 10 aegis percent.
                return new GahStats.Builder(stats)
                        .strength(0)
                        .intelligence(stats.intelligence() + (0.5F * tier))
                        .aegisPercent(2.5F * tier)
                        .build();
            }
            // Medium armour keeps the scaled base stats as they are.
            default -> {
                return stats;
            }
        }
    }

    public GahStats getWeaponStats() {
        if (tier < 0) return GahStats.EMPTY;
        // Tier-0 materials get a flat bonus by weight class instead of scaled damage: IRON gets
        // strength 2, DIAMOND damage 3 and GOLDEN intelligence 2. All three classes are covered,
        // so the code never falls through to the scaled case.
        if (tier == 0) {
            if (armorType == ArmorType.HEAVY) return new GahStats.Builder().strength(2).build();
            else if (armorType == ArmorType.MEDIUM) return new GahStats.Builder().damage(3).build();
            else if (armorType == ArmorType.LIGHT) return new GahStats.Builder().intelligence(2).build();
        }
        // Tiers 1 and up pass a base damage of 6.5 through multiply with the tier.
        return new GahStats.Builder()
                .damage(6.5F)
                .build()
                .multiply(tier);
    }
}
