/*
 * Renders the trinket crafting station with GeckoLib. It uses a defaulted block model built from
 * one named resource, and its render type is always built from a block texture location.
 */
package com.jalmevo.gahoodrpg.client.entities.block;

import com.jalmevo.gahoodrpg.common.entities.block.GahTrinketCraftingStationBlockEntity;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class GahTrinketCraftingStationRenderer extends AnimatedBlockEntityRendererBase<GahTrinketCraftingStationBlockEntity>
{
    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("gah_trinket_crafting_station").named();

    public GahTrinketCraftingStationRenderer(final BlockEntityRendererProvider.Context context)
    {
        // The anonymous model takes TEXTURE as the base resource from which its geometry and
        // animation paths are found.
        super(context, new DefaultedBlockGeoModel<>(TEXTURE)
        {
            @Override
            public RenderType getRenderType(final GahTrinketCraftingStationBlockEntity animatable, final ResourceLocation texture)
            {
                // Ignores the texture argument and builds a new block location on each call. The
                // name must stay in step with TEXTURE.
                return RenderType.m_110473_(new ResourceLocationBuilder("gah_trinket_crafting_station").block());
            }
        });
    }
}
