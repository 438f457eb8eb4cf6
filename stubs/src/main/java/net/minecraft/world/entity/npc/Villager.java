// Stand-in for net.minecraft.world.entity.npc.Villager: a villager trading by its profession's listings for its level.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(null, 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData m_7141_() { return villagerData; } // getVillagerData

    public void m_34375_(VillagerData data) { villagerData = data; } // setVillagerData

    // updateTrades: two listings of the profession's trades for the current level
    @Override
    protected void m_7604_() {
        Int2ObjectMap<VillagerTrades.ItemListing[]> trades = VillagerTrades.f_35627_.get(villagerData.m_35571_());
        if (trades != null && !trades.isEmpty()) {
            VillagerTrades.ItemListing[] listings = trades.get(villagerData.m_35576_());
            if (listings != null) m_35277_(m_6616_(), listings, 2);
        }
    }

    @Override
    protected void m_8058_(MerchantOffer offer) { } // rewardTradeXp: no levelling up here

    // mobInteract: a villager with offers trades with the player (one with none shakes its head)
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!m_6084_() || m_35306_()) return super.m_6071_(player, hand);
        if (m_6616_().isEmpty()) return InteractionResult.m_19078_(m_9236_().f_46443_);
        if (!m_9236_().f_46443_) {
            m_7189_(player);
            m_45301_(player, m_5446_(), villagerData.m_35576_());
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }
}
