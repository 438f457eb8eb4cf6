/*
 * Routes Forge events to listener objects: each static handler builds a fresh listener from the
 * event it receives and calls its onEvent once, so no listener instance is reused or shared
 * between events. ForgeBus handles in-game events such as player ticks, combat, block and item
 * interaction, level loading and projectiles. ModBus handles setup and registration events fired
 * on the mod's own bus. The Mod.EventBusSubscriber annotation registers each nested class's static
 * SubscribeEvent methods for mod id gahoodrpg. Supporting a new event therefore needs only another
 * annotated static method that takes that event type and hands it to its listener.
 */
package com.jalmevo.gahoodrpg.common.events;

import com.jalmevo.gahoodrpg.common.events.listeners.AddEntityAttributeListener;
import com.jalmevo.gahoodrpg.common.events.listeners.AttachCapabilitiesListener;
import com.jalmevo.gahoodrpg.common.events.listeners.CreativeModeTabListener;
import com.jalmevo.gahoodrpg.common.events.listeners.EntityUseItemListener;
import com.jalmevo.gahoodrpg.common.events.listeners.FMLCommonSetupListener;
import com.jalmevo.gahoodrpg.common.events.listeners.GetAmmoListener;
import com.jalmevo.gahoodrpg.common.events.listeners.InterModCommunicationListener;
import com.jalmevo.gahoodrpg.common.events.listeners.ItemAttributeModifierListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LevelLoadListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LevelTickListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingAttackListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingDamageListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingDeathListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingEntityCreateStatsListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingEntityModifySpawnPlacementListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingEntityModifyStatsListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingEquipmentChangeListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingFallListener;
import com.jalmevo.gahoodrpg.common.events.listeners.LivingHurtListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerBlockRightClickListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerChangeDimensionListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerCloneListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerHarvestCheckListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerItemRightClickListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerLeftClickBlockListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerLoggedInListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerRespawnListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerRightClickBlockListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerTickListener;
import com.jalmevo.gahoodrpg.common.events.listeners.PlayerUseBucketListener;
import com.jalmevo.gahoodrpg.common.events.listeners.RegisterCommandsListener;
import com.jalmevo.gahoodrpg.common.events.listeners.ShieldBlockListener;
import com.jalmevo.gahoodrpg.common.events.listeners.ShootArrowListener;
import com.jalmevo.gahoodrpg.common.events.listeners.UpdateVillagerOffersListener;
import com.jalmevo.gahoodrpg.common.events.listeners.VanillaEventListener;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

/**
 * Only a holder for the two subscriber classes; the private constructor keeps it from being
 * instantiated.
 */
public class EventSubscriber {
    
    private EventSubscriber() {}

    /**
     * The annotation registers the class itself rather than an instance, so every handler here
     * must stay static; the private constructor only blocks instantiation.
     */
    @Mod.EventBusSubscriber(modid = "gahoodrpg", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBus {
        
        private ForgeBus() {}
    
        /**
         * TickEvent.PlayerTickEvent fires for every player on both the START and END phases of
         * each tick, on client and server, so any phase or side filtering is left to
         * PlayerTickListener.
         */
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
            new PlayerTickListener(e).onEvent();
        }
    
        /**
         * Receives AttachCapabilitiesEvent for every entity, not only players;
         * AttachCapabilitiesListener narrows it to players itself.
         */
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> e) {
            new AttachCapabilitiesListener(e).onEvent();
        }
    
        /**
         * PlayerEvent.Clone fires when a new player object replaces an old one, for example after
         * death, and both objects are reachable through the event.
         */
        @SubscribeEvent
        public static void onPlayerClone(PlayerEvent.Clone e) {
            new PlayerCloneListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent e) {
            new PlayerRespawnListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent e) {
            new PlayerLoggedInListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
            new PlayerChangeDimensionListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent e) {
            new RegisterCommandsListener(e).onEvent();
        }
    
        /**
         * Only the Start phase of item use is subscribed; the Tick, Stop and Finish phases of
         * LivingEntityUseItemEvent never reach a listener from here.
         */
        @SubscribeEvent
        public static void onEntityUseItem(LivingEntityUseItemEvent.Start e) {
            new EntityUseItemListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onEntityChangeEquipment(LivingEquipmentChangeEvent e) {
            new LivingEquipmentChangeListener(e).onEvent();
        }
    
        /**
         * LivingHurtEvent, LivingAttackEvent and LivingDamageEvent each go to their own listener;
         * Forge fires the attack event first, then the hurt event, and the damage event last,
         * after armor and absorption have been applied.
         */
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent e) {
            new LivingHurtListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onLivingAttack(LivingAttackEvent e) {
            new LivingAttackListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onLivingDamageEvent(LivingDamageEvent e) {
            new LivingDamageListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onLivingDeathEvent(LivingDeathEvent e) {
            new LivingDeathListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onShieldBlock(ShieldBlockEvent e) {
            new ShieldBlockListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onItemAttributeModifierEvent(ItemAttributeModifierEvent e) {
            new ItemAttributeModifierListener(e).onEvent();
        }
    
        /**
         * This method and onPlayerPlaceBlock both subscribe to
         * PlayerInteractEvent.RightClickBlock, so each right click runs both listeners on the same
         * event object. A cancellation or result set by one is visible to the other, and nothing
         * here fixes which of the two runs first.
         */
        @SubscribeEvent
        public static void onPlayerBlockInteract(PlayerInteractEvent.RightClickBlock e) {
            new PlayerRightClickBlockListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onPlayerBlockMine(PlayerInteractEvent.LeftClickBlock e) {
            new PlayerLeftClickBlockListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onPlayerHarvestCheck(PlayerEvent.HarvestCheck e) {
            new PlayerHarvestCheckListener(e).onEvent();
        }
        
        @SubscribeEvent
        public static void onPlayerPlaceBlock(PlayerInteractEvent.RightClickBlock e) {
            new PlayerBlockRightClickListener(e).onEvent();
        }
        
        @SubscribeEvent
        public static void onPlayerUseBucket(FillBucketEvent e) {
            new PlayerUseBucketListener(e).onEvent();
        }
        
        @SubscribeEvent
        public static void onLivingFall(LivingFallEvent e) {
            new LivingFallListener(e).onEvent();
        }
    
        /**
         * VanillaGameEvent wraps vanilla game events, so VanillaEventListener sees one call per
         * such event.
         */
        @SubscribeEvent
        public static void onVanillaEvent(VanillaGameEvent e) {
            new VanillaEventListener(e).onEvent();
        }
    
        /**
         * LevelEvent.Load fires once for each level that loads, on both the client and the server.
         */
        @SubscribeEvent
        public static void onLevelLoad(LevelEvent.Load e) {
            new LevelLoadListener(e).onEvent();
        }
    
        /**
         * TickEvent.LevelTickEvent fires for each loaded level on both the START and END phases of
         * every tick.
         */
        @SubscribeEvent
        public static void onLevelTick(TickEvent.LevelTickEvent e) {
            new LevelTickListener(e).onEvent();
        }
    
        /**
         * Receives PlayerInteractEvent.RightClickItem, fired whenever a player right-clicks with
         * an item in hand.
         */
        @SubscribeEvent
        public static void onPlayerItemConsume(PlayerInteractEvent.RightClickItem e) {
            new PlayerItemRightClickListener(e).onEvent();
        }
    
        /**
         * LivingGetProjectileEvent lets GetAmmoListener swap the ammunition stack a ranged weapon
         * is about to use.
         */
        @SubscribeEvent
        public static void onGetAmmoProjectile(LivingGetProjectileEvent e) {
            new GetAmmoListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onShootArrow(ArrowLooseEvent e) {
            new ShootArrowListener(e).onEvent();
        }
    }


    /**
     * Handlers for startup and registration events on the mod event bus; as with ForgeBus, they
     * must stay static.
     */
    @Mod.EventBusSubscriber(modid = "gahoodrpg", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        
        private ModBus() {}
        
        /**
         * The same setup event is passed to two listeners in a fixed order: FMLCommonSetupListener
         * runs first, then UpdateVillagerOffersListener.
         */
        @SubscribeEvent
        public static void onFMLCommonSetup(FMLCommonSetupEvent e) {
            new FMLCommonSetupListener(e).onEvent();
            new UpdateVillagerOffersListener(e).onEvent();
        }
    
        /**
         * Both this method and onEntityAttributeModificationEvent take
         * EntityAttributeModificationEvent, so AddEntityAttributeListener and
         * LivingEntityModifyStatsListener both edit the same event, and nothing here sets their
         * order.
         */
        @SubscribeEvent
        public static void onAddEntityAttributes(EntityAttributeModificationEvent e) {
            new AddEntityAttributeListener(e).onEvent();
        }
    
        /**
         * EntityAttributeCreationEvent is where entity types get their default attribute sets,
         * which is separate from modifying existing ones.
         */
        @SubscribeEvent
        public static void onEntityAttributeCreationEvent(EntityAttributeCreationEvent e) {
            new LivingEntityCreateStatsListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onEntityAttributeModificationEvent(EntityAttributeModificationEvent e) {
            new LivingEntityModifyStatsListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onCreativeModeTabBuild(BuildCreativeModeTabContentsEvent e) {
            new CreativeModeTabListener(e).onEvent();
        }
    
        @SubscribeEvent
        public static void onEntityRegisterSpawn(SpawnPlacementRegisterEvent e) {
            new LivingEntityModifySpawnPlacementListener(e).onEvent();
        }

        /**
         * InterModEnqueueEvent is the startup stage at which messages are queued for other mods.
         */
        @SubscribeEvent
        public static void onInterModEnqueue(InterModEnqueueEvent e) {
            new InterModCommunicationListener(e).onEvent();
        }
    }
}
