/*
 * Renders Meteor projectiles through CustomProjectileRendererBase, using a GahMeteorEntityModel
 * baked from its registered layer; the base class does the rotation, posing and drawing.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.client.entities.projectile.models.GahMeteorEntityModel;
import com.jalmevo.gahoodrpg.common.entities.projectile.Meteor;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GahMeteorRenderer extends CustomProjectileRendererBase<Meteor> {

    public GahMeteorRenderer(EntityRendererProvider.Context context) {
        super(context, new GahMeteorEntityModel(context.m_174023_(GahMeteorEntityModel.LAYER_LOCATION)));
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull Meteor meteor) {
        // The base class's getRenderType uses this texture, and every meteor gets the same
        // location.
        return new ResourceLocationBuilder("gah_meteor").entity();
    }
}
