/*
 * Draws the enraged zombie with the vanilla ZombieModel and takes its texture from
 * ResourceLocationBuilder.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.EnragedZombie;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class EnragedZombieRenderer extends MobRenderer<EnragedZombie, ZombieModel<EnragedZombie>> {

    public EnragedZombieRenderer(EntityRendererProvider.Context context) {
        // The model is baked through the context from layer ModelLayers.f_171223_, and 0.5F sets
        // the shadow radius under the mob.
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(@NotNull EnragedZombie monster) {
        return new ResourceLocationBuilder("enraged_zombie").entity();
    }

}
