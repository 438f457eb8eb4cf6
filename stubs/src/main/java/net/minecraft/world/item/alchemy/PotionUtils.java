// Stand-in for net.minecraft.world.item.alchemy.PotionUtils: reads and writes a stack's "Potion" tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    // getPotion
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null || !tag.m_128441_("Potion") ? Potions.f_43598_ : Potions.byName(tag.m_128461_("Potion"));
    }

    // setPotion
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        // EMPTY is written too, while vanilla removes the Potion key instead.
        stack.m_41784_().m_128359_("Potion", Potions.nameOf(potion));
        return stack;
    }
}
