/*
 * Checks the fisherman villager's trades. At each of the five levels there are two offers, and
 * each takes one of the mod's fish plus one shared second cost item and gives that fish's plate.
 * Buying one through the merchant menu swaps the items and counts one use. plates() is the
 * expected fish-to-plate table and fisherman() spawns a villager and gives it the profession at a
 * level. cleanUp calls m_6915_ on the player before the shared arena cleanup.
 */
package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.items.Items;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class FishermanTradeTest {

    @AfterEach
    void cleanUp() {
        TestHost.get().player.m_6915_();
        Arena.cleanUp();
    }

    @Test
    void fishermanSellsAPlateForItsFishAndAnEmerald() {
        GameHost host = Arena.at(7950, 7200);
        Villager fisherman = fisherman(host, 1, 7952);
        MerchantMenu menu = TradeTest.trade(host, fisherman);
        // A level-1 fisherman has two offers; the test buys the first, whose first cost item is
        // taken as the fish.
        assertEquals(2, menu.m_40075_().size());
        MerchantOffer offer = menu.m_40075_().get(0);
        Item fish = offer.m_45358_().m_41720_();
        // Exactly one fish and one of the second cost item are given, so a single purchase uses
        // both up, which the count of 0 afterwards checks.
        host.player.m_150109_().m_36054_(new ItemStack(fish, 1));
        host.player.m_150109_().m_36054_(new ItemStack(net.minecraft.world.item.Items.f_42616_, 1));
        assertEquals(plates().get(fish), TradeTest.buy(host, menu, 0));
        assertEquals(1, TradeTest.count(host, plates().get(fish)));
        assertEquals(0, TradeTest.count(host, fish));
        // After one purchase the offer's counter read here must be 1.
        assertEquals(1, offer.m_45371_());
    }

    @Test
    void everyFishermanLevelOffersFishForItsOwnPlate() {
        GameHost host = Arena.at(7950, 7300);
        for (int level = 1; level <= 5; level++) {
            // Villagers stand 3 blocks apart, from x 7943 at level 1 to 7955 at level 5. Each is a
            // fresh villager, so its offers are those of that level.
            var offers = fisherman(host, level, 7940 + 3 * level).m_6616_();
            assertEquals(2, offers.size());
            for (MerchantOffer offer : offers) {
                Item fish = offer.m_45358_().m_41720_();
                assertTrue(plates().containsKey(fish), fish.toString());
                // Every offer at every level must share the same second cost item and give the
                // plate mapped from its own fish.
                assertEquals(net.minecraft.world.item.Items.f_42616_, offer.m_45364_().m_41720_());
                assertEquals(plates().get(fish), offer.m_45368_().m_41720_());
            }
        }
    }

    /** The mod's fish and the plate each buys. */
    private static Map<Item, Item> plates() {
        // Map.of rejects duplicate keys, so the seven fish here are all distinct and each maps to
        // its own plate.
        return Map.of(
            Items.SUNFISH.get(), Items.SOLAR_PLATE.get(), Items.BLAZEFIN.get(), Items.EMBER_PLATE.get(),
            Items.DAZZLEMINNOW.get(), Items.ARCANE_PLATE.get(), Items.ZULKOI.get(), Items.MYSTIC_PLATE.get(),
            Items.BLOODFIN.get(), Items.CRIMSON_PLATE.get(), Items.SHIMMERFISH.get(), Items.RADIANT_PLATE.get(),
            Items.LEAFSCALE.get(), Items.VERDANT_PLATE.get());
    }

    /** A villager that took the fisherman's job, at the given level. */
    private static Villager fisherman(GameHost host, int level, int x) {
        // The villager is spawned first and its profession data set afterwards. Its x varies by
        // caller, but its z is always 7200.
        Villager villager = EntityType.f_20492_.m_262496_(host.overworld, new BlockPos(x, 64, 7200), MobSpawnType.MOB_SUMMONED);
        villager.m_34375_(new VillagerData(VillagerProfession.f_35591_, level));
        return villager;
    }
}
