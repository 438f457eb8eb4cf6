/*
 * Abstract shield that fixes only its GeckoLib model name and leaves material and texture to
 * subclasses.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.shields;

public abstract class ShieldOfTheFields extends GahShieldItem {

    @Override
    public String getWeaponGeoName() {
        return "shield_of_the_fields";
    }

}
