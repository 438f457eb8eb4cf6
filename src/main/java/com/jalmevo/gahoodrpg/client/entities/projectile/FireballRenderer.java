/*
 * GeckoLib renderer for the Fireball projectile; every transform comes from
 * GeoProjectileRendererBase, and only the asset location is chosen here.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.Fireball;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class FireballRenderer extends GeoProjectileRendererBase<Fireball> {

    /**
     * Resolved once from "fireball" and passed to DefaultedEntityGeoModel, which builds the model,
     * texture and animation paths from it.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("fireball").named();

    public FireballRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(RESOURCE_LOCATION));
    }
}
