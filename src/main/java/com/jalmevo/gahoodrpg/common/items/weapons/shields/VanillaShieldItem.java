/*
 * Abstract shield that does lose durability and uses the shared model named shield.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.shields;

public abstract class VanillaShieldItem extends GahShieldItem {

    public VanillaShieldItem() {
        super(true);
    }

    @Override
    public String getWeaponGeoName() {
        return "shield";
    }
}
