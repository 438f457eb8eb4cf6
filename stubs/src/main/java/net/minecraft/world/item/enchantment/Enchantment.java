// Stand-in for net.minecraft.world.item.enchantment.Enchantment: an enchantment type (no enchantments are defined here).
package net.minecraft.world.item.enchantment;

public class Enchantment {
    protected Enchantment() {}
}
