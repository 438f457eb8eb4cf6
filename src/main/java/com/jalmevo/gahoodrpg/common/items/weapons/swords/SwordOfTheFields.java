/*
 * Fixes the sword_of_the_fields model name, and subclasses supply everything else.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.swords;

public abstract class SwordOfTheFields extends GahSwordItem {

  @Override
  public String getWeaponGeoName() {
    return "sword_of_the_fields";
  }

}
