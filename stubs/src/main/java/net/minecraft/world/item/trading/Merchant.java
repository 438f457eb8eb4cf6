// Stand-in for net.minecraft.world.item.trading.Merchant: something a player trades with through a merchant menu.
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

    // openTradingScreen: the player opens a merchant menu on this trader (the offers reach the client with it)
    default void m_45301_(Player player, Component title, int level) {
        player.m_5893_(new net.minecraft.world.SimpleMenuProvider((id, inventory, p) -> new net.minecraft.world.inventory.MerchantMenu(id, inventory, this), title));
    }
}
