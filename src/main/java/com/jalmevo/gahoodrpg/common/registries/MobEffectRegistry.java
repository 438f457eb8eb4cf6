/*
 * Attaches the effect register owned by MobEffects to the given event bus, so its entries reach
 * Forge when the registry event fires.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;

import net.minecraftforge.eventbus.api.IEventBus;

public class MobEffectRegistry implements IRegistry {

    private final IEventBus eventBus;

    public MobEffectRegistry(final IEventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void register() {
        MobEffects.getRegister().register(this.eventBus);
    }

}
