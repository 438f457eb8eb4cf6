/*
 * Attaches the creative-mode tab register from CreativeModeTabs.getRegister() to the given mod
 * event bus when register() is called.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.items.CreativeModeTabs;

import net.minecraftforge.eventbus.api.IEventBus;

public class CreativeModeTabRegistry implements IRegistry {

  private final IEventBus eventBus;

  public CreativeModeTabRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void register() {
    CreativeModeTabs.getRegister().register(eventBus);
  }

}
