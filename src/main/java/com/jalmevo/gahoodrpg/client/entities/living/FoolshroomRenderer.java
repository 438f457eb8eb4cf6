/*
 * Renders the Foolshroom with GeckoLib. It keeps its own base location for geometry and
 * animations, but on each texture lookup it switches on m_5912_ between a block texture and its
 * own texture.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.Foolshroom;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FoolshroomRenderer extends GeoEntityRenderer<Foolshroom> {

    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("foolshroom").named();
    
    public FoolshroomRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new Model());
    }

    private static class Model extends DefaultedEntityGeoModel<Foolshroom> {

        /**
         * Taken from the block() builder as it stands, not passed through
         * buildFormattedTexturePath like the aggressive texture.
         */
        private final ResourceLocation passiveTexture = new ResourceLocationBuilder("glowshroom").block();
        private final ResourceLocation aggressiveTexture = buildFormattedTexturePath(
            new ResourceLocationBuilder("foolshroom").named()
        );

        public Model() {
            super(RESOURCE_LOCATION);
        }

        /**
         * When m_5912_ returns true the foolshroom texture is used, and when false the glowshroom
         * one. Because it is evaluated on each call, the look follows the entity's current state.
         */
        @Override public ResourceLocation getTextureResource(final Foolshroom animatable) {
            if(animatable.m_5912_()) return aggressiveTexture;
            else return passiveTexture;
        }
    }

}
