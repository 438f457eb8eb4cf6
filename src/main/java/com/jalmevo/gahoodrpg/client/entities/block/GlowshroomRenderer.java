/*
 * Renders the glowshroom block entity with GeckoLib. It uses a defaulted block model for
 * glowshroom, and its render type always comes from the block texture location.
 */
package com.jalmevo.gahoodrpg.client.entities.block;

import com.jalmevo.gahoodrpg.common.entities.block.GlowshroomBlockEntity;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class GlowshroomRenderer extends AnimatedBlockEntityRendererBase<GlowshroomBlockEntity>
{
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("glowshroom").named();

    public GlowshroomRenderer(final BlockEntityRendererProvider.Context context)
    {
        // TEXTURE serves as the base resource that the defaulted model finds its paths from.
        super(context, new DefaultedBlockGeoModel<>(TEXTURE)
        {
            @Override
            public RenderType getRenderType(final GlowshroomBlockEntity animatable, final ResourceLocation texture)
            {
                // Ignores the passed texture and builds the glowshroom block location on each
                // call.
                return RenderType.m_110473_(new ResourceLocationBuilder("glowshroom").block());
            }
        });
    }
}
