/*
 * Attaches the register returned by GahAttribute.getRegister() to the given mod event bus when
 * register() is called.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;

import net.minecraftforge.eventbus.api.IEventBus;

public class AttributeRegistry implements IRegistry {

  private final IEventBus eventBus;

  public AttributeRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void register() {
    GahAttribute.getRegister().register(eventBus);
  }

}
