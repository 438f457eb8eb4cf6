package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.common.menus.GahArmorCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.menus.GahWeaponCraftingStationMenu;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The weapon, armour and trinket crafting stations and their recipe files. */
class CraftingStationTest {

    private static final int RESULT = 16;
    private static final int UPGRADE = 17;

    @Test
    void weaponStationCraftsAnUpgradedSwordFromItsFourHighRecipe() {
        GameHost host = Play.fresh();
        BlockPos pos = new BlockPos(5000, 64, 0);
        Play.place(host.overworld, pos, Blocks.GAH_WEAPON_CRAFTING_STATION.get());
        try {
            host.useItemOn(pos, Direction.UP);
            AbstractContainerMenu menu = assertInstanceOf(GahWeaponCraftingStationMenu.class, host.player.f_36096_);
            // three bronze ingots over a gem of the fields, down the second column of the 4x4 grid, two of each
            for (int slot : new int[] {1, 5, 9}) Play.put(host, slot, Items.BRONZE_INGOT.get(), 2);
            Play.put(host, 13, Items.GEM_OF_THE_FIELDS.get(), 2);
            // an upgradable recipe gives nothing until an upgrade lies in its slot
            assertTrue(menu.m_38853_(RESULT).m_7993_().m_41619_());
            Play.put(host, UPGRADE, Items.STRENGTH_UPGRADE_V1.get(), 1);
            ItemStack result = menu.m_38853_(RESULT).m_7993_();
            assertEquals(Items.BRONZE_SWORD_OF_THE_FIELDS.get(), result.m_41720_());
            float base = ItemUtils.extractItemStats(new ItemStack(Items.BRONZE_SWORD_OF_THE_FIELDS.get())).strength();
            assertEquals(base + 1f, ItemUtils.extractItemStats(result).strength(), 1e-4);

            host.clickSlot(RESULT, 0, ClickType.PICKUP);
            assertEquals(Items.BRONZE_SWORD_OF_THE_FIELDS.get(), menu.m_142621_().m_41720_());
            for (int slot : new int[] {1, 5, 9, 13}) assertEquals(1, menu.m_38853_(slot).m_7993_().m_41613_());
            assertTrue(menu.m_38853_(UPGRADE).m_7993_().m_41619_());
            // what is left matches again, but without an upgrade there is no result
            assertTrue(menu.m_38853_(RESULT).m_7993_().m_41619_());
        } finally {
            Play.leave(host);
            Play.remove(host.overworld, pos);
        }
    }

    @Test
    void plainRecipesRefuseUpgradesTrinketsTakeStatsWrongPatternsGiveNothingAndBadFilesReportTheirError() {
        GameHost host = Play.fresh();
        BlockPos armor = new BlockPos(5002, 64, 0);
        BlockPos trinket = new BlockPos(5004, 64, 0);
        Play.place(host.overworld, armor, Blocks.GAH_ARMOR_CRAFTING_STATION.get());
        Play.place(host.overworld, trinket, Blocks.GAH_TRINKET_CRAFTING_STATION.get());
        try {
            host.useItemOn(armor, Direction.UP);
            AbstractContainerMenu menu = assertInstanceOf(GahArmorCraftingStationMenu.class, host.player.f_36096_);
            // "BBB" / "B B" is a helmet; one ingot short is nothing
            for (int slot : new int[] {0, 1, 2, 4}) Play.put(host, slot, Items.BRONZE_INGOT.get(), 1);
            assertTrue(menu.m_38853_(RESULT).m_7993_().m_41619_());
            Play.put(host, 6, Items.BRONZE_INGOT.get(), 1);
            assertEquals(Items.BRONZE_HELMET.get(), menu.m_38853_(RESULT).m_7993_().m_41720_());
            // a recipe that is not upgradable gives its result only while the upgrade slot is empty
            Play.put(host, UPGRADE, Items.STRENGTH_UPGRADE_V1.get(), 1);
            assertTrue(menu.m_38853_(RESULT).m_7993_().m_41619_());
            Play.leave(host);
            Play.remove(host.overworld, armor); // the station drops what it held

            host.useItemOn(trinket, Direction.UP);
            menu = host.player.f_36096_;
            // " B " / "BCB" / " F ": a trinket core in bronze over a gem of the fields
            for (int slot : new int[] {1, 4, 6}) Play.put(host, slot, Items.BRONZE_INGOT.get(), 1);
            Play.put(host, 5, Items.TRINKET_CORE.get(), 1);
            Play.put(host, 9, Items.GEM_OF_THE_FIELDS.get(), 1);
            Play.put(host, UPGRADE, Items.DEXTERITY_UPGRADE_V1.get(), 1);
            ItemStack charm = menu.m_38853_(RESULT).m_7993_();
            GahTrinketItem charmItem = assertInstanceOf(GahTrinketItem.class, charm.m_41720_());
            assertEquals(1f, charmItem.extractAdditionalStats(charm).dexterity(), 1e-4);
        } finally {
            Play.leave(host);
            Play.remove(host.overworld, armor);
            Play.remove(host.overworld, trinket);
        }
        assertTrue(host.report.contains("Parsing error loading recipe gahoodrpg:test_bad_station: "
            + "Pattern references symbol 'X' but it's not defined in the key"), host.report.toString());
    }
}
