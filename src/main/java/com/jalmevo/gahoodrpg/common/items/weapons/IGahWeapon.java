/*
 * Implementers supply a name and a material; base stats default to the material's weapon stats.
 */
package com.jalmevo.gahoodrpg.common.items.weapons;

import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.GahMaterial;

public interface IGahWeapon {
    String getWeaponName();
    GahMaterial getGahMaterial();

    default GahStats getBaseStats() {
        return getGahMaterial().getWeaponStats();
    }
}
