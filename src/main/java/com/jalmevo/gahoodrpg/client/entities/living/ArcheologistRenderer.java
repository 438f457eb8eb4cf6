/*
 * Draws any Mob that is also a GeoAnimatable with the archeologist geometry and animations. A
 * renderer instance can optionally replace the texture with a named alternate, so different
 * instances can share one model.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ArcheologistRenderer<T extends Mob & GeoAnimatable> extends GeoEntityRenderer<T> {

    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("archeologist").named();
    
    public ArcheologistRenderer(final EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }

    /**
     * Uses the same base location as the one-argument constructor. withAltTexture swaps only the
     * texture path, which it builds from alternateTexture through the named() builder.
     */
    public ArcheologistRenderer(final EntityRendererProvider.Context renderManager, final String alternateTexture) {
        super(renderManager, 
            new DefaultedEntityGeoModel(RESOURCE_LOCATION)
                .withAltTexture(new ResourceLocationBuilder(alternateTexture).named())
        );
    }

}
