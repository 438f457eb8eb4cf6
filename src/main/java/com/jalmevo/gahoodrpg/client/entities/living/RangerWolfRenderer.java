/*
 * Keeps all vanilla wolf rendering and replaces only the location returned for each wolf with a
 * fixed one named ranger_wolf.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

import org.jetbrains.annotations.NotNull;

public class RangerWolfRenderer extends WolfRenderer {

    public RangerWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull final Wolf wolf) {
        // The wolf's own state is ignored, so every wolf drawn by this renderer gets the same
        // location.
        return new ResourceLocationBuilder("ranger_wolf").entity();
    }

}
