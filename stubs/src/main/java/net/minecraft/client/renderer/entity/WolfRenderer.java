// Stand-in for net.minecraft.client.renderer.entity.WolfRenderer: the vanilla wolf renderer (its WolfModel reduced to a bare EntityModel).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

public class WolfRenderer extends MobRenderer<Wolf, EntityModel<Wolf>> {
    private static final ResourceLocation WOLF_LOCATION = new ResourceLocation("minecraft", "textures/entity/wolf/wolf.png");

    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>() {}, 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Wolf wolf) {
        return WOLF_LOCATION;
    }
}
