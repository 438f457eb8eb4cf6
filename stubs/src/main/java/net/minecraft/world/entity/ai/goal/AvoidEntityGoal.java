// Stand-in for net.minecraft.world.entity.ai.goal.AvoidEntityGoal: flees from nearby entities of a type (never starts here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    protected final Class<T> f_25019_;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier, double sprintSpeedModifier) {
        this.f_25015_ = mob;
        this.f_25019_ = avoidClass;
    }
}
