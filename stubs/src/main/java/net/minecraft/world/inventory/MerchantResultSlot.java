// Stand-in for net.minecraft.world.inventory.MerchantResultSlot: taking the result pays the offer from the payment slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * Unlike the game's slot, taking the result here awards no traded-with-villager statistic and
 * skips the stack's crafted-by hook.
 */
public class MerchantResultSlot extends Slot {
    private final MerchantContainer slots;
    private final Merchant merchant;

    public MerchantResultSlot(Player player, Merchant merchant, MerchantContainer slots, int slot, int x, int y) {
        super(slots, slot, x, y);
        this.merchant = merchant;
        this.slots = slots;
    }

    @Override
    public boolean m_5857_(ItemStack stack) { return false; } // mayPlace

    @Override
    public void m_142406_(Player player, ItemStack stack) { // onTake
        MerchantOffer offer = slots.m_40025_();
        if (offer != null) {
            ItemStack a = slots.m_8020_(0);
            ItemStack b = slots.m_8020_(1);
            if (offer.m_45361_(a, b) || offer.m_45361_(b, a)) {
                merchant.m_6996_(offer);
                slots.m_6836_(0, a);
                slots.m_6836_(1, b);
            }
            merchant.m_6621_(merchant.m_7809_() + offer.m_45379_());
        }
        m_6654_();
    }
}
