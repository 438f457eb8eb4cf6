/*
 * Gives entities of EntityType.f_20532_ eight of the mod's GahAttribute stats by adding them
 * during the attribute modification event, so entities of that type carry them.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;

public class AddEntityAttributeListener extends EventListenerBase<EntityAttributeModificationEvent> {

    public AddEntityAttributeListener(EntityAttributeModificationEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // Calling event.add with only a type and an attribute uses the attribute's own default as
        // the base value; the eight calls cover every stat except ALACRITY.
        event.add(EntityType.f_20532_, GahAttribute.STRENGTH.get());
        event.add(EntityType.f_20532_, GahAttribute.INTELLIGENCE.get());
        event.add(EntityType.f_20532_, GahAttribute.TOUGHNESS.get());
        event.add(EntityType.f_20532_, GahAttribute.AEGIS.get());
        event.add(EntityType.f_20532_, GahAttribute.TOUGHNESS_PERCENT.get());
        event.add(EntityType.f_20532_, GahAttribute.AEGIS_PERCENT.get());
        event.add(EntityType.f_20532_, GahAttribute.DEXTERITY.get());
        event.add(EntityType.f_20532_, GahAttribute.VITALITY.get());
    }
}
