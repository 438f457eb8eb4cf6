// Stand-in for net.minecraft.client.model.EntityModel: an entity's model; posing and drawing do nothing.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    protected EntityModel() {
        this(RenderType::m_110458_);
    }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    // setupAnim(T, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch)
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    // prepareMobModel(T, limbSwing, limbSwingAmount, partialTick)
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }
}
