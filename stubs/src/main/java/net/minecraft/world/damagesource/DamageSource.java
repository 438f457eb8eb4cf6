// Stand-in for net.minecraft.world.damagesource.DamageSource: a damage type with its direct and causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    // getDirectEntity
    public Entity m_7640_() {
        return directEntity;
    }

    // getEntity
    public Entity m_7639_() {
        return causingEntity;
    }

    // typeHolder
    public Holder<DamageType> m_269150_() {
        return type;
    }

    // is(TagKey)
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203656_(tag);
    }
}
