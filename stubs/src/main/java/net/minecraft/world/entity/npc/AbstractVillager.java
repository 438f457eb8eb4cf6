// Stand-in for net.minecraft.world.entity.npc.AbstractVillager: a trading mob whose offers are drawn from item listings on first use.
package net.minecraft.world.entity.npc;

import java.util.LinkedHashSet;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends PathfinderMob implements Merchant {
    @Nullable
    private Player tradingPlayer;
    @Nullable
    protected MerchantOffers f_35261_; // offers
    private int villagerXp;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    @Override public void m_7189_(@Nullable Player player) { tradingPlayer = player; } // setTradingPlayer
    @Override @Nullable public Player m_7962_() { return tradingPlayer; } // getTradingPlayer
    public boolean m_35306_() { return tradingPlayer != null; } // isTrading

    // getOffers: drawn on first use
    @Override
    public MerchantOffers m_6616_() {
        if (f_35261_ == null) {
            f_35261_ = new MerchantOffers();
            m_7604_();
        }
        return f_35261_;
    }

    @Override public void m_6255_(MerchantOffers offers) { f_35261_ = offers; } // overrideOffers

    // notifyTrade: the offer is used once more and gives its xp
    @Override
    public void m_6996_(MerchantOffer offer) {
        offer.m_45374_();
        m_8058_(offer);
    }

    protected abstract void m_8058_(MerchantOffer offer); // rewardTradeXp

    @Override public void m_7713_(ItemStack stack) { } // notifyTradeUpdated: a sound only
    @Override public int m_7809_() { return villagerXp; } // getVillagerXp
    @Override public void m_6621_(int xp) { villagerXp = xp; } // overrideXp
    @Override public boolean m_7826_() { return true; } // showProgressBar
    @Override public SoundEvent m_7596_() { return SoundEvents.f_12509_; } // getNotifyTradeSound
    @Override public boolean m_183595_() { return m_9236_().f_46443_; } // isClientSide

    protected abstract void m_7604_(); // updateTrades

    // addOffersFromItemListings: max distinct listings picked at random (all of them if there are no more)
    protected void m_35277_(MerchantOffers offers, VillagerTrades.ItemListing[] listings, int max) {
        Set<Integer> picked = new LinkedHashSet<>();
        if (listings.length > max) {
            while (picked.size() < max) picked.add(m_217043_().m_188503_(listings.length));
        } else {
            for (int i = 0; i < listings.length; i++) picked.add(i);
        }
        for (int index : picked) {
            MerchantOffer offer = listings[index].m_213663_(this, m_217043_());
            if (offer != null) offers.add(offer);
        }
    }
}
