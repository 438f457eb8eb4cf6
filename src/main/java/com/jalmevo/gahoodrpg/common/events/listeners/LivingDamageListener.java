/*
 * Sends a damage record to a player's client whenever damage is dealt whose source m_7639_ entity
 * is that server player and the player has a current role. The record packs the player's display
 * string, role id, the server's m_129921_ tick value and the damage amount into a DpsEvent inside
 * a ClientPlayerDamage message.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.combat.dps.DpsEvent;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientPlayerDamage;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class LivingDamageListener extends EventListenerBase<LivingDamageEvent> {

    public LivingDamageListener(LivingDamageEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        Entity source = event.getSource().m_7639_();
        if (source instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer)source;
            Optional<UUID> roleId = Capabilities.commonPlayer(player).getCurrentRoleId();
            // Players without a role send nothing.
            if (roleId.isEmpty()) { return; }
            Optional<MinecraftServer> server = Optional.ofNullable(player.m_20194_());
            String playerName = player.m_7755_().getString();
            // orElseThrow raises NoSuchElementException if m_20194_ returned null, so no message
            // goes out in that case.
            Integer ticks = server.map(MinecraftServer::m_129921_).orElseThrow();
            DpsEvent dpsEvent = new DpsEvent(playerName, roleId.get(), ticks, event.getAmount());
            NetworkChannel.sendToClient(player, new ClientPlayerDamage.Message(dpsEvent));
        }
    }
}
