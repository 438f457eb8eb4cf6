// Stand-in for net.minecraft.world.inventory.MerchantMenu: the trading menu: payment slots, result slot and the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Lays out payment slots 0 and 1, the result slot 2, then inventory slots 3 to 38 in the game's
 * positions; unlike the game's menu, stillValid is inherited as true rather than checking the
 * trading player.
 */
public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final MerchantContainer tradeContainer;

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(MenuType.f_39964_, containerId);
        this.trader = trader;
        this.tradeContainer = new MerchantContainer(trader);
        m_38897_(new Slot(tradeContainer, 0, 136, 37));
        m_38897_(new Slot(tradeContainer, 1, 162, 37));
        m_38897_(new MerchantResultSlot(inventory.f_35978_, trader, tradeContainer, 2, 220, 37));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + row * 9 + 9, 108 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 108 + col * 18, 142));
    }

    public MerchantOffers m_40075_() { return trader.m_6616_(); } // getOffers

    public void m_40063_(int hint) { tradeContainer.m_40020_(hint); } // setSelectionHint

    @Override
    public void m_6199_(Container container) { // slotsChanged
        tradeContainer.m_40010_();
        super.m_6199_(container);
    }

    // tryMoveItems: the payment slots go back to the inventory, then the chosen offer's costs come from it
    public void m_40073_(int index) {
        if (index < 0 || index >= m_40075_().size()) return;
        for (int slot = 0; slot < 2; slot++) {
            ItemStack stack = tradeContainer.m_8020_(slot);
            if (!stack.m_41619_()) {
                m_38903_(stack, 3, 39, true);
                tradeContainer.m_6836_(slot, stack);
            }
        }
        MerchantOffer offer = m_40075_().get(index);
        moveFromInventoryToPaymentSlot(0, offer.m_45358_());
        moveFromInventoryToPaymentSlot(1, offer.m_45364_());
    }

    private void moveFromInventoryToPaymentSlot(int paymentSlot, ItemStack cost) {
        if (cost.m_41619_()) return;
        for (int i = 3; i < 39; i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            if (!stack.m_41619_() && ItemStack.m_150942_(cost, stack)) {
                ItemStack payment = tradeContainer.m_8020_(paymentSlot);
                int have = payment.m_41619_() ? 0 : payment.m_41613_();
                int amount = Math.min(cost.m_41741_() - have, stack.m_41613_());
                ItemStack moved = stack.m_41777_();
                moved.m_41764_(have + amount);
                stack.m_41774_(amount);
                tradeContainer.m_6836_(paymentSlot, moved);
                if (have + amount >= cost.m_41741_()) break;
            }
        }
    }

    // quickMoveStack: the result goes to the inventory (paid for as it is taken); other slots move across
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index == 2) {
            if (!m_38903_(stack, 3, 39, true)) return ItemStack.f_41583_;
        } else if (index >= 3) {
            // Here inventory stacks shift into the payment slots; the game instead moves them
            // between main inventory and hotbar.
            if (!m_38903_(stack, 0, 2, false)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 3, 39, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        slot.m_142406_(player, stack);
        return copy;
    }
}
