/*
 * Creates every trinket once and collects them in declaration order, so other code can iterate all
 * 17 through getAll. They are ten capes, three belts, three power charms and the ender wings.
 */
package com.jalmevo.gahoodrpg.common.items.curios;

import com.jalmevo.gahoodrpg.common.items.curios.amulet.StatsCharms;
import com.jalmevo.gahoodrpg.common.items.curios.back.CapeItem;
import com.jalmevo.gahoodrpg.common.items.curios.back.EnderWingsItem;
import com.jalmevo.gahoodrpg.common.items.curios.belt.HealBeltItem;
import com.jalmevo.gahoodrpg.common.items.curios.belt.HomeboundBeltItem;
import com.jalmevo.gahoodrpg.common.items.curios.belt.MinersBeltItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public class GahTrinkets {

  /**
   * Must stay declared above the item fields. Static initializers run in textual order, so
   * otherwise register would add to a null list and throw during class loading.
   */
  private static final List<Item> REGISTER = new ArrayList<>();
  private static Item register(Item item) {
    REGISTER.add(item);
    return item;
  }

  /**
   * Returns the backing list itself, not a copy, so callers can modify it.
   */
  public static List<Item> getAll() { return REGISTER; }

  /**
   * The ten capes are separate CapeItem instances with identical behaviour; they differ only by
   * the field that holds them.
   */
  public static final Item BLACK_CAPE = register(new CapeItem());
  public static final Item BLUE_CAPE = register(new CapeItem());
  public static final Item GRAY_CAPE = register(new CapeItem());
  public static final Item GREEN_CAPE = register(new CapeItem());
  public static final Item ORANGE_CAPE = register(new CapeItem());
  public static final Item PINK_CAPE = register(new CapeItem());
  public static final Item PURPLE_CAPE = register(new CapeItem());
  public static final Item RED_CAPE = register(new CapeItem());
  public static final Item WHITE_CAPE = register(new CapeItem());
  public static final Item YELLOW_CAPE = register(new CapeItem());

  public static final Item HOMEBOUND_BELT = register(new HomeboundBeltItem());
  public static final Item MINERS_BELT = register(new MinersBeltItem());
  public static final Item HEAL_BELT = register(new HealBeltItem());

  public static final Item POWER_CHARM_V1 = register(StatsCharms.POWER_CHARM_V1);
  public static final Item POWER_CHARM_V2 = register(StatsCharms.POWER_CHARM_V2);
  public static final Item POWER_CHARM_V3 = register(StatsCharms.POWER_CHARM_V3);

  public static final Item ENDER_WINGS = register(new EnderWingsItem());

}
