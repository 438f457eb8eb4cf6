/*
 * Gives typed access to the common, client-only and server-only data objects Forge attaches to
 * players, and builds the CapabilityHolder lists that attach them. When a player entity is
 * replaced, restorePlayerCapabilities copies each listed capability from the old entity to the new
 * one through an NBT round trip.
 */
package com.jalmevo.gahoodrpg.common.capabilities;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

public class Capabilities {

    /**
     * Each anonymous CapabilityToken subclass carries its generic type, which
     * CapabilityManager.get uses to resolve the matching capability handle.
     */
    private static final Capability<CommonPlayerCapability> COMMON_PLAYER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });
    private static final Capability<ClientPlayerCapability> CLIENT_PLAYER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });
    private static final Capability<ServerPlayerCapability> SERVER_PLAYER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });

    private Capabilities() {}

    /**
     * Returns the attached instance, or the default when the player is null or lacks it; the
     * default is built on every call and is not attached to the player, so changes to it are lost.
     */
    public static CommonPlayerCapability commonPlayer(@Nullable Player player) {
        return getPlayerCapability(player, COMMON_PLAYER_CAPABILITY, new CommonPlayerCapability());
    }

    public static ClientPlayerCapability clientPlayer(Player player) {
        return getPlayerCapability(player, CLIENT_PLAYER_CAPABILITY, new ClientPlayerCapability());
    }

    public static ServerPlayerCapability serverPlayer(ServerPlayer player) {
        return getPlayerCapability(player, SERVER_PLAYER_CAPABILITY, new ServerPlayerCapability());
    }

    /**
     * Each call builds new holders; the server list pairs common data with server-only data, and
     * the client list below pairs it with client-only data.
     */
    public static List<CapabilityHolder<?>> getServerPlayerCapabilities() {
        return Lists.newArrayList(
            new CapabilityHolder<>(COMMON_PLAYER_CAPABILITY, CommonPlayerCapability::new),
            new CapabilityHolder<>(SERVER_PLAYER_CAPABILITY, ServerPlayerCapability::new)
        );
    }

    public static List<CapabilityHolder<?>> getClientPlayerCapabilities() {
        return Lists.newArrayList(
            new CapabilityHolder<>(COMMON_PLAYER_CAPABILITY, CommonPlayerCapability::new),
            new CapabilityHolder<>(CLIENT_PLAYER_CAPABILITY, ClientPlayerCapability::new)
        );
    }

    public static CapabilityHolder<?> getClientPlayerCapability() {
        return new CapabilityHolder<>(CLIENT_PLAYER_CAPABILITY, ClientPlayerCapability::new);
    }

    @SuppressWarnings("all")
    public static void restorePlayerCapabilities(
        Player original,
        Player newlyCreated,
        List<CapabilityHolder<?>> capabilityHolders
    ) {
        // The old entity's capabilities are revived so getCapability can read them, then
        // invalidated again after copying; without the revive, lookups on original come back empty
        // and nothing is copied.
        original.reviveCaps();
        capabilityHolders.forEach(c -> restoreCapability(original, newlyCreated, c.getDirectCapability()));
        original.invalidateCaps();
    }

    private static <T extends ICapability> void restoreCapability(
        Player original,
        Player current,
        Capability<T> capability
    ) {
        // Copies only when both entities carry the capability; serializing and then deserializing
        // gives the new entity its own state rather than a shared object.
        current.getCapability(capability).ifPresent(currentCap -> {
            original.getCapability(capability).ifPresent(originalCap -> {
                currentCap.deserializeNBT(originalCap.serializeNBT());
            });
        });
    }

    private static <T extends ICapability> T getPlayerCapability(
        @Nullable Player player,
        Capability<T> capability,
        T defaultCapability
    ) {
        return Optional.ofNullable(player)
            .map(p -> p.getCapability(capability).orElse(defaultCapability)).orElse(defaultCapability);
    }
}
