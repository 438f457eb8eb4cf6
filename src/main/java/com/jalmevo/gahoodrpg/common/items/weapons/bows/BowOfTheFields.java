/*
 * Abstract bow that fixes only its GeckoLib model name and leaves material and texture to
 * subclasses.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.bows;

public abstract class BowOfTheFields extends GahBowItem {

    @Override
    public String getWeaponGeoName() {
        return "bow_of_the_fields";
    }

}
