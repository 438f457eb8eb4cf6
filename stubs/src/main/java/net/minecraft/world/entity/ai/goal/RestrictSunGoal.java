// Stand-in for net.minecraft.world.entity.ai.goal.RestrictSunGoal: keeps a mob's paths out of sunlight (never starts here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RestrictSunGoal extends Goal {
    private final PathfinderMob mob;

    public RestrictSunGoal(PathfinderMob mob) {
        this.mob = mob;
    }
}
