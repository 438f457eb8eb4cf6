// Stand-in for net.minecraft.world.damagesource.CombatRules: armour and protection damage reduction.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;

public class CombatRules {
    // getDamageAfterAbsorb
    public static float m_19272_(float damage, float armor, float toughness) {
        float f = 2.0F + toughness / 4.0F;
        float f1 = Mth.m_14036_(armor - damage / f, armor * 0.2F, 20.0F);
        return damage * (1.0F - f1 / 25.0F);
    }

    // getDamageAfterMagicAbsorb
    public static float m_19269_(float damage, float protection) {
        float f = Mth.m_14036_(protection, 0.0F, 20.0F);
        return damage * (1.0F - f / 25.0F);
    }
}
