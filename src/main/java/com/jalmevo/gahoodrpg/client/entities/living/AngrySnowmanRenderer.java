/*
 * Renders the angry snowman through GeckoLib. A nested model keeps one base location for geometry
 * and animations but picks its texture on every lookup from the entity's m_5912_ result, switching
 * between a passive and an aggressive texture.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.AngrySnowman;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AngrySnowmanRenderer extends GeoEntityRenderer<AngrySnowman> {

    /**
     * Base location handed to the nested model. GeckoLib derives the model and animation paths
     * from it; its default texture is never used because getTextureResource is overridden below.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("angry_snowman").named();
    
    public AngrySnowmanRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new Model());
    }

    private static class Model extends DefaultedEntityGeoModel<AngrySnowman> {

        /**
         * buildFormattedTexturePath turns each named location into a full texture path, once per
         * model instance.
         */
        private final ResourceLocation passiveTexture = buildFormattedTexturePath(
            new ResourceLocationBuilder("angry_snowman_passive").named()
        );
        private final ResourceLocation aggressiveTexture = buildFormattedTexturePath(
            new ResourceLocationBuilder("angry_snowman_aggressive").named()
        );

        public Model() {
            super(RESOURCE_LOCATION);
        }

        /**
         * When m_5912_ returns true the aggressive texture is used, and otherwise the passive one.
         */
        @Override public ResourceLocation getTextureResource(final AngrySnowman animatable) {
            if(animatable.m_5912_()) return aggressiveTexture;
            else return passiveTexture;
        }
    }

}
