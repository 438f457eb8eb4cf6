/*
 * Reuses the vanilla skeleton renderer and replaces only the location it returns, which it builds
 * from the textureName given at construction.
 */
package com.jalmevo.gahoodrpg.client.entities.living;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

import org.jetbrains.annotations.NotNull;

public class GahSkeletonRenderer extends SkeletonRenderer {

    private final String textureName;

    public GahSkeletonRenderer(final EntityRendererProvider.Context context, final String textureName) {
        super(context);
        this.textureName = textureName;
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull final AbstractSkeleton monster) {
        // Every AbstractSkeleton drawn by this instance gets a location built from the same name.
        // The monster argument is not consulted.
        return new ResourceLocationBuilder(textureName).entity();
    }

}
