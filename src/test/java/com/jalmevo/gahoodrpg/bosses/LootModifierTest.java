package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.items.Items;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class LootModifierTest {

    @Test
    void dungeonChestsGetTheModsExtraLootOtherTablesStayAsRolled() {
        GameHost host = TestHost.get();
        // the shipped modifier was read at start through the codec the mod registered
        Set<Integer> sizes = new HashSet<>();
        for (int roll = 0; roll < 40; roll++) {
            List<ItemStack> loot = roll(host, "minecraft:chests/simple_dungeon");
            assertEquals(net.minecraft.world.item.Items.f_42446_, loot.get(0).m_41720_()); // the table's own roll
            assertEquals(Items.GLIMMERITE.get(), loot.get(1).m_41720_());
            assertTrue(loot.get(1).m_41613_() >= 1 && loot.get(1).m_41613_() <= 3);
            // a trinket core, or nothing when its count rolls 0
            if (loot.size() > 2) assertEquals(Items.TRINKET_CORE.get(), loot.get(2).m_41720_());
            sizes.add(loot.size());
        }
        assertEquals(Set.of(2, 3), sizes);
        // a table the modifier doesn't name keeps its own loot
        assertEquals(List.of("2 bronze_ingot", "1 forge_fuel_tier1"),
            roll(host, "gahoodrpg:hordes/tier1_difficulty1_location0").stream().map(ItemStack::toString).toList());
    }

    /** A chest's loot as the game rolls it: the table from the server's loot data, with the level's params. */
    private static List<ItemStack> roll(GameHost host, String table) {
        LootParams params = new LootParams.Builder(host.overworld).m_287235_(LootContextParamSet.m_165477_().m_81405_());
        return host.server.m_278653_().m_278676_(new ResourceLocation(table)).m_287195_(params);
    }

    @Test
    void aRodReeledInOnABiteCatchesTheFishOfItsBiomeAndEachOfTheSevenFishIsCaughtSomewhere() {
        GameHost host = Arena.at(7950, 7400);
        Holder<Biome> before = host.overworld.m_204166_(host.player.m_20183_());
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(net.minecraft.world.item.Items.f_42523_));
        try {
            // water in no tagged biome: the fishing table's own catch, which wears the rod
            assertEquals(List.of(net.minecraft.world.item.Items.f_42526_), fish(host, InteractionHand.MAIN_HAND));
            assertEquals(1, host.player.m_21120_(InteractionHand.MAIN_HAND).m_41773_());
            Map<String, Set<Item>> fishByBiome = Map.of(
                "plains", Set.of(Items.SUNFISH.get(), Items.DAZZLEMINNOW.get()),
                "desert", Set.of(Items.BLAZEFIN.get(), Items.ZULKOI.get()),
                "jungle", Set.of(Items.LEAFSCALE.get()),
                "dark_forest", Set.of(Items.BLOODFIN.get()),
                "snowy_plains", Set.of(Items.SHIMMERFISH.get()));
            Set<Item> caught = new HashSet<>();
            Registry<Biome> biomes = host.server.m_206579_().m_175515_(Registries.f_256952_);
            fishByBiome.forEach((biome, fish) -> {
                host.overworld.setBiome(biomes.m_203636_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(biome))).orElseThrow());
                // the rod's entry for the biome's tag replaces the catch with one of that table's fish
                for (int cast = 0; cast < 20 && !caught.containsAll(fish); cast++) {
                    List<Item> catchOfCast = fish(host, InteractionHand.MAIN_HAND);
                    assertEquals(1, catchOfCast.size());
                    assertTrue(fish.contains(catchOfCast.get(0)), biome + ": " + catchOfCast);
                    caught.addAll(catchOfCast);
                }
            });
            assertEquals(7, caught.size());
            // a rod in the off hand: the main hand's item has no entry, so the catch stays
            host.player.m_21008_(InteractionHand.OFF_HAND, host.player.m_21120_(InteractionHand.MAIN_HAND));
            host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(net.minecraft.world.item.Items.f_42415_));
            assertEquals(List.of(net.minecraft.world.item.Items.f_42526_), fish(host, InteractionHand.OFF_HAND));
        } finally {
            host.overworld.setBiome(before);
            Arena.cleanUp();
        }
    }

    /** Uses the rod in the hand to cast, waits for a bite and uses it again to reel in; what landed. */
    private static List<Item> fish(GameHost host, InteractionHand hand) {
        host.useItem(hand);
        FishingHook hook = host.player.f_36083_;
        assertTrue(Arena.tickUntil(hook::isBiting, 800));
        host.useItem(hand);
        assertNull(host.player.f_36083_);
        List<ItemEntity> landed = Arena.spawned(ItemEntity.class);
        List<Item> caught = landed.stream().map(e -> e.m_32055_().m_41720_()).toList();
        landed.forEach(ItemEntity::m_146870_);
        return caught;
    }
}
