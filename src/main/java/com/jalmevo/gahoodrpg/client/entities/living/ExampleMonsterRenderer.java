/*
 * Draws ExampleMonster with a plain humanoid model, baked from layer f_171223_, and a fixed
 * location named example_monster taken from the entity() builder.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.common.entities.living.ExampleMonster;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ExampleMonsterRenderer extends MobRenderer<ExampleMonster, ExampleMonsterRenderer.Model> {

    public ExampleMonsterRenderer(final EntityRendererProvider.Context context) {
        // 0.5f is the shadow radius. The zombie and enraged renderers in this package bake the
        // same layer f_171223_.
        super(context, new Model(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull final ExampleMonster monster) {
        // A new location object is built on every call. The monster argument is ignored, so every
        // instance looks the same.
        return new ResourceLocationBuilder("example_monster").entity();
    }

    /**
     * Adds no behaviour to HumanoidModel. It exists only to give the renderer a named model type.
     */
    public static class Model extends HumanoidModel<ExampleMonster> {
        protected Model(final ModelPart modelPart) {
            super(modelPart);
        }
    }

}
