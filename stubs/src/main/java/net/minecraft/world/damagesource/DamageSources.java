// Stand-in for net.minecraft.world.damagesource.DamageSources: a level's factory of vanilla damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    /**
     * Built here as direct holders with no registry key or tags; Minecraft takes each damage type
     * from the damage type registry with its tags bound.
     */
    private final Holder<DamageType> lightningBoltType = Holder.m_205709_(new DamageType("lightningBolt", 0.1F));
    private final Holder<DamageType> arrowType = tagged("arrow", net.minecraft.tags.DamageTypeTags.f_268524_); // vanilla's is_projectile tag holds it
    private final Holder<DamageType> playerAttackType = Holder.m_205709_(new DamageType("player", 0.1F));

    private static Holder<DamageType> tagged(String id, net.minecraft.tags.TagKey<DamageType> tag) {
        Holder.Reference<DamageType> type = new Holder.Reference<>(net.minecraft.resources.ResourceKey.m_135785_(
            net.minecraft.core.registries.Registries.f_268580_, new net.minecraft.resources.ResourceLocation("minecraft", id)), new DamageType(id, 0.1F));
        type.bindTags(java.util.List.of(tag));
        return type;
    }

    // playerAttack
    public DamageSource m_269075_(net.minecraft.world.entity.player.Player player) {
        return new DamageSource(playerAttackType, player);
    }

    // lightningBolt
    public DamageSource m_269548_() {
        return new DamageSource(lightningBoltType);
    }

    // arrow
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) {
        return new DamageSource(arrowType, arrow, owner);
    }
}
