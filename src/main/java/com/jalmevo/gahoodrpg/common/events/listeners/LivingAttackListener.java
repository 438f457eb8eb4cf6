/*
 * Cancels attacks between two server players when either one has PvP turned off in its
 * server-player capability.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class LivingAttackListener extends EventListenerBase<LivingAttackEvent> {

    public LivingAttackListener(LivingAttackEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        Entity attacker = event.getSource().m_7639_();
        LivingEntity target = event.getEntity();
        // Attacks where the m_7639_ entity or the target is not a ServerPlayer, including a null
        // entity, are left alone.
        if (!(attacker instanceof ServerPlayer) || !(target instanceof ServerPlayer)) { return; }
        ServerPlayer attackingPlayer = (ServerPlayer)attacker;
        ServerPlayer targetPlayer = (ServerPlayer)target;
        // The flag is set in both directions, so when both players have PvP enabled the event ends
        // up uncanceled.
        event.setCanceled(isPvpDisabled(attackingPlayer) || isPvpDisabled(targetPlayer));
    }

    private boolean isPvpDisabled(ServerPlayer player) {
        return !Capabilities.serverPlayer(player).isPvpEnabled();
    }
}
