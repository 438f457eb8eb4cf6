/*
 * Draws GahArrow entities with the stock ArrowRenderer geometry and overrides only the texture
 * lookup.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GahArrowRenderer extends ArrowRenderer<GahArrow> {

    public GahArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull GahArrow arrow) {
        // A new ResourceLocation is built on every call through ResourceLocationBuilder.vanilla(),
        // and the path is the same for every arrow passed in.
        return new ResourceLocationBuilder("entity/projectiles/arrow").vanilla();
    }
}
