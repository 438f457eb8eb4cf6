// Stand-in for net.minecraft.client.model.CreeperModel: the vanilla creeper model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends EntityModel<T> {
    public CreeperModel(ModelPart root) {
    }
}
