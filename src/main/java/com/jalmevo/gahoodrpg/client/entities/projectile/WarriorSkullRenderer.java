/*
 * Draws the warrior skull projectile through the shared GeckoLib projectile renderer base, using a
 * plain defaulted model built from the "warrior_skull" resource name. Rotation, scale and render
 * type all come from the base and the model's defaults.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSkull;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class WarriorSkullRenderer extends GeoProjectileRendererBase<WarriorSkull> {

    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("warrior_skull").named();

    public WarriorSkullRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(TEXTURE));
    }
}
