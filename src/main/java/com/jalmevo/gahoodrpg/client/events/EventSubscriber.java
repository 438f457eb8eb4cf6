/*
 * Connects Forge client events to the mod's listener classes. Two nested holders are subscribed
 * for the gahoodrpg mod on the client only. One sits on the mod bus for setup and registration
 * events, the other on the Forge bus for login, tick, screen, input, tooltip and HUD events. Each
 * handler wraps the incoming event in a new listener and calls its onEvent at once, so no listener
 * or state survives from one event to the next.
 */
package com.jalmevo.gahoodrpg.client.events;

import com.jalmevo.gahoodrpg.client.events.listeners.ClientPlayerClonedListener;
import com.jalmevo.gahoodrpg.client.events.listeners.ClientPlayerLoggedInListener;
import com.jalmevo.gahoodrpg.client.events.listeners.ClientTickListener;
import com.jalmevo.gahoodrpg.client.events.listeners.FMLClientSetupListener;
import com.jalmevo.gahoodrpg.client.events.listeners.ItemTooltipListener;
import com.jalmevo.gahoodrpg.client.events.listeners.KeyInputListener;
import com.jalmevo.gahoodrpg.client.events.listeners.MouseButtonClickListener;
import com.jalmevo.gahoodrpg.client.events.listeners.RegisterBlockEntityRenderersListener;
import com.jalmevo.gahoodrpg.client.events.listeners.RegisterEntityLayersListener;
import com.jalmevo.gahoodrpg.client.events.listeners.RegisterKeyMappingsListener;
import com.jalmevo.gahoodrpg.client.events.listeners.RegisterLivingEntityRenderersListener;
import com.jalmevo.gahoodrpg.client.events.listeners.RegisterProjectileRenderersListener;
import com.jalmevo.gahoodrpg.client.events.listeners.RenderGuiPostListener;
import com.jalmevo.gahoodrpg.client.events.listeners.ScreenRenderPostListener;
import com.jalmevo.gahoodrpg.client.events.listeners.SoundEngineLoadListener;
import com.jalmevo.gahoodrpg.common.events.listeners.RegisterRecipeCategoryListener;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.sound.SoundEngineLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class EventSubscriber {

    /**
     * Mod-bus events fire during loading, so this holder is where key mappings, renderers, layer
     * definitions, sounds and recipe book categories are handled. value = Dist.CLIENT keeps it off
     * a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "gahoodrpg", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBus {
        /**
         * Private, so the holder is used only through its static handlers.
         */
        private ModBus() {}

        @SubscribeEvent
        public static void onFMLClientSetupEvent(FMLClientSetupEvent event) {
            new FMLClientSetupListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onRegisterKeyMappingsEvent(RegisterKeyMappingsEvent event) {
            new RegisterKeyMappingsListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Three listeners run in sequence on the same event object: living-entity renderers,
            // then projectile renderers, then block-entity renderers.
            new RegisterLivingEntityRenderersListener(event).onEvent();
            new RegisterProjectileRenderersListener(event).onEvent();
            new RegisterBlockEntityRenderersListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Layer definitions arrive as their own event type, so they get a separate handler
            // rather than joining the renderer chain.
            new RegisterEntityLayersListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onSoundEngineLoad(SoundEngineLoadEvent event) {
            new SoundEngineLoadListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onRegisterRecipeBookCategories(RegisterRecipeBookCategoriesEvent event) {
            // The listener lives in the common package but is called here, from the client-only
            // mod-bus holder.
            new RegisterRecipeCategoryListener(event).onEvent();
        }
    }

    /**
     * Forge-bus events keep firing during play. Because each handler allocates a fresh listener
     * per event, frequent events such as the client tick create a new listener every time.
     */
    @Mod.EventBusSubscriber(modid = "gahoodrpg", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeBus {
        private ForgeBus() {}

        @SubscribeEvent
        public static void onClientPlayerLoggedIn(ClientPlayerNetworkEvent.LoggingIn event) {
            new ClientPlayerLoggedInListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onClientTickEvent(TickEvent.ClientTickEvent event) {
            // Forge posts ClientTickEvent for both the start and end phase of each tick. This
            // handler forwards both phases without filtering, so the listener must check the phase
            // itself.
            new ClientTickListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onScreenRender(ScreenEvent.Render.Post event) {
            new ScreenRenderPostListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onMouseClickPreEvent(InputEvent.MouseButton.Pre event) {
            // The handler subscribes to the Pre variant, so the listener sees the click before the
            // game processes it.
            new MouseButtonClickListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onClientPlayerCloned(ClientPlayerNetworkEvent.Clone event) {
            // Clone is posted when the client's player object is replaced, for example on respawn.
            new ClientPlayerClonedListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onItemTooltip(ItemTooltipEvent event) {
            new ItemTooltipListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onGuiRenderPost(RenderGuiEvent.Post event) {
            // As a Post event, it lets the listener draw after the game's own HUD for that frame.
            new RenderGuiPostListener(event).onEvent();
        }

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            new KeyInputListener(event).onEvent();
        }
    }
}
