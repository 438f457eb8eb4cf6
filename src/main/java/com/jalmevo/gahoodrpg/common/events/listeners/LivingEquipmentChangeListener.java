/*
 * Rebuilds a player's stat-based attribute modifiers each time their equipment changes. Non-player
 * entities are ignored. The current GahStats are read once and passed to a vitality step and a
 * dexterity step. Each step swaps its modifier on the matching vanilla attribute instance.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.combat.GahStats;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;

public class LivingEquipmentChangeListener extends EventListenerBase<LivingEquipmentChangeEvent>
{
    public LivingEquipmentChangeListener(LivingEquipmentChangeEvent event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        if(!(event.getEntity() instanceof Player player)) return;
        GahStats stats = GahStats.player(player);
        updatePlayerHealth(player, stats);
        updatePlayerDexterity(player, stats);
    }

    private void updatePlayerDexterity(Player player, GahStats stats) {
        float dexterity = stats.dexterity();
        // The same dexterity is scaled differently per attribute. For example, dexterity 30 gives
        // 0.03 for Attributes.f_22279_ and 10 for Attributes.f_22283_.
        applyAttributeModifier(player, Attributes.f_22279_, GahAttributeModifiers.dexterity(dexterity / 1000));
        applyAttributeModifier(player, Attributes.f_22283_, GahAttributeModifiers.dexterity(dexterity / 3));
    }

    private void updatePlayerHealth(Player player, GahStats stats) {
        float additionalHealth = stats.vitality();
        AttributeModifier healthModifier = GahAttributeModifiers.vitality(additionalHealth);
        applyAttributeModifier(player, Attributes.f_22276_, healthModifier);
        // Calls m_21153_ with whichever is smaller: the player's current m_21223_() value, or
        // Attributes.f_22276_.m_22082_() plus the vitality bonus.
        player.m_21153_((float) Math.min(player.m_21223_(), Attributes.f_22276_.m_22082_() + additionalHealth));
    }

    /**
     * The existing modifier with the same m_22209_() key is always removed first, so repeated
     * equipment changes replace the bonus instead of stacking it. When m_22218_() is not positive,
     * the old modifier is only removed.
     */
    private void applyAttributeModifier(Player player, Attribute attribute, AttributeModifier modifier) {
        AttributeInstance attributeInstance = player.m_21051_(attribute);
        // A player without this attribute instance is left unchanged.
        if(attributeInstance == null) return;
        attributeInstance.m_22120_(modifier.m_22209_());
        if(modifier.m_22218_() > 0) attributeInstance.m_22118_(modifier);
    }
}
