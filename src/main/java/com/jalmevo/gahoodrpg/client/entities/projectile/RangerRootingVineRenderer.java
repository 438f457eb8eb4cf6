/*
 * Renders RangerRootingVine projectiles through CustomProjectileRendererBase, using a
 * RootingVineEntityModel baked from its registered layer; the base class does the rotation, posing
 * and drawing.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.client.entities.projectile.models.RootingVineEntityModel;
import com.jalmevo.gahoodrpg.common.entities.projectile.RangerRootingVine;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class RangerRootingVineRenderer extends CustomProjectileRendererBase<RangerRootingVine> {

    public RangerRootingVineRenderer(EntityRendererProvider.Context context) {
        super(context, new RootingVineEntityModel(context.m_174023_(RootingVineEntityModel.LAYER_LOCATION)));
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull RangerRootingVine rootingVine) {
        // The base class's getRenderType uses this texture; it does not depend on the vine passed
        // in, so every vine looks the same.
        return new ResourceLocationBuilder("ranger_rooting_vine").entity();
    }
}
