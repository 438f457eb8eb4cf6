// Stand-in for net.minecraft.world.entity.ai.goal.RandomLookAroundGoal: idle random looking (never starts here).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
    }
}
