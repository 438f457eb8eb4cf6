// Stand-in for net.minecraft.world.entity.monster.Evoker: the evoker raider (no spell AI here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Evoker extends Raider {
    public Evoker(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
