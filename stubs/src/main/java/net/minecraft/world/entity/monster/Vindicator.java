// Stand-in for net.minecraft.world.entity.monster.Vindicator: the axe raider (no door-breaking AI here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Vindicator extends Raider {
    public Vindicator(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
