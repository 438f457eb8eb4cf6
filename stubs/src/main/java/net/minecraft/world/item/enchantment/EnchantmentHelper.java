// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper: enchantment effects; with no enchantments they add nothing.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // getDamageProtection
    public static int m_44856_(Iterable<ItemStack> armor, DamageSource source) { return 0; }

    // doPostHurtEffects
    public static void m_44823_(LivingEntity user, Entity attacker) {}

    // doPostDamageEffects
    public static void m_44896_(LivingEntity user, Entity target) {}
}
