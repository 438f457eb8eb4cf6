// Stand-in for net.minecraft.tags.DamageTypeTags: the damage type tags the mod tests (names after the game's).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    TagKey<DamageType> f_268490_ = create("bypasses_armor");
    TagKey<DamageType> f_268437_ = create("bypasses_effects");
    TagKey<DamageType> f_268630_ = create("bypasses_resistance");
    TagKey<DamageType> f_268413_ = create("bypasses_enchantments");
    TagKey<DamageType> f_268745_ = create("is_fire");
    TagKey<DamageType> f_268549_ = create("is_fall");
    TagKey<DamageType> f_268415_ = create("is_explosion");
    TagKey<DamageType> f_268524_ = create("is_projectile");
    TagKey<DamageType> f_273918_ = create("bypasses_cooldown");
    TagKey<DamageType> f_276146_ = create("no_knockback");

    /**
     * Each call gives a new record, while the game interns tag keys so that equal keys are one
     * object; here only equals, not ==, matches them.
     */
    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
    }
}
