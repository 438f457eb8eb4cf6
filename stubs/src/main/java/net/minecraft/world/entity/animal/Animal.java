// Stand-in for net.minecraft.world.entity.animal.Animal: a breedable mob.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Animal extends PathfinderMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    // canMate
    public boolean m_7848_(Animal other) {
        // Never mates here, unlike Minecraft's in-love check.
        return false;
    }
}
