/*
 * Gives a starter kit on a player's first login. If the ServerPlayerCapability first-login flag is
 * set, five single-item stacks are added to the inventory, and then the flag is cleared.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;
import com.jalmevo.gahoodrpg.common.items.Items;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerLoggedInListener extends EventListenerBase<PlayerEvent.PlayerLoggedInEvent>
{
    public PlayerLoggedInListener(PlayerEvent.PlayerLoggedInEvent event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        // The unchecked cast throws ClassCastException if the event's entity is not a
        // ServerPlayer.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        ServerPlayerCapability serverPlayerCap = Capabilities.serverPlayer(player);
        if(serverPlayerCap.isFirstLogin()) {
            onPlayerFirstLogin(player);
        }
        // Cleared on every login, after the check. Clearing it before the check would skip the kit
        // even on the first login.
        serverPlayerCap.setFirstLogin(false);
    }

    private void onPlayerFirstLogin(ServerPlayer player)
    {
        // Two stacks are mod items and three are vanilla items, each added one at a time through
        // m_36054_.
        player.m_150109_().m_36054_(new ItemStack(Items.MASTERY_BOOK.get(), 1));
        player.m_150109_().m_36054_(new ItemStack(net.minecraft.world.item.Items.f_42420_, 1));
        player.m_150109_().m_36054_(new ItemStack(net.minecraft.world.item.Items.f_42740_, 1));
        player.m_150109_().m_36054_(new ItemStack(net.minecraft.world.item.Items.f_42411_, 1));
        player.m_150109_().m_36054_(new ItemStack(Items.WOODEN_WAND.get(), 1));
    }

}
