/*
 * Entry point of the mod. On construction it initialises GeckoLib, builds every registry holder
 * against the mod event bus and calls register on each one in list order. It then hands both
 * nested EventSubscriber classes to the Forge event bus.
 */
package com.jalmevo.gahoodrpg;

import com.jalmevo.gahoodrpg.common.events.EventSubscriber;
import com.jalmevo.gahoodrpg.common.registries.AttributeRegistry;
import com.jalmevo.gahoodrpg.common.registries.BlockRegistry;
import com.jalmevo.gahoodrpg.common.registries.CreativeModeTabRegistry;
import com.jalmevo.gahoodrpg.common.registries.EntityRegistry;
import com.jalmevo.gahoodrpg.common.registries.GlobalLootModifierRegistry;
import com.jalmevo.gahoodrpg.common.registries.IRegistry;
import com.jalmevo.gahoodrpg.common.registries.ItemRegistry;
import com.jalmevo.gahoodrpg.common.registries.MenuRegistry;
import com.jalmevo.gahoodrpg.common.registries.MobEffectRegistry;
import com.jalmevo.gahoodrpg.common.registries.NetworkRegistry;
import com.jalmevo.gahoodrpg.common.registries.RecipeRegistry;
import com.jalmevo.gahoodrpg.common.registries.SoundRegistry;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Function;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib.GeckoLib;

@Mod(GahoodRPG.MOD_ID)
public class GahoodRPG {

    public static final String MOD_ID = "gahoodrpg";
    /**
     * A function rather than a ready list, so the holders are only created when the constructor
     * applies it to the mod event bus. The list order is the order in which register runs.
     * NetworkRegistry is the only holder built without the bus.
     */
    private static final Function<IEventBus, List<IRegistry>> REGISTRIES = eventBus -> Lists.newArrayList(
        new BlockRegistry(eventBus),
        new ItemRegistry(eventBus),
        new EntityRegistry(eventBus),
        new MenuRegistry(eventBus),
        new AttributeRegistry(eventBus),
        new NetworkRegistry(),
        new RecipeRegistry(eventBus),
        new SoundRegistry(eventBus),
        new MobEffectRegistry(eventBus),
        new CreativeModeTabRegistry(eventBus),
        new GlobalLootModifierRegistry(eventBus)
    );

    public GahoodRPG() {
        // Runs before any registry's register call.
        GeckoLib.initialize();
        // Each apply builds fresh holder instances, and each one is registered exactly once here.
        REGISTRIES.apply(FMLJavaModLoadingContext.get().getModEventBus()).forEach(IRegistry::register);
        // Both calls pass a Class object rather than an instance, so Forge subscribes that class's
        // static handler methods.
        MinecraftForge.EVENT_BUS.register(EventSubscriber.ForgeBus.class);
        MinecraftForge.EVENT_BUS.register(EventSubscriber.ModBus.class);
    }
}
