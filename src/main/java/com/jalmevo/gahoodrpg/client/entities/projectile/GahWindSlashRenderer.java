/*
 * Renders WindSlash projectiles through CustomProjectileRendererBase, using a
 * GahWindSlashEntityModel baked from its registered layer; the base class handles rotation, posing
 * and drawing.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.client.entities.projectile.models.GahWindSlashEntityModel;
import com.jalmevo.gahoodrpg.common.entities.projectile.WindSlash;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GahWindSlashRenderer extends CustomProjectileRendererBase<WindSlash> {

    public GahWindSlashRenderer(EntityRendererProvider.Context context) {
        super(context, new GahWindSlashEntityModel(context.m_174023_(GahWindSlashEntityModel.LAYER_LOCATION)));
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull WindSlash windSlash) {
        // The base class's getRenderType uses this texture, and every wind slash gets the same
        // location.
        return new ResourceLocationBuilder("gah_wind_slash").entity();
    }
}
