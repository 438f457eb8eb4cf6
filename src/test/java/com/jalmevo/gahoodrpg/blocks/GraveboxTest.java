/*
 * Plays out a player's deaths around a gravebox. The player sets one down from the hand onto a
 * tin-ore floor, dies to a large damage amount, respawns and uses the box to get the items back.
 * The player's gravebox data from Capabilities records the position of the one box the player
 * owns. clearBox clears that position, removes the test blocks and runs Play.leave, so the next
 * test can place a box again. Chat messages come back as their translation keys and are matched as
 * such.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.items.Items;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The gravebox keeps a dead player's items and gives them back to its owner only. */
class GraveboxTest {

    private static List<String> messages(GameHost host) {
        // Turns each message component the player received into its string, so a test can look for
        // a key with contains.
        return host.player.getReceivedMessages().stream().map(Component::getString).toList();
    }

    private static void die(GameHost host) {
        // Deals 10,000 damage from a source taken from the player's level, far beyond full health,
        // so one call kills the player.
        host.player.m_6469_(host.player.m_9236_().m_269111_().m_269548_(), 10_000f);
    }

    private static void hold(GameHost host, ItemStack stack) {
        Inventory inventory = host.player.m_150109_();
        // Puts the stack into the inventory slot indexed by f_35977_. That is the slot useItemOn
        // then uses, as the gravebox placement below shows.
        inventory.m_6836_(inventory.f_35977_, stack);
    }

    private static void clearBox(GameHost host, BlockPos... blocks) {
        // The owner's box position is cleared here and again in Play.leave, so the next test
        // starts as a player with no box.
        Capabilities.serverPlayer(host.player).getGraveboxData().setBoxPos(null);
        for (BlockPos pos : blocks) Play.remove(host.overworld, pos);
        Play.leave(host);
    }

    @Test
    void graveboxKeepsTheDeadPlayersItemsAndGivesThemBackToItsOwner() {
        GameHost host = Play.fresh();
        BlockPos floor = new BlockPos(5040, 63, 0);
        // The box goes on the block above the floor, where using the gravebox item on the floor's
        // top face places it.
        BlockPos box = floor.m_7494_();
        Play.place(host.overworld, floor, Blocks.TIN_ORE.get());
        try {
            hold(host, new ItemStack(Items.GRAVEBOX.get()));
            host.useItemOn(floor, Direction.UP);
            assertTrue(host.overworld.m_8055_(box).m_60713_(Blocks.GRAVEBOX.get()));
            // Slots 3 and 4 hold what the death must keep: five tin ingots and a sword.
            host.player.m_150109_().m_6836_(3, new ItemStack(Items.TIN_INGOT.get(), 5));
            host.player.m_150109_().m_6836_(4, new ItemStack(Items.BRONZE_SWORD_OF_THE_FIELDS.get()));

            die(host);
            // Right after the death the inventory is empty; everything left the player.
            assertTrue(host.player.m_150109_().m_7983_());
            host.respawn();
            host.useItemOn(box, Direction.UP);
            Inventory inventory = host.player.m_150109_();
            // Tin is summed over all main slots because the returned items may land in any slot.
            assertEquals(5, inventory.f_35974_.stream().filter(s -> s.m_150930_(Items.TIN_INGOT.get())).mapToInt(ItemStack::m_41613_).sum());
            assertTrue(inventory.f_35974_.stream().anyMatch(s -> s.m_150930_(Items.BRONZE_SWORD_OF_THE_FIELDS.get())));
            // A second use finds nothing left and sends the empty message.
            host.useItemOn(box, Direction.UP);
            assertTrue(messages(host).contains("message.gahoodrpg.gravebox.empty"));

            // breaking the box frees the player to set down another
            host.breakBlock(box);
            assertNull(Capabilities.serverPlayer(host.player).getGraveboxData().getBoxPos());
        } finally {
            clearBox(host, floor, box);
        }
    }

    @Test
    void oneBoxAtATimeOthersBoxesStayShutAndTheCacheHoldsSixDeaths() {
        GameHost host = Play.fresh();
        BlockPos floor = new BlockPos(5044, 63, 0);
        BlockPos box = floor.m_7494_();
        BlockPos foreign = new BlockPos(5046, 64, 0);
        Play.place(host.overworld, floor, Blocks.TIN_ORE.get());
        Play.place(host.overworld, foreign, Blocks.GRAVEBOX.get()); // set by no player: nobody owns it
        try {
            // Two boxes are held, so the second use tries to place another box while the first one
            // stands.
            hold(host, new ItemStack(Items.GRAVEBOX.get(), 2));
            host.useItemOn(floor, Direction.UP);
            host.useItemOn(box, Direction.UP);
            assertTrue(messages(host).contains("message.gahoodrpg.gravebox.one_at_a_time"));
            // The refused placement sets no block above the box, and the held stack keeps one of
            // its two.
            assertTrue(host.overworld.m_8055_(box.m_7494_()).m_60795_());
            assertEquals(1, host.player.m_150109_().m_8020_(host.player.m_150109_().f_35977_).m_41613_());

            // Death n carries n tin ingots in slot 0, so a stack's size tells which death it came
            // from. Deaths 1 to 6 fill the cache, and the player stays dead after the seventh
            // until the respawn below.
            for (int death = 1; death <= 7; death++) {
                host.player.m_150109_().m_6836_(0, new ItemStack(Items.TIN_INGOT.get(), death));
                die(host);
                if (death <= 6) host.respawn();
            }
            // the seventh death finds the cache full: the items stay on the player
            assertTrue(messages(host).contains("message.gahoodrpg.gravebox.full"));
            // The seventh death's seven ingots are still in slot 0.
            assertEquals(7, host.player.m_150109_().m_8020_(0).m_41613_());
            host.respawn();

            host.useItemOn(foreign, Direction.UP);
            assertTrue(messages(host).contains("message.gahoodrpg.gravebox.incorrect_owner"));
            // The unowned box gives nothing, so the inventory stays empty.
            assertTrue(host.player.m_150109_().m_7983_());
            // the owner's own box hands back the oldest death first
            host.useItemOn(box, Direction.UP);
            // One ingot comes back: the first death's stack, the oldest in the cache.
            assertEquals(1, host.player.m_150109_().m_8020_(0).m_41613_());
        } finally {
            clearBox(host, floor, box, foreign);
        }
    }
}
