/*
 * Draws the enraged spider with the vanilla SpiderModel and takes its texture from
 * ResourceLocationBuilder.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.EnragedSpider;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class EnragedSpiderRenderer extends MobRenderer<EnragedSpider, SpiderModel<EnragedSpider>> {

    public EnragedSpiderRenderer(EntityRendererProvider.Context context) {
        // The context bakes the model from layer ModelLayers.f_171245_, and 0.5F is the shadow
        // radius MobRenderer draws under the mob.
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.5F);
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(@NotNull EnragedSpider monster) {
        return new ResourceLocationBuilder("enraged_spider").entity();
    }

}
