/*
 * Drives the stat injection station through the menu the host player opens on it. A phoenix
 * helmet's stats are first extracted into an empty injector. The filled injector is then shown to
 * give nothing with a chestplate, and finally injects those stats into a bronze helmet. The steps
 * must run in this order, because the injector taken from the result slot in the first step is the
 * input of the later ones. The finally block runs Play.leave and removes the placed station even
 * when an assertion fails.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.menus.StatInjectionStationMenu;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The stat injection station moves stats from one piece of gear to another of the same slot. */
class StatInjectionStationTest {

    /**
     * Slot indices are read from the menu class, so these puts and clicks follow the menu's own
     * layout.
     */
    private static final int INPUT = StatInjectionStationMenu.INPUT_SLOT;
    private static final int INJECTOR = StatInjectionStationMenu.INJECTION_SLOT;
    private static final int RESULT = StatInjectionStationMenu.RESULT_SLOT;

    @Test
    void statsAreExtractedIntoAnInjectorAndInjectedIntoGearOfTheSameSlotOnly() {
        GameHost host = Play.fresh();
        BlockPos pos = new BlockPos(5020, 64, 0);
        Play.place(host.overworld, pos, Blocks.STAT_INJECTION_STATION.get());
        try {
            // Using the station's top face is what opens the menu; the next line fails unless the
            // player's open container is the station's menu.
            host.useItemOn(pos, Direction.UP);
            StatInjectionStationMenu menu = assertInstanceOf(StatInjectionStationMenu.class, host.player.f_36096_);
            GahStats donorStats = ItemUtils.extractItemStats(new ItemStack(Items.PHOENIX_HELMET.get()));
            // The donor must carry stats, or the final equality could hold without any stats
            // having moved.
            assertNotEquals(GahStats.EMPTY, donorStats);

            // extract: the helmet and an empty injector give a filled injector, and both are used up
            Play.put(host, INPUT, Items.PHOENIX_HELMET.get(), 1);
            Play.put(host, INJECTOR, Items.STAT_INJECTOR_EMPTY.get(), 1);
            assertEquals(Items.STAT_INJECTOR.get(), menu.m_38853_(RESULT).m_7993_().m_41720_());
            // A PICKUP click on the result takes the filled injector onto the cursor, and that
            // take is what uses up both inputs, as the next asserts show.
            host.clickSlot(RESULT, 0, ClickType.PICKUP);
            // The carried injector is kept in a local stack before the next line replaces what the
            // cursor holds.
            ItemStack injector = menu.m_142621_().m_41777_();
            menu.m_142503_(ItemStack.f_41583_);
            assertTrue(menu.m_38853_(INPUT).m_7993_().m_41619_());
            assertTrue(menu.m_38853_(INJECTOR).m_7993_().m_41619_());

            // a chestplate is not a head piece: nothing
            Play.put(host, INJECTOR, injector.m_41777_());
            Play.put(host, INPUT, Items.BRONZE_CHESTPLATE.get(), 1);
            // The injector holds head-piece stats, so a chestplate in the input leaves the result
            // empty.
            assertTrue(menu.m_38853_(RESULT).m_7993_().m_41619_());
            // Picking the chestplate out and dropping the carried stack leaves only the injector
            // in place for the inject step.
            host.clickSlot(INPUT, 0, ClickType.PICKUP);
            menu.m_142503_(ItemStack.f_41583_);

            // inject: another helmet takes the phoenix helmet's stats
            Play.put(host, INPUT, Items.BRONZE_HELMET.get(), 1);
            // The result must be the bronze helmet itself, carrying exactly the donor's stats, not
            // a copy of the phoenix helmet.
            ItemStack injected = menu.m_38853_(RESULT).m_7993_();
            assertEquals(Items.BRONZE_HELMET.get(), injected.m_41720_());
            assertEquals(donorStats, ItemUtils.extractItemStats(injected));
        } finally {
            Play.leave(host);
            Play.remove(host.overworld, pos);
        }
    }
}
