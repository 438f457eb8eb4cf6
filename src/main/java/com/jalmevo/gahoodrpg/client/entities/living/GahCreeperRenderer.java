/*
 * Draws GahCreeper with the vanilla creeper model, baked from layer f_171285_. The location comes
 * from a mobName given at construction, so one class can back several creeper variants.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.GahCreeper;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GahCreeperRenderer extends MobRenderer<GahCreeper, CreeperModel<GahCreeper>> {

    /**
     * Name passed to the entity() builder on every lookup. It is not checked for null or empty
     * here.
     */
    private final String mobName;

    public GahCreeperRenderer(final EntityRendererProvider.Context context, final String mobName) {
        super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 0.5f);
        this.mobName = mobName;
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull final GahCreeper monster) {
        // A fresh location is built on each call. The monster argument is not consulted.
        return new ResourceLocationBuilder(mobName).entity();
    }

}
