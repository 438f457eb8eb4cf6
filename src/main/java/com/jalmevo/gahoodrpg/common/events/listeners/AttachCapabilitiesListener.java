/*
 * Attaches the mod's capabilities to each player entity as it is created. When
 * player.m_9236_().f_46443_ is true the client list is used, otherwise the server list is used.
 * Every holder not already present on the player is then registered under its own key.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CapabilityHolder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class AttachCapabilitiesListener extends EventListenerBase<AttachCapabilitiesEvent<Entity>> {

    public AttachCapabilitiesListener(AttachCapabilitiesEvent<Entity> event) {
        super(event);
    }

    @Override
    public void onEvent() {
        if (!(event.getObject() instanceof Player player)) {
            return;
        }
        List<CapabilityHolder<?>> capabilities;
        if (player.m_9236_().f_46443_) {
            capabilities = Capabilities.getClientPlayerCapabilities();
        } else {
            capabilities = Capabilities.getServerPlayerCapabilities();
        }
        // Holders whose direct capability the player already exposes are skipped, so a capability
        // attached earlier is not attached twice.
        capabilities.stream()
            .filter(c -> !player.getCapability(c.getDirectCapability()).isPresent())
            .forEach(this::addCapability);
            
    }

    private void addCapability(CapabilityHolder<?> capabilityHolder) {
        // The key is built from the lowercased simple class name of the capability object; for
        // example, a class named StatsData gives gahoodrpg:properties.statsdata. Keys therefore
        // stay distinct only while those class names differ.
        final String capabilityName = capabilityHolder.getCapabilityObject().getClass().getSimpleName().toLowerCase();
        final ResourceLocation resourceLocation = new ResourceLocation(
            "gahoodrpg",
            String.format("properties.%s", capabilityName)
        );
        event.addCapability(resourceLocation, capabilityHolder);
    }
}
