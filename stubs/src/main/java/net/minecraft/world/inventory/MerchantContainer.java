// Stand-in for net.minecraft.world.inventory.MerchantContainer: the two payment slots and the result of the offer they pay for.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantContainer extends SimpleContainer {
    private final Merchant merchant;
    @Nullable
    private MerchantOffer activeOffer;
    private int selectionHint;

    public MerchantContainer(Merchant merchant) {
        super(3);
        this.merchant = merchant;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) { // removeItem: the result comes out whole; taking payment re-reads the offer
        ItemStack stack = m_8020_(slot);
        if (slot == 2 && !stack.m_41619_()) return super.m_7407_(slot, stack.m_41613_());
        ItemStack removed = super.m_7407_(slot, amount);
        if (!removed.m_41619_() && slot != 2) m_40010_();
        return removed;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { // setItem
        super.m_6836_(slot, stack);
        if (slot != 2) m_40010_();
    }

    // updateSellItem: the offer the payment satisfies (the hinted one first) puts its result in slot 2
    public void m_40010_() {
        activeOffer = null;
        ItemStack a = m_8020_(0).m_41619_() ? m_8020_(1) : m_8020_(0);
        ItemStack b = m_8020_(0).m_41619_() ? ItemStack.f_41583_ : m_8020_(1);
        ItemStack result = ItemStack.f_41583_;
        if (!a.m_41619_()) {
            MerchantOffers offers = merchant.m_6616_();
            MerchantOffer offer = offers.m_45389_(a, b, selectionHint);
            if (offer == null || offer.m_45380_()) offer = offers.m_45389_(b, a, selectionHint);
            if (offer != null && !offer.m_45380_()) {
                activeOffer = offer;
                result = offer.m_45370_();
            }
        }
        super.m_6836_(2, result);
        merchant.m_7713_(m_8020_(2));
    }

    @Nullable
    public MerchantOffer m_40025_() { return activeOffer; } // getActiveOffer

    public void m_40020_(int hint) { // setSelectionHint
        this.selectionHint = hint;
        m_40010_();
    }
}
