/*
 * Gives GahArmors a slot to register each piece under, and gives GahArmorItem per-slot stats from
 * the piece's GahMaterial.
 */
package com.jalmevo.gahoodrpg.common.items.armor;

import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.GahMaterial;

import net.minecraft.world.entity.EquipmentSlot;

public interface IGahArmor {

    GahMaterial getGahMaterial();
    EquipmentSlot m_40402_();

    default GahStats getSlotStats(final EquipmentSlot slot) {
        return this.getGahMaterial().getArmorStats(slot);
    }
}
