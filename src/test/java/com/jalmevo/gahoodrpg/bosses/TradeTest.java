/*
 * Exercises trading through the menus the server opens. trade performs the interaction and casts
 * the player's open container to MerchantMenu. buy selects an offer index and quick-moves the
 * result slot, and count totals one item across every inventory slot. One test buys platinum with
 * lead from an Archeologist. The other kills TheEnraged, checks the saved world flag, then buys
 * from a Tradekeeper.
 */
package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.data.GahWorldSavedData;
import com.jalmevo.gahoodrpg.common.entities.living.Archeologist;
import com.jalmevo.gahoodrpg.common.entities.living.Tradekeeper;
import com.jalmevo.gahoodrpg.common.entities.living.boss.TheEnraged;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class TradeTest {

    @AfterEach
    void cleanUp() {
        // Called on the shared test player before the arena is cleared, so each test starts with
        // no menu left over.
        TestHost.get().player.m_6915_();
        Arena.cleanUp();
    }

    @Test
    void archeologistTradesLeadForPlatinumAsOftenAsPaid() {
        GameHost host = Arena.at(7700, 7000);
        Archeologist archeologist = LivingEntityRegistry.ARCHEOLOGIST.get().m_262496_(host.overworld, new BlockPos(7702, 64, 7000), MobSpawnType.MOB_SUMMONED);
        // Twelve lead: the asserts below expect 2 platinum, no lead left in the inventory and 2
        // still in payment slot 0, so 10 are spent.
        host.player.m_150109_().m_36054_(new ItemStack(Items.LEAD_INGOT.get(), 12));

        MerchantMenu menu = trade(host, archeologist);
        assertEquals(host.player, archeologist.m_7962_());
        // Four offers, so index 2 passed to buy is the third one.
        assertEquals(4, menu.m_40075_().size());
        // the third offer: the screen's button picks it and the payment moves in; a shift-click on the
        // result buys as often as the payment allows (uses are unlimited)
        assertEquals(Items.PLATINUM_INGOT.get(), buy(host, menu, 2));
        assertEquals(2, count(host, Items.PLATINUM_INGOT.get()));
        assertEquals(0, count(host, Items.LEAD_INGOT.get()));
        // The unspent lead stays in payment slot 0 rather than going back to the inventory, which
        // is why count reports 0 lead.
        assertEquals(2, menu.m_38853_(0).m_7993_().m_41613_());
        // 2 lead left: too little for the offer
        assertEquals(net.minecraft.world.item.Items.f_41852_, buy(host, menu, 2));
    }

    @Test
    void playerKillOfTheEnragedUnlocksTheTradekeepersFirstBlock() {
        GameHost host = Arena.at(7700, 7100);
        TheEnraged boss = Arena.boss(LivingEntityRegistry.THE_ENRAGED.get(), 7700, 7100);
        // Hits of 100 repeat while m_6084_ stays true, so the number of hits follows the boss's
        // health.
        while (boss.m_6084_()) {
            boss.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 100f);
        }
        // The flag is read from the server's saved data right after the last hit, with no tick in
        // between.
        assertTrue(GahWorldSavedData.load(host.server).isTheEnragedSlain());

        Tradekeeper keeper = LivingEntityRegistry.TRADEKEEPER.get().m_262496_(host.overworld, new BlockPos(7702, 64, 7100), MobSpawnType.MOB_SUMMONED);
        host.player.m_150109_().m_36054_(new ItemStack(net.minecraft.world.item.Items.f_42616_, 1));
        // A single emerald pays for exactly one purchase of offer 1, so count reports 0 emeralds
        // afterwards.
        MerchantMenu menu = trade(host, keeper);
        assertEquals(Tradekeeper.State.SHOPPING, keeper.getEntityState());
        // the Enraged block comes first: 1 emerald for 3 ancient oak logs, then 3 glimmerite ...
        assertEquals(Items.ANCIENT_OAK_LOG.get(), menu.m_40075_().get(0).m_45368_().m_41720_());
        assertEquals(Items.GLIMMERITE.get(), buy(host, menu, 1));
        assertEquals(3, count(host, Items.GLIMMERITE.get()));
        assertEquals(0, count(host, net.minecraft.world.item.Items.f_42616_));
    }

    /** The player's right click on the trader, as the server handles it; the menu it opens. */
    static MerchantMenu trade(GameHost host, net.minecraft.world.entity.Entity trader) {
        host.player.m_36157_(trader, InteractionHand.MAIN_HAND);
        // Whatever container is open gets cast, so an interaction that opens no merchant menu ends
        // in a ClassCastException here.
        return (MerchantMenu) host.player.f_36096_;
    }

    /** Picks the offer (ServerboundSelectTradePacket) and shift-clicks the result into the inventory. */
    static Item buy(GameHost host, MerchantMenu menu, int offer) {
        // Both calls take the offer index; together they select the offer and move its payment in.
        menu.m_40063_(offer);
        menu.m_40073_(offer);
        // The result slot is read before the quick-move, so the return value is what the offer
        // produced even after the move empties the slot.
        Item result = menu.m_38853_(2).m_7993_().m_41720_();
        menu.m_150399_(2, 0, ClickType.QUICK_MOVE, host.player);
        return result;
    }

    static int count(GameHost host, Item item) {
        int n = 0;
        // Every slot up to m_6643_ is checked and matching stack sizes are summed, so an item
        // split over several stacks is counted in full.
        for (int i = 0; i < host.player.m_150109_().m_6643_(); i++) {
            ItemStack stack = host.player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == item) n += stack.m_41613_();
        }
        return n;
    }
}
