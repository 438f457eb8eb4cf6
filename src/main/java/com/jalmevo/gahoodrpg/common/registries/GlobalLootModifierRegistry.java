/*
 * Registers the codecs of the mod's two global loot modifiers under the gahoodrpg namespace. They
 * are queued in a static block at class load and attached to a mod event bus by register().
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.loot.FishingLootModifier;
import com.jalmevo.gahoodrpg.common.loot.GlobalLootModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class GlobalLootModifierRegistry implements IRegistry {

  private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTER = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "gahoodrpg");

  static {
    // These ids are the type names that data-driven loot modifier files refer to; each supplier
    // only returns an existing static CODEC.
    REGISTER.register("global_loot_modifier", () -> GlobalLootModifier.CODEC);
    REGISTER.register("fishing_loot_modifier", () -> FishingLootModifier.CODEC);
  }

  private final IEventBus eventBus;

  public GlobalLootModifierRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void register() {
    REGISTER.register(eventBus);
  }

}
