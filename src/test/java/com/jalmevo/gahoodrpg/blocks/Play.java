package com.jalmevo.gahoodrpg.blocks;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import standin.GameHost;

/** What the block tests do as the player: a clean start, blocks placed, stacks moved into menu slots. */
final class Play {

    private Play() {}

    /** The shared host with the player respawned and reset, at full health, in the overworld, with nothing held and no menu open. */
    static GameHost fresh() {
        GameHost host = TestHost.get();
        // a player another test left dead (even with his health given back) dies no more: start from a respawn
        host.respawn();
        host.run("/gahoodrpg reset all Player");
        leave(host);
        return host;
    }

    /** Puts back what a test changed on the player: menu, inventory, health, position, level. */
    static void leave(GameHost host) {
        if (host.player.f_36096_ != null) host.player.f_36096_.m_142503_(ItemStack.f_41583_);
        host.player.m_6915_();
        host.player.m_150109_().m_6211_();
        host.player.m_20260_(false);
        host.player.setCreative(false);
        host.player.m_21153_(host.player.m_21233_());
        if (host.player.m_9236_() != host.overworld) {
            host.player.m_264318_(host.overworld, 0, 64, 0, java.util.Set.of(), 0, 0);
        }
        host.player.m_6021_(0, 64, 0);
        Capabilities.serverPlayer(host.player).getGraveboxData().setBoxPos(null);
    }

    static void place(ServerLevel level, BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    /** Takes the block away, with whatever it dropped. */
    static void remove(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).forEach(ItemEntity::m_146870_);
    }

    /** The player takes the stack from the last hotbar slot and drops it all into the menu slot. */
    static void put(GameHost host, int menuSlot, ItemStack stack) {
        AbstractContainerMenu menu = host.player.f_36096_;
        host.player.m_150109_().m_6836_(8, stack);
        host.clickSlot(menu.f_38839_.size() - 1, 0, ClickType.PICKUP);
        host.clickSlot(menuSlot, 0, ClickType.PICKUP);
    }

    static void put(GameHost host, int menuSlot, Item item, int count) {
        put(host, menuSlot, new ItemStack(item, count));
    }
}
