// Stand-in for net.minecraft.world.item.trading.MerchantOffers: a merchant's list of offers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;
import net.minecraft.world.item.ItemStack;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {}

    // getRecipeFor(ItemStack, ItemStack, int): the hinted offer if the payment satisfies it, else the first that it does
    public MerchantOffer m_45389_(ItemStack a, ItemStack b, int hint) {
        if (hint > 0 && hint < size()) {
            MerchantOffer offer = get(hint);
            return offer.m_45355_(a, b) ? offer : null;
        }
        for (MerchantOffer offer : this) {
            if (offer.m_45355_(a, b)) return offer;
        }
        return null;
    }
}
