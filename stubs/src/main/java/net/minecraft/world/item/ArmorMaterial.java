// Stand-in for net.minecraft.world.item.ArmorMaterial: an armor material's durability, defense, toughness and knockback resistance.
package net.minecraft.world.item;

public interface ArmorMaterial {
    int m_266425_(ArmorItem.Type type); // getDurabilityForType
    int m_7366_(ArmorItem.Type type); // getDefenseForType
    float m_6651_(); // getToughness
    float m_6649_(); // getKnockbackResistance
}
