/*
 * Draws GahSpider with the vanilla spider model, baked from layer f_171245_. The location is built
 * from the mobName supplied at construction, so one class can serve several spider variants.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.GahSpider;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GahSpiderRenderer extends MobRenderer<GahSpider, SpiderModel<GahSpider>> {

    private final String mobName;

    public GahSpiderRenderer(final EntityRendererProvider.Context context, final String mobName) {
        // 0.5f is the shadow radius passed to MobRenderer.
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.5f);
        this.mobName = mobName;
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull final GahSpider monster) {
        // A new location is built from mobName on each call. The spider argument is ignored, so
        // all instances share one look.
        return new ResourceLocationBuilder(mobName).entity();
    }

}
