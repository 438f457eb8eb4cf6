/*
 * Builds every upgrade item as a static constant, four tiers of six stats each, and records each
 * one in a shared list as it is created. Each constant pairs a GahStats.Builder method with an
 * amount. Strength, intelligence, alacrity and dexterity use 1 to 4 by tier, while
 * toughnessPercent and aegisPercent use 6 to 9. getAll returns that list in declaration order:
 * tier by tier, stats in the order written below.
 */
package com.jalmevo.gahoodrpg.common.items.upgrades;

import com.jalmevo.gahoodrpg.common.combat.GahStats;

import java.util.ArrayList;
import java.util.List;

public class Upgrades {

    /**
     * Declared before the constants because static initializers run top to bottom; placed after
     * them, register would add to a null list and class initialization would fail.
     */
    private static final List<UpgradeItem> ITEMS = new ArrayList<>();

    public static List<UpgradeItem> getAll() {
        // Returns the live list itself, not a copy, so every caller shares it and can change it.
        return ITEMS;
    }

    private static UpgradeItem register(UpgradeItem item) {
        // Returns the same item so that registering can sit inline in each field initializer.
        ITEMS.add(item);
        return item;
    }

    /* Tier 1 Upgrades */
    public static final UpgradeItem STRENGTH_UPGRADE_V1 = register(new UpgradeItem(GahStats.Builder::strength, 1));
    public static final UpgradeItem INTELLIGENCE_UPGRADE_V1 = register(new UpgradeItem(GahStats.Builder::intelligence, 1));
    /**
     * Percent stats start at 6 instead of 1 and rise by one per tier; the number is passed to the
     * builder as the amount.
     */
    public static final UpgradeItem TOUGHNESS_UPGRADE_V1 = register(new UpgradeItem(GahStats.Builder::toughnessPercent, 6));
    public static final UpgradeItem AEGIS_UPGRADE_V1 = register(new UpgradeItem(GahStats.Builder::aegisPercent, 6));
    public static final UpgradeItem ALACRITY_UPGRADE_V1 = register(new UpgradeItem(GahStats.Builder::alacrity, 1));
    public static final UpgradeItem DEXTERITY_UPGRADE_V1 = register(new UpgradeItem(GahStats.Builder::dexterity, 1));

    /* Tier 2 Upgrades */
    public static final UpgradeItem STRENGTH_UPGRADE_V2 = register(new UpgradeItem(GahStats.Builder::strength, 2));
    public static final UpgradeItem INTELLIGENCE_UPGRADE_V2 = register(new UpgradeItem(GahStats.Builder::intelligence, 2));
    public static final UpgradeItem TOUGHNESS_UPGRADE_V2 = register(new UpgradeItem(GahStats.Builder::toughnessPercent, 7));
    public static final UpgradeItem AEGIS_UPGRADE_V2 = register(new UpgradeItem(GahStats.Builder::aegisPercent, 7));
    public static final UpgradeItem ALACRITY_UPGRADE_V2 = register(new UpgradeItem(GahStats.Builder::alacrity, 2));
    public static final UpgradeItem DEXTERITY_UPGRADE_V2 = register(new UpgradeItem(GahStats.Builder::dexterity, 2));

    /* Tier 3 Upgrades */
    public static final UpgradeItem STRENGTH_UPGRADE_V3 = register(new UpgradeItem(GahStats.Builder::strength, 3));
    public static final UpgradeItem INTELLIGENCE_UPGRADE_V3 = register(new UpgradeItem(GahStats.Builder::intelligence, 3));
    public static final UpgradeItem TOUGHNESS_UPGRADE_V3 = register(new UpgradeItem(GahStats.Builder::toughnessPercent, 8));
    public static final UpgradeItem AEGIS_UPGRADE_V3 = register(new UpgradeItem(GahStats.Builder::aegisPercent, 8));
    public static final UpgradeItem ALACRITY_UPGRADE_V3 = register(new UpgradeItem(GahStats.Builder::alacrity, 3));
    public static final UpgradeItem DEXTERITY_UPGRADE_V3 = register(new UpgradeItem(GahStats.Builder::dexterity, 3));

    /* Tier 4 Upgrades */
    public static final UpgradeItem STRENGTH_UPGRADE_V4 = register(new UpgradeItem(GahStats.Builder::strength, 4));
    public static final UpgradeItem INTELLIGENCE_UPGRADE_V4 = register(new UpgradeItem(GahStats.Builder::intelligence, 4));
    public static final UpgradeItem TOUGHNESS_UPGRADE_V4 = register(new UpgradeItem(GahStats.Builder::toughnessPercent, 9));
    public static final UpgradeItem AEGIS_UPGRADE_V4 = register(new UpgradeItem(GahStats.Builder::aegisPercent, 9));
    public static final UpgradeItem ALACRITY_UPGRADE_V4 = register(new UpgradeItem(GahStats.Builder::alacrity, 4));
    public static final UpgradeItem DEXTERITY_UPGRADE_V4 = register(new UpgradeItem(GahStats.Builder::dexterity, 4));
}
