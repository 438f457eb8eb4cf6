// Stand-in for net.minecraft.world.entity.LightningBolt: the lightning entity, passed to thunderHit.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private float damage = 5.0F;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public float getDamage() { // Forge
        return damage;
    }

    public void setDamage(float damage) { // Forge
        this.damage = damage;
    }
}
