/*
 * Renders the mod's Fireball projectile with GahFireballEntityModel, handing the model to the
 * shared projectile renderer base and giving every fireball one entity texture.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.client.entities.projectile.models.GahFireballEntityModel;
import com.jalmevo.gahoodrpg.common.entities.projectile.Fireball;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GahFireballRenderer extends CustomProjectileRendererBase<Fireball> {

	public GahFireballRenderer(EntityRendererProvider.Context context) {
		// The model is baked from the part tree stored under LAYER_LOCATION, so that tree must
		// contain the "fireball" child that the model constructor looks up.
		super(context, new GahFireballEntityModel(context.m_174023_(GahFireballEntityModel.LAYER_LOCATION)));
	}

	@Override
	public @NotNull ResourceLocation m_5478_(@NotNull Fireball fireball) {
		// Returns the same texture for each fireball and ignores the argument.
		return new ResourceLocationBuilder("gah_fireball").entity();
	}
}
