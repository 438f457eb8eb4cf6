// Stand-in for net.minecraft.client.renderer.entity.SkeletonRenderer: the vanilla skeleton renderer (HumanoidMobRenderer folded in).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

/**
 * This stub builds a plain HumanoidModel and adds no layers, while the game's skeleton renderer
 * uses a skeleton model with armour, held-item and head layers.
 */
public class SkeletonRenderer extends MobRenderer<AbstractSkeleton, HumanoidModel<AbstractSkeleton>> {
    private static final ResourceLocation SKELETON_LOCATION = new ResourceLocation("minecraft", "textures/entity/skeleton/skeleton.png");
    private static final ModelLayerLocation SKELETON_LAYER = new ModelLayerLocation(new ResourceLocation("minecraft", "skeleton"), "main");

    public SkeletonRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(SKELETON_LAYER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton skeleton) {
        return SKELETON_LOCATION;
    }
}
