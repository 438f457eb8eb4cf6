// Stand-in for net.minecraft.world.item.ArmorMaterials: the vanilla armor materials with their vanilla numbers.
package net.minecraft.world.item;

/**
 * The game also has leather, chainmail and turtle materials, and gives each an enchantment value,
 * equip sound and repair ingredient; this stub has neither.
 */
public enum ArmorMaterials implements ArmorMaterial {
    IRON(15, new int[] {2, 5, 6, 2}, 0.0F, 0.0F),
    GOLD(7, new int[] {1, 3, 5, 2}, 0.0F, 0.0F),
    DIAMOND(33, new int[] {3, 6, 8, 3}, 2.0F, 0.0F),
    NETHERITE(37, new int[] {3, 6, 8, 3}, 3.0F, 0.1F);

    // durability per type before the material's multiplier: boots, leggings, chestplate, helmet
    private static final int[] HEALTH_PER_TYPE = {13, 15, 16, 11};
    private final int durabilityMultiplier;
    private final int[] defense; // boots, leggings, chestplate, helmet
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(int durabilityMultiplier, int[] defense, float toughness, float knockbackResistance) {
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    private static int index(ArmorItem.Type type) { return 3 - type.ordinal(); }

    @Override public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_TYPE[index(type)] * durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[index(type)]; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
