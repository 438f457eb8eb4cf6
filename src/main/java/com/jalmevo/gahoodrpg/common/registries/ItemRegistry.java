/*
 * Attaches the item register returned by Items.getRegister() to the given mod event bus once
 * register() is called.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.items.Items;

import net.minecraftforge.eventbus.api.IEventBus;

public class ItemRegistry implements IRegistry {

  private final IEventBus eventBus;

  public ItemRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void register() {
    Items.getRegister().register(eventBus);
  }

}
