// Stand-in for net.minecraft.world.entity.LightningBolt: the lightning entity, passed to thunderHit.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private float damage = 5.0F;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    // tick: while its life lasts (two ticks here, no further flashes) it strikes every living entity in its
    // box (3 around, 6 up) through thunderHit, then it is gone
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--life < 0) {
            m_146870_();
            return;
        }
        if (m_9236_() instanceof ServerLevel level) {
            AABB box = new AABB(m_20185_() - 3.0, m_20186_() - 3.0, m_20189_() - 3.0, m_20185_() + 3.0, m_20186_() + 9.0, m_20189_() + 3.0);
            for (Entity entity : level.m_6249_(this, box, Entity::m_6084_)) entity.m_8038_(level, this);
        } else {
            m_9236_().m_6580_(2);
        }
    }

    public float getDamage() { // Forge
        return damage;
    }

    public void setDamage(float damage) { // Forge
        this.damage = damage;
    }
}
