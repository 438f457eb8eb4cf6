// Stand-in for net.minecraft.world.entity.monster.PatrollingMonster: a monster that can patrol (raiders' base).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PatrollingMonster extends Monster {
    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) {
        super(type, level);
    }
}
