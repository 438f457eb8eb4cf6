// Stand-in for net.minecraft.world.entity.monster.Enemy: marker for hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
