/*
 * Creates each GeckoLib-backed trinket item once and collects it in REGISTER in declaration order,
 * so later code can walk one list instead of naming every item. Each public field holds its item
 * and, through registerItem, adds that item to the list while the class initializes.
 */
package com.jalmevo.gahoodrpg.common.items.curios;

import com.jalmevo.gahoodrpg.common.items.curios.amulet.FlameCharmItem;
import com.jalmevo.gahoodrpg.common.items.curios.amulet.PoisonCharmItem;
import com.jalmevo.gahoodrpg.common.items.curios.amulet.StatsCharms;
import com.jalmevo.gahoodrpg.common.items.curios.back.BoostPackItem;
import com.jalmevo.gahoodrpg.common.items.curios.belt.HealBeltItem;
import com.jalmevo.gahoodrpg.common.items.curios.belt.HomeboundBeltItem;
import com.jalmevo.gahoodrpg.common.items.curios.belt.MinersBeltItem;

import java.util.ArrayList;
import java.util.List;

public class GeoCurioItems {

    /**
     * This field must stay above the item fields. Static initializers run from top to bottom, so
     * an item field placed earlier would call registerItem while this list is still null.
     */
    public static final List<GahGeoTrinketItem> REGISTER = new ArrayList<>();

    /**
     * Adds the item without checking for duplicates, so registering the same instance twice lists
     * it twice. Returns its argument so that a field can be assigned and registered in one
     * expression.
     */
    private static GahGeoTrinketItem registerItem(GahGeoTrinketItem item) {
        REGISTER.add(item);
        return item;
    }

    //BELTS
    public static final GahGeoTrinketItem HOMEBOUND_BELT = registerItem(new HomeboundBeltItem());
    public static final GahGeoTrinketItem MINERS_BELT = registerItem(new MinersBeltItem());
    public static final GahGeoTrinketItem HEAL_BELT = registerItem(new HealBeltItem());

    //BACK
    public static final GahGeoTrinketItem BOOST_PACK = registerItem(new BoostPackItem());

    //CHARMS
    public static final GahGeoTrinketItem POISON_CHARM = registerItem(new PoisonCharmItem());
    public static final GahGeoTrinketItem FLAME_CHARM = registerItem(new FlameCharmItem());
    /**
     * The stat charms are existing instances from StatsCharms, so this field and the StatsCharms
     * constant refer to the same object.
     */
    public static final GahGeoTrinketItem CHARM_OF_STRENGTH = registerItem(StatsCharms.CHARM_OF_STRENGTH);
    public static final GahGeoTrinketItem CHARM_OF_ARCANE = registerItem(StatsCharms.CHARM_OF_ARCANE);
    public static final GahGeoTrinketItem CHARM_OF_DEFENSE = registerItem(StatsCharms.CHARM_OF_DEFENSE);
    public static final GahGeoTrinketItem CHARM_OF_RESILIENCE = registerItem(StatsCharms.CHARM_OF_RESILIENCE);

}
