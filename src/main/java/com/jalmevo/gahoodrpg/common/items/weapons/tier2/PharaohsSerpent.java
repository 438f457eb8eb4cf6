/*
 * Concrete wand that fixes its material to PHARAOH_WEAPON and its weapon name to pharaohs_serpent,
 * leaving all other behavior to GahWandItem.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier2;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWandItem;

public class PharaohsSerpent extends GahWandItem {

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.PHARAOH_WEAPON;
    }

    @Override
    public String getWeaponName() {
        return "pharaohs_serpent";
    }

}
