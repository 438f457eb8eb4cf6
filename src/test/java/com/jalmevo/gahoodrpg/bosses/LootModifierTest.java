package com.jalmevo.gahoodrpg.bosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.items.Items;

import java.util.List;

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
    void chosenTablesGetTheExtraLootOthersStayAsRolled() {
        GameHost host = TestHost.get();
        // the modifier JSON of the test datapack was read at start through the codec the mod registered
        for (int roll = 0; roll < 20; roll++) {
            List<ItemStack> loot = roll(host, "chests/j7_dungeon");
            assertEquals(3, loot.size());
            assertEquals(net.minecraft.world.item.Items.f_42415_, loot.get(0).m_41720_());
            assertEquals(Items.GLIMMERITE.get(), loot.get(1).m_41720_());
            assertEquals(2, loot.get(1).m_41613_());
            assertEquals(Items.CARNELIAN.get(), loot.get(2).m_41720_());
            assertTrue(loot.get(2).m_41613_() >= 1 && loot.get(2).m_41613_() <= 3);
        }
        // a table the modifier doesn't name keeps its own loot
        List<ItemStack> cellar = roll(host, "chests/j7_cellar");
        assertEquals(1, cellar.size());
        assertEquals(net.minecraft.world.item.Items.f_42415_, cellar.get(0).m_41720_());
    }

    /** A chest's loot as the game rolls it: the table from the server's loot data, with the level's params. */
    private static List<ItemStack> roll(GameHost host, String table) {
        LootParams params = new LootParams.Builder(host.overworld).m_287235_(LootContextParamSet.m_165477_().m_81405_());
        return host.server.m_278653_().m_278676_(new ResourceLocation("gahoodrpg", table)).m_287195_(params);
    }

    @Test
    void aRodReeledInOnABiteInTheListedBiomeCatchesFromItsOwnTable() {
        GameHost host = Arena.at(7950, 7400);
        Holder<Biome> before = host.overworld.m_204166_(host.player.m_20183_());
        try {
            // plain water: the fishing table's own catch
            assertEquals(List.of(net.minecraft.world.item.Items.f_42616_), fish(host, net.minecraft.world.item.Items.f_42523_));
            // warm ocean (tagged j7_warm_waters): the rod's entry replaces the catch
            Registry<Biome> biomes = host.server.m_206579_().m_175515_(Registries.f_256952_);
            host.overworld.setBiome(biomes.m_203636_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", "warm_ocean"))).orElseThrow());
            assertEquals(List.of(Items.SUNFISH.get()), fish(host, net.minecraft.world.item.Items.f_42523_));
            // another rod has no entry: the catch stays
            assertEquals(List.of(net.minecraft.world.item.Items.f_42616_), fish(host, net.minecraft.world.item.Items.f_42415_));
        } finally {
            host.overworld.setBiome(before);
            Arena.cleanUp();
        }
    }

    /** Casts with the rod in hand (as the rod's use does), waits for a bite and reels in; what landed. */
    private static List<Item> fish(GameHost host, Item rod) {
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(rod));
        FishingHook hook = new FishingHook(host.player, host.overworld, 0, 0);
        host.overworld.m_7967_(hook);
        assertTrue(Arena.tickUntil(hook::isBiting, 800));
        assertEquals(1, hook.m_37156_(host.player.m_21120_(InteractionHand.MAIN_HAND)));
        List<ItemEntity> landed = Arena.spawned(ItemEntity.class);
        List<Item> caught = landed.stream().map(e -> e.m_32055_().m_41720_()).toList();
        landed.forEach(ItemEntity::m_146870_);
        return caught;
    }
}
