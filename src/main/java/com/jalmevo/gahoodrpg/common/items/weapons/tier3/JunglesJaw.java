/*
 * Concrete bow that fixes its material to JUNGLE and its weapon name to jungles_jaw, with no
 * animation handler of its own.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier3;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.weapons.GahBowItem;

public class JunglesJaw extends GahBowItem {

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.JUNGLE;
    }

    @Override
    public String getWeaponName() {
        return "jungles_jaw";
    }

}
