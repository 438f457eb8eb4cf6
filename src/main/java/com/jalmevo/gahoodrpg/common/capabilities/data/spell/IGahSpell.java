/*
 * Defines the contract every spell meets: display data, stats, and a set of event hooks. The hooks
 * default to doing nothing or returning a neutral value, so an implementation overrides only the
 * events it reacts to. It also provides helpers that build numbered description keys and push a
 * spell's serialized state to its player's client.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.capabilities.data.ICapabilityData;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSpellSync;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface IGahSpell extends ICapabilityData {
    Component getName();
    List<Component> getDescriptions();
    /**
     * Builds the keys prefix.1 through prefix.n. For example, prefix "x" with 3 gives x.1, x.2 and
     * x.3, and a count of 0 or less gives an empty list.
     */
    static List<Component> loadDescriptions(String prefix, int numberOfDescriptions) {
        final List<Component> descriptions = Lists.newArrayList();
        for (int i = 1; i <= numberOfDescriptions; ++i) {
            descriptions.add(Component.m_237115_(String.format("%s.%d", prefix, i)));
        }
        return descriptions;
    }
    ResourceLocation getIcon();
    ResourceLocation getOverlay();
    /**
     * True unless a sub-interface such as ILevelingGahSpell narrows it.
     */
    default boolean canUse() { return true; }
    GahStats getStats(Player player);
    default void onEnable(Player player) {}
    default void onDisable(Player player) {}
    default void onActivateSpell(Player player) {}
    default void onReleaseSpell(Player player) {}
    default void onJump(Player player) {}
    /**
     * The float-returning combat hooks all default to 0f.
     */
    default float onAttackEntity(ServerPlayer player, Entity target) { return 0f; }
    default float onEntityAttack(ServerPlayer player, Entity attacker, float totalDamageDealt) { return 0f; }
    default float onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) { return 0f; }
    default float onShieldBlock(ServerPlayer player, Entity attacker) { return 0f; }
    default void onTick(Player player) {}
    default void onDimensionChange(ServerPlayer player) {}
    default void onKillEntity(ServerPlayer player, LivingEntity deadEntity) {}
    default void onPlayerDeath(Player player, @Nullable Entity killer) {}
    default void onPlayerRespawn(ServerPlayer player) {}
    /**
     * Defaults to false for every fall.
     */
    default boolean onPlayerFall(Player player, float distance) { return false; }
    default void onItemUse(Player player, ItemStack stack) {}

    /**
     * Keeps the ammo already identified for the weapon unless an implementation substitutes
     * another stack.
     */
    default ItemStack findAmmo(ServerPlayer player, ItemStack weapon, ItemStack identifiedAmmo) {
        return identifiedAmmo;
    }

    /**
     * Uses the implementing class's serializeNBT, so the client receives the combined tag that
     * class builds, labelled with the given id.
     */
    default void sync(ServerPlayer player, UUID id) {
        NetworkChannel.sendToClient(player, new ClientSpellSync.Message(id, this.serializeNBT()));
    }
}
