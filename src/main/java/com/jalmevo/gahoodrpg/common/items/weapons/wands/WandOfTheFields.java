/*
 * Fixes the wand_of_the_fields model name, and subclasses supply everything else.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.wands;

public abstract class WandOfTheFields extends GahWandItem {

  @Override
  public String getWeaponGeoName() {
    return "wand_of_the_fields";
  }
}
