// Stand-in for net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: idle look at nearby entities of a type (never starts here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected final Class<? extends LivingEntity> f_25514_;
    protected final float f_25515_;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.f_25512_ = mob;
        this.f_25514_ = lookAtType;
        this.f_25515_ = lookDistance;
    }
}
