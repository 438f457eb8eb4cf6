// Stand-in for net.minecraft.world.item.trading.MerchantOffers: a merchant's list of offers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {}
}
