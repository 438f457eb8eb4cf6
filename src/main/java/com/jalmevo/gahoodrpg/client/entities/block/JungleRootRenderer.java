/*
 * Renders the jungle root block entity with GeckoLib. It uses a defaulted block model for
 * jungle_root, and its render type always comes from the block texture location.
 */
package com.jalmevo.gahoodrpg.client.entities.block;

import com.jalmevo.gahoodrpg.common.entities.block.JungleRootBlockEntity;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class JungleRootRenderer extends AnimatedBlockEntityRendererBase<JungleRootBlockEntity>
{
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("jungle_root").named();

    public JungleRootRenderer(final BlockEntityRendererProvider.Context context)
    {
        // TEXTURE serves as the base resource that the defaulted model finds its paths from.
        super(context, new DefaultedBlockGeoModel<>(TEXTURE)
        {
            @Override
            public RenderType getRenderType(final JungleRootBlockEntity animatable, final ResourceLocation texture)
            {
                // Ignores the passed texture and builds the jungle_root block location on each
                // call. The name must match TEXTURE.
                return RenderType.m_110473_(new ResourceLocationBuilder("jungle_root").block());
            }
        });
    }
}
