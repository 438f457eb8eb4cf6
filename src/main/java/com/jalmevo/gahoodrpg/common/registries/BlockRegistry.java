/*
 * Attaches the block register returned by Blocks.getRegister() to the given mod event bus once
 * register() is called.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;

import net.minecraftforge.eventbus.api.IEventBus;

public class BlockRegistry implements IRegistry {

  private final IEventBus eventBus;

  public BlockRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void register() {
    Blocks.getRegister().register(eventBus);
  }

}
