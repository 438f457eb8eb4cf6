// Stand-in for net.minecraft.world.entity.raid.Raider: a raid member (pillager, vindicator, ...).
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.level.Level;

public class Raider extends PatrollingMonster {
    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
