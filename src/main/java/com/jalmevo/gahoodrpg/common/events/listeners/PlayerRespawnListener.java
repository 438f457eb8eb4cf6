/*
 * Restores server-side state after a respawn. The equipment cache is loaded from the player, each
 * usable spell's onPlayerRespawn runs, and then ClientSync with all() sends the data to the
 * client. Sync comes last, so the client gets the state after both the cache load and the spell
 * hooks.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerRespawnListener extends EventListenerBase<PlayerEvent.PlayerRespawnEvent>
{
    public PlayerRespawnListener(PlayerEvent.PlayerRespawnEvent event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        // Anything other than a ServerPlayer returns here, so nothing is loaded or synced.
        if(!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;
        loadEquipmentCache(serverPlayer);
        RoleUtils.getUsableSpells(serverPlayer).forEach(spell -> spell.onPlayerRespawn(serverPlayer));
        new ClientSync.Builder(serverPlayer).all().sync();
    }

    /**
     * Loads the ServerPlayerCapability equipment cache from the player's current state.
     */
    private void loadEquipmentCache(ServerPlayer player)
    {
        ServerPlayerCapability serverCaps = Capabilities.serverPlayer(player);
        serverCaps.getEquipmentCache().load(player);
    }
}
