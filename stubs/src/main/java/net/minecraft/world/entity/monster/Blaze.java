// Stand-in for net.minecraft.world.entity.monster.Blaze: the blaze (no fireball AI here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Blaze extends Monster {
    public Blaze(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
