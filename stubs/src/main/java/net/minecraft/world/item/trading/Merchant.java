// Stand-in for net.minecraft.world.item.trading.Merchant: something a player trades with; opening the trade screen does nothing here.
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Merchant {
    void m_7189_(@Nullable Player player); // setTradingPlayer
    @Nullable Player m_7962_(); // getTradingPlayer
    MerchantOffers m_6616_(); // getOffers
    void m_6255_(MerchantOffers offers); // overrideOffers
    void m_6996_(MerchantOffer offer); // notifyTrade
    void m_7713_(ItemStack stack); // notifyTradeUpdated
    int m_7809_(); // getVillagerXp
    void m_6621_(int xp); // overrideXp
    boolean m_7826_(); // showProgressBar
    SoundEvent m_7596_(); // getNotifyTradeSound
    boolean m_183595_(); // isClientSide

    default void m_45301_(Player player, Component title, int level) {} // openTradingScreen
}
