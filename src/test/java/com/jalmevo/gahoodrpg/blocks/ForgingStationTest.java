/*
 * Drives a forging station through the shared test host as a player would. Each test places the
 * block, opens its menu by using it, moves stacks into slots with Play.put and advances the server
 * one or more ticks at a time. It then reads slot contents, the menu's data and the block's state.
 * Each test starts from Play.fresh and ends in a finally block that runs Play.leave and
 * Play.remove, so the shared player and world are put back even when an assertion fails. The
 * second test also checks the host's report for a recipe file that failed to load.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.menus.ForgingStationMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The forging station smelts a forging recipe with fuel over ticks. */
class ForgingStationTest {

    /**
     * Reads a boolean property from the block state at pos. The station sets it while a cook burns
     * fuel, so the tests use it to tell a running cook from an idle one.
     */
    private static boolean lit(GameHost host, BlockPos pos) {
        return host.overworld.m_8055_(pos).m_61143_(BlockStateProperties.f_61443_);
    }

    @Test
    void forgingStationSmeltsTheRecipeInFiveSecondsOnThreeFuel() {
        GameHost host = Play.fresh();
        // Each test uses its own x coordinate, so Play.remove, which clears dropped items only one
        // block around pos, touches nothing of another test.
        BlockPos pos = new BlockPos(5010, 64, 0);
        Play.place(host.overworld, pos, Blocks.FORGING_STATION.get());
        host.player.m_6021_(pos.m_123341_() + 0.5, 64, 2.5); // beside the station, where its menu stays valid
        try {
            host.useItemOn(pos, Direction.UP);
            ForgingStationMenu menu = assertInstanceOf(ForgingStationMenu.class, host.player.f_36096_);
            // Tin and lead go into input slots 0 and 3 here and into slots 1 and 2 in the next
            // test; the same bronze recipe matches both ways.
            Play.put(host, 0, Items.TIN_INGOT.get(), 1);
            Play.put(host, 3, Items.LEAD_INGOT.get(), 1);
            Play.put(host, ForgingStationMenu.FUEL_SLOT, Items.FORGE_FUEL_TIER1.get(), 3);

            host.tick(1); // lights up: one of each input and one fuel go in
            assertTrue(lit(host, pos));
            assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
            // Three fuel items minus the one taken on the first tick leaves 2.
            assertEquals(2, menu.m_38853_(ForgingStationMenu.FUEL_SLOT).m_7993_().m_41613_());
            host.tick(99); // 5 s of cooking on 2 s a fuel item
            // After 1 + 99 = 100 ticks the fuel slot is empty: with each item lasting 40 ticks,
            // the other two were drawn before tick 100.
            assertEquals(0, menu.m_38853_(ForgingStationMenu.FUEL_SLOT).m_7993_().m_41613_());
            // The result slot is still empty after 100 ticks; the ingots only appear one tick
            // later.
            assertTrue(menu.m_38853_(ForgingStationMenu.RESULT_SLOT).m_7993_().m_41619_());
            host.tick(1);
            assertEquals(Items.BRONZE_INGOT.get(), menu.m_38853_(ForgingStationMenu.RESULT_SLOT).m_7993_().m_41720_());
            // One tin and one lead make two bronze ingots.
            assertEquals(2, menu.m_38853_(ForgingStationMenu.RESULT_SLOT).m_7993_().m_41613_());
            // With no inputs left, the station goes dark on the same tick it delivers.
            assertFalse(lit(host, pos));

            // One click on the result slot moves the whole stack of two off it.
            host.clickSlot(ForgingStationMenu.RESULT_SLOT, 0, ClickType.PICKUP);
            assertEquals(2, menu.m_142621_().m_41613_());
        } finally {
            Play.leave(host);
            Play.remove(host.overworld, pos);
        }
    }

    @Test
    void wrongFuelNeverLightsRunningOutOfFuelPausesTheCookAndBadFilesReportTheirError() {
        GameHost host = Play.fresh();
        BlockPos pos = new BlockPos(5012, 64, 0);
        Play.place(host.overworld, pos, Blocks.FORGING_STATION.get());
        host.player.m_6021_(pos.m_123341_() + 0.5, 64, 2.5); // beside the station, where its menu stays valid
        try {
            host.useItemOn(pos, Direction.UP);
            ForgingStationMenu menu = (ForgingStationMenu) host.player.f_36096_;
            // The same recipe, now with its inputs in slots 1 and 2.
            Play.put(host, 1, Items.TIN_INGOT.get(), 1);
            Play.put(host, 2, Items.LEAD_INGOT.get(), 1);
            // fuel of another tier than the recipe names
            Play.put(host, ForgingStationMenu.FUEL_SLOT, Items.FORGE_FUEL_TIER2.get(), 1);
            // Five ticks would be enough to light the station. It stays dark, and slot 1 still
            // holds its tin.
            host.tick(5);
            assertFalse(lit(host, pos));
            assertEquals(1, menu.m_38853_(1).m_7993_().m_41613_());

            // The wrong fuel is picked up, then cleared from the menu the same way Play.leave
            // clears it, so the next Play.put starts with nothing carried.
            host.clickSlot(ForgingStationMenu.FUEL_SLOT, 0, ClickType.PICKUP);
            host.player.f_36096_.m_142503_(net.minecraft.world.item.ItemStack.f_41583_);
            Play.put(host, ForgingStationMenu.FUEL_SLOT, Items.FORGE_FUEL_TIER1.get(), 1);
            host.tick(41); // one fuel item lasts 40 ticks, then the cook stops where it is
            assertFalse(lit(host, pos));
            // Data index 3 reads 40, the number of ticks the single fuel item burned. Progress is
            // kept when fuel runs out, not reset.
            assertEquals(40, menu.getData(3));
            // After 41 ticks the cook is paused with 40 ticks done, so no result exists yet.
            assertTrue(menu.m_38853_(ForgingStationMenu.RESULT_SLOT).m_7993_().m_41619_());
            // new fuel resumes the cook without taking the inputs set out for the next one
            Play.put(host, 1, Items.TIN_INGOT.get(), 1);
            Play.put(host, 2, Items.LEAD_INGOT.get(), 1);
            Play.put(host, ForgingStationMenu.FUEL_SLOT, Items.FORGE_FUEL_TIER1.get(), 1);
            host.tick(1);
            assertTrue(lit(host, pos));
            // Slot 1 still holds its tin because the paused cook already took its inputs. It
            // resumes on the new fuel alone.
            assertEquals(1, menu.m_38853_(1).m_7993_().m_41613_());
            // walking away from the station closes its menu
            host.player.m_6021_(pos.m_123341_() + 0.5, 64, 12.5);
            // At z 12.5 the player is ten blocks farther than the spot where the menu stays valid.
            // One tick is enough for the host to close the menu.
            host.tick(1);
            assertNull(host.player.f_36096_);
        } finally {
            Play.leave(host);
            Play.remove(host.overworld, pos);
        }
        // The report holds the error for a recipe file with too many ingredients. On failure, the
        // full report text is the assertion message, so a mismatch shows what was logged instead.
        assertTrue(host.report.contains("Parsing error loading recipe gahoodrpg:test_bad_forging: "
            + "Too many ingredients for shapeless recipe. The maximum is 4"), host.report.toString());
    }
}
