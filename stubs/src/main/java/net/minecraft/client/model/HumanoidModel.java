// Stand-in for net.minecraft.client.model.HumanoidModel: the biped model; its parts are not kept since nothing is posed or drawn.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public HumanoidModel(ModelPart root) {
    }
}
