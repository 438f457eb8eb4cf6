/*
 * Draws the twister projectile through the shared GeckoLib projectile renderer base. Its model is
 * built from the "twister" resource name and takes its render type from RenderType.m_110473_ for
 * the given texture. The only other change from the base is a fixed, non-uniform scale applied to
 * every twister.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.Twister;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class TwisterRenderer extends GeoProjectileRendererBase<Twister> {

    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocationBuilder("twister").named();

    public TwisterRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Model());
    }

    @Override
    protected void scale(PoseStack poseStack, Twister animatable) {
        // The factors are constants that ignore the entity, so every twister gets 1.5 on the outer
        // components and 2 on the middle one.
        poseStack.m_85841_(1.5f, 2.0f, 1.5f);
    }

    private static class Model extends DefaultedEntityGeoModel<Twister> {
        public Model() {
            super(RESOURCE_LOCATION);
        }

        @Override
        public RenderType getRenderType(Twister animatable, ResourceLocation texture) {
            return RenderType.m_110473_(texture);
        }
    }
}
