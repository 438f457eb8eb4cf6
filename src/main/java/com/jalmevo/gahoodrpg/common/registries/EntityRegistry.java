/*
 * Registers block entity, living entity and projectile entity types, in that order, by building
 * each registry on the same bus.
 */
package com.jalmevo.gahoodrpg.common.registries;

import net.minecraftforge.eventbus.api.IEventBus;

public class EntityRegistry implements IRegistry {

  private final IEventBus eventBus;

  public EntityRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void register() {
    new BlockEntityRegistry(eventBus).register();
    new LivingEntityRegistry(eventBus).register();
    new ProjectileEntityRegistry(eventBus).register();
  }

}
