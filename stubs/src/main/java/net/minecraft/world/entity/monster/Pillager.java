// Stand-in for net.minecraft.world.entity.monster.Pillager: the crossbow raider (no crossbow AI here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Pillager extends Raider {
    public Pillager(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
