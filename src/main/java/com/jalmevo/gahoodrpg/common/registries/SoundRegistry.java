/*
 * Hooks the register returned by Sounds.getRegister() onto the event bus given at construction;
 * that happens only when register() is called.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.Sounds;

import net.minecraftforge.eventbus.api.IEventBus;

public class SoundRegistry implements IRegistry {

	private final IEventBus eventBus;
	
	public SoundRegistry(IEventBus eventBus) {
		this.eventBus = eventBus;
	}
	
	@Override
	public void register() {
		Sounds.getRegister().register(eventBus);
	}
}
