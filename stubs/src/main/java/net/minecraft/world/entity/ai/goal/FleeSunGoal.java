// Stand-in for net.minecraft.world.entity.ai.goal.FleeSunGoal: a burning mob seeks shade (never starts here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class FleeSunGoal extends Goal {
    protected final PathfinderMob f_25214_;
    private final double speedModifier;

    public FleeSunGoal(PathfinderMob mob, double speedModifier) {
        this.f_25214_ = mob;
        this.speedModifier = speedModifier;
    }
}
