/*
 * Concrete shield that fixes its material to PHARAOH_WEAPON and its weapon name to
 * pharaohs_coffin, leaving all other behavior to GahShieldItem.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier2;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.weapons.GahShieldItem;

public class PharaohsCoffin extends GahShieldItem {

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.PHARAOH_WEAPON;
    }

    @Override
    public String getWeaponName() {
        return "pharaohs_coffin";
    }

}
