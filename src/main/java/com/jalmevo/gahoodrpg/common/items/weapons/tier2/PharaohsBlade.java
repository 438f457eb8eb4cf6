/*
 * Concrete sword that fixes its material to PHARAOH_WEAPON and its weapon name to pharaohs_blade,
 * leaving all other behavior to GahSwordItem.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier2;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.weapons.GahSwordItem;

public class PharaohsBlade extends GahSwordItem {

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.PHARAOH_WEAPON;
    }

    @Override
    public String getWeaponName() {
        return "pharaohs_blade";
    }

}
