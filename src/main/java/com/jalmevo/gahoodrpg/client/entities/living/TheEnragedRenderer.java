/*
 * Draws TheEnraged with its own TheEnragedModel, baked from layer f_171223_, and a constant
 * location named the_enraged from the entity() builder.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.client.entities.living.models.TheEnragedModel;
import com.jalmevo.gahoodrpg.common.entities.living.boss.TheEnraged;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class TheEnragedRenderer extends MobRenderer<TheEnraged, TheEnragedModel> {

    public TheEnragedRenderer(final EntityRendererProvider.Context context) {
        // The model is built once here and kept by MobRenderer. 0.5f is the shadow radius.
        super(context, new TheEnragedModel(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull final TheEnraged entity) {
        // Built anew on each call. The entity's state does not affect the result.
        return new ResourceLocationBuilder("the_enraged").entity();
    }

}
