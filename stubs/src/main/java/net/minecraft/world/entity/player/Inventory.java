// Stand-in for net.minecraft.world.entity.player.Inventory: a player's 36 main slots, 4 armor slots and offhand slot.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * Slots run main 0-35, armor 36-39, offhand 40, as in Minecraft.
 */
public class Inventory implements Container {
    public static final int[] f_150068_ = {0, 1, 2, 3}; // ALL_ARMOR_SLOTS
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_; // selected hotbar slot
    public final Player f_35978_; // player

    public Inventory(Player player) { this.f_35978_ = player; }

    // add: merges into equal stacks, then fills the first free main slot; true when anything went in
    public boolean m_36054_(ItemStack stack) {
        // Unlike Minecraft, there is no first merge into the selected or offhand slot, and a full
        // inventory in creative mode does not swallow the stack.
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack held = f_35974_.get(i);
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack)) {
                int moved = Math.min(stack.m_41613_(), Math.min(held.m_41741_(), m_6893_()) - held.m_41613_());
                if (moved > 0) {
                    held.m_41769_(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) f_35974_.set(i, stack.m_41620_(Math.min(stack.m_41741_(), m_6893_())));
        }
        return stack.m_41613_() < before;
    }

    // hurtArmor: each listed armor piece takes a quarter of the damage (at least 1) as durability loss
    public void m_150072_(DamageSource source, float damage, int[] slots) {
        if (damage <= 0) return;
        // The source is ignored, so fire-resistant armor wears from fire too; 10 damage wears each
        // piece by 2.
        int amount = Math.max(1, (int) (damage / 4.0F));
        for (int slot : slots) {
            ItemStack stack = f_35975_.get(slot);
            if (stack.m_41720_() instanceof ArmorItem) stack.m_41622_(amount, f_35978_, p -> {});
        }
    }

    @Override public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }

    @Override
    public boolean m_7983_() {
        for (List<ItemStack> list : compartments) for (ItemStack stack : list) if (!stack.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /**
     * Empty; Minecraft counts each change.
     */
    @Override public void m_6596_() {}
    /**
     * Always true; Minecraft also checks removal and distance.
     */
    @Override public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() {
        for (List<ItemStack> list : compartments) list.replaceAll(stack -> ItemStack.f_41583_);
    }
}
