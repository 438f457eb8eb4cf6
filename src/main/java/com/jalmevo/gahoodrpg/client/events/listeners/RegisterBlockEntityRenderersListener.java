/*
 * Registers a block entity renderer for each of seven block entity types when Forge fires the
 * client renderer registration event. The constructor hands the event to the base class, and
 * onEvent reads it back as `event`. Each call pairs a registered type with a constructor reference
 * that Forge calls later with a renderer context.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.entities.block.BossSpawnerRenderer;
import com.jalmevo.gahoodrpg.client.entities.block.GahArmorCraftingStationRenderer;
import com.jalmevo.gahoodrpg.client.entities.block.GahTrinketCraftingStationRenderer;
import com.jalmevo.gahoodrpg.client.entities.block.GahWeaponCraftingStationRenderer;
import com.jalmevo.gahoodrpg.client.entities.block.GlowshroomRenderer;
import com.jalmevo.gahoodrpg.client.entities.block.HordeSpawnerRenderer;
import com.jalmevo.gahoodrpg.client.entities.block.JungleRootRenderer;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import net.minecraftforge.client.event.EntityRenderersEvent;

public class RegisterBlockEntityRenderersListener extends EventListenerBase<EntityRenderersEvent.RegisterRenderers> {
    public RegisterBlockEntityRenderersListener(EntityRenderersEvent.RegisterRenderers event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // get() is called inside the handler rather than at class load, so the registry objects
        // are only resolved once registration has run and this event is being handled. Each
        // renderer is built only when Forge invokes the constructor reference.
        event.registerBlockEntityRenderer(
            BlockEntityRegistry.JUNGLE_ROOT_BLOCK_ENTITY.get(),
            JungleRootRenderer::new
        );
        event.registerBlockEntityRenderer(
            BlockEntityRegistry.HORDE_SPAWNER_BLOCK_ENTITY.get(),
            HordeSpawnerRenderer::new
        );
        event.registerBlockEntityRenderer(
            BlockEntityRegistry.GAH_WEAPON_CRAFTING_STATION_BLOCK_ENTITY.get(),
            GahWeaponCraftingStationRenderer::new
        );
        event.registerBlockEntityRenderer(
                BlockEntityRegistry.GAH_ARMOR_CRAFTING_STATION_BLOCK_ENTITY.get(),
                GahArmorCraftingStationRenderer::new
        );
        event.registerBlockEntityRenderer(
                BlockEntityRegistry.GAH_TRINKET_CRAFTING_STATION_BLOCK_ENTITY.get(),
                GahTrinketCraftingStationRenderer::new
        );
        event.registerBlockEntityRenderer(
                BlockEntityRegistry.BOSS_SPAWNER_BLOCK_ENTITY.get(),
                BossSpawnerRenderer::new
        );
        event.registerBlockEntityRenderer(
                BlockEntityRegistry.GLOWSHROOM_BLOCK_ENTITY.get(),
                GlowshroomRenderer::new
        );
    }
}
