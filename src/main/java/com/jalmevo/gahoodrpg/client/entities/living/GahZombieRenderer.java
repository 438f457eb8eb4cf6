/*
 * Draws any GahZombie subtype with the vanilla zombie model. The generic T lets one class serve
 * subclasses, and each renderer instance is bound to a single location fixed at construction.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.GahZombie;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GahZombieRenderer<T extends GahZombie> extends MobRenderer<T, ZombieModel<T>> {

    /**
     * Resolved once in the constructor, unlike the per-call builders in the other renderers here.
     */
    private final ResourceLocation texture;

    public GahZombieRenderer(final EntityRendererProvider.Context context, final String texture) {
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
        this.texture = new ResourceLocationBuilder(texture).entity();
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull final T monster) {
        // Returns the same instance for every zombie, whatever its state.
        return texture;
    }

}
