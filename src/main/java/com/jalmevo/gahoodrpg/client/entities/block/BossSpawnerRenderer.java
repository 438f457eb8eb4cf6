/*
 * Renders the boss spawner block entity with GeckoLib. A nested defaulted block model finds its
 * geometry, animation and texture from the single boss_spawner resource. It draws with a render
 * type built from whatever texture GeckoLib resolves.
 */
package com.jalmevo.gahoodrpg.client.entities.block;

import com.jalmevo.gahoodrpg.common.entities.block.boss.BossSpawnerBlockEntity;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class BossSpawnerRenderer extends AnimatedBlockEntityRendererBase<BossSpawnerBlockEntity>
{
    /**
     * The base resource the defaulted model uses to find its block asset paths.
     */
    private static final ResourceLocation MODEL_RESOURCE = new ResourceLocationBuilder("boss_spawner").named();

    public BossSpawnerRenderer(final BlockEntityRendererProvider.Context context)
    {
        super(context, new BossSpawnerModel());
    }

    private static class BossSpawnerModel extends DefaultedBlockGeoModel<BossSpawnerBlockEntity>
    {
        public BossSpawnerModel()
        {
            super(BossSpawnerRenderer.MODEL_RESOURCE);
        }

        /**
         * Uses the texture argument as given, so the texture GeckoLib resolved from MODEL_RESOURCE
         * decides the look.
         */
        @Override
        public RenderType getRenderType(final BossSpawnerBlockEntity animatable, final ResourceLocation texture)
        {
            return RenderType.m_110473_(texture);
        }
    }
}
