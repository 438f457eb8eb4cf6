// Stand-in for net.minecraft.world.damagesource.DamageSources: a level's factory of vanilla damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    private final Holder<DamageType> lightningBoltType = Holder.m_205709_(new DamageType("lightningBolt", 0.1F));
    private final Holder<DamageType> arrowType = Holder.m_205709_(new DamageType("arrow", 0.1F));

    // lightningBolt
    public DamageSource m_269548_() {
        return new DamageSource(lightningBoltType);
    }

    // arrow
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) {
        return new DamageSource(arrowType, arrow, owner);
    }
}
