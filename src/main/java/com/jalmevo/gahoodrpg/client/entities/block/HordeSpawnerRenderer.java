/*
 * Renders horde spawners with one shared GeckoLib model. The texture is chosen per block from its
 * state. The model is built from horde_spawner with a fixed alternate texture, and getRenderType
 * reads tier, difficulty and location from the block state to build a texture name.
 */
package com.jalmevo.gahoodrpg.client.entities.block;

import com.jalmevo.gahoodrpg.common.blocks.HordeSpawnerBlock;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeDifficulty;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeLocation;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeSpawnerBlockEntity;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Locale;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class HordeSpawnerRenderer extends AnimatedBlockEntityRendererBase<HordeSpawnerBlockEntity>
{
    private static final ResourceLocation MODEL_RESOURCE = new ResourceLocationBuilder("horde_spawner").named();
    /**
     * Its name follows the same tier, difficulty and location pattern that getRenderType builds.
     */
    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocationBuilder("horde_spawner_tier1_easy_all").named();

    public HordeSpawnerRenderer(final BlockEntityRendererProvider.Context context)
    {
        super(context, new HordeSpawnerModel());
    }

    private static class HordeSpawnerModel extends DefaultedBlockGeoModel<HordeSpawnerBlockEntity>
    {
        public HordeSpawnerModel()
        {
            super(HordeSpawnerRenderer.MODEL_RESOURCE);
            // Sets a fixed alternate texture on the model, apart from the per-state name that
            // getRenderType builds.
            withAltTexture(HordeSpawnerRenderer.DEFAULT_TEXTURE);
        }

        @Override
        public RenderType getRenderType(final HordeSpawnerBlockEntity animatable, final ResourceLocation texture)
        {
            // The texture argument is not used; the texture depends only on the block state. For
            // example, tier 1 with constants named EASY and ALL gives
            // horde_spawner_tier1_easy_all, the same name as DEFAULT_TEXTURE.
            final BlockState blockState = animatable.m_58900_();
            final int tier = blockState.m_61143_(HordeSpawnerBlock.HORDE_TIER);
            // Locale.ENGLISH keeps the lowercasing the same in every system locale, so the texture
            // names stay stable.
            final String difficulty = HordeDifficulty.fromBlockState(blockState).name().toLowerCase(Locale.ENGLISH);
            final String location = HordeLocation.fromBlockState(blockState).name().toLowerCase(Locale.ENGLISH);

            final String textureName = String.format(
                    "horde_spawner_tier%d_%s_%s",
                    tier,
                    difficulty,
                    location
            );
            // A new location is built on every call. Each combination of tier, difficulty and
            // location needs a matching block texture.
            return RenderType.m_110473_(new ResourceLocationBuilder(textureName).block());
        }
    }
}
