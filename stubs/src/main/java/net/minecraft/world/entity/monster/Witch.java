// Stand-in for net.minecraft.world.entity.monster.Witch: the potion-throwing raider (no potion AI here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Witch extends Raider {
    public Witch(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
