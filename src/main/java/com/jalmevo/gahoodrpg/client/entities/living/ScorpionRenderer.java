/*
 * Renders scorpions with GeckoLib. Both constructors share one base location, and the second swaps
 * in an alternate texture so variants can reuse the same geometry and animations.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.Scorpion;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ScorpionRenderer extends GeoEntityRenderer<Scorpion> {

    /**
     * Supplies the model and animation paths in both constructors, and the texture path only in
     * the first.
     */
    private static final ResourceLocation DEFAULT_RESOURCE_LOCATION = 
        new ResourceLocationBuilder("scorpion").named();
    
    public ScorpionRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(DEFAULT_RESOURCE_LOCATION));
    }

    /**
     * textureName passes through the named() builder. withAltTexture replaces only the texture
     * path and leaves the model and animation paths from DEFAULT_RESOURCE_LOCATION.
     */
    public ScorpionRenderer(final EntityRendererProvider.Context renderManager, final String textureName) {
        super(renderManager, 
            new DefaultedEntityGeoModel(DEFAULT_RESOURCE_LOCATION)
                .withAltTexture(new ResourceLocationBuilder(textureName).named())
        );
    }

}
