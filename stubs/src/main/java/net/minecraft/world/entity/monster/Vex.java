// Stand-in for net.minecraft.world.entity.monster.Vex: the vex, with its owner, bound origin and limited life.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Vex extends Monster {
    private Mob owner;
    private BlockPos boundOrigin;
    private int limitedLifeTicks;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
    }

    // setOwner
    public void m_33994_(Mob owner) {
        this.owner = owner;
    }

    // setBoundOrigin
    public void m_34033_(BlockPos boundOrigin) {
        this.boundOrigin = boundOrigin;
    }

    // setLimitedLife
    public void m_33987_(int ticks) {
        this.limitedLifeTicks = ticks;
    }
}
