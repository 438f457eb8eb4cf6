// Stand-in for net.minecraft.client.model.AbstractZombieModel: the zombie-shaped biped model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Monster;

public abstract class AbstractZombieModel<T extends Monster> extends HumanoidModel<T> {
    protected AbstractZombieModel(ModelPart root) {
        super(root);
    }

    // isAggressive(T): decides the raised arms
    public boolean m_7134_(T entity) {
        return false;
    }
}
