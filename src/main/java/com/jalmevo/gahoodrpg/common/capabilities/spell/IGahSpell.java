/*
 * Defines the contract every spell implements. It covers display data (name, descriptions, icon,
 * overlay), combat stats, and a set of lifecycle and combat hooks. Each hook has a no-op, zero or
 * false default, so a spell overrides only the events it reacts to. Spell state travels as NBT:
 * syncToClient and syncToServer send whatever serializeNBT produces, tagged with the spell's ID.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSpellSync;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSpellSync;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

public interface IGahSpell extends INBTSerializable<CompoundTag> {

    Component getName();
    List<Component> getDescriptions();
    /**
     * Builds translatable keys numbered from 1. For example, prefix "a.b" with count 3 gives
     * "a.b.1", "a.b.2" and "a.b.3". A count of 0 or less gives an empty list.
     */
    default List<Component> loadDescriptions(String prefix, int numberOfDescriptions) {
        List<Component> descriptions = Lists.newArrayList();
        for (int i = 1; i <= numberOfDescriptions; ++i) {
            descriptions.add(Component.m_237115_(String.format("%s.%d", prefix, i)));
        }
        return descriptions;
    }
    ResourceLocation getIcon();
    ResourceLocation getOverlay();

    /**
     * By default every spell is usable; the leveling spells restrict this.
     */
    default boolean canUse() {
        return true;
    }
    GahStats getStats(Player player);

    default void onEnable(Player player) { }
    default void onDisable(Player player) { }
    default void onActivateSpell(Player player) { }
    default void onReleaseSpell(Player player) { }
    default void onJump(Player player) { }

    /**
     * The default adds zero extra damage to a direct attack.
     */
    default GahDamage onAttackEntity(ServerPlayer player, Entity target) { return GahDamage.ZERO; }
    /**
     * The default returns a present zero value, not an empty Optional.
     */
    default Optional<GahDamage> onEntityAttack(ServerPlayer player, Entity attacker, GahDamage totalDamageDealt) { return Optional.of(GahDamage.ZERO); }
    default GahDamage onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) { return GahDamage.ZERO; }
    default float onShieldBlock(ServerPlayer player, Entity attacker) { return 0f; }

    default void onTick(Player player) { }
    default void onDimensionChange(ServerPlayer player) { }
    default void onKillEntity(ServerPlayer player, LivingEntity deadEntity) { }
    default void onPlayerDeath(Player player, @Nullable Entity killer) { }
    default void onPlayerRespawn(ServerPlayer player) { }
    /**
     * The default returns false for every fall distance.
     */
    default boolean onPlayerFall(Player player, float distance) { return false; }
    default void onItemUse(Player player, ItemStack stack) { }

    /**
     * The default keeps whatever ammo was already chosen for the weapon.
     */
    default ItemStack findAmmo(ServerPlayer player, ItemStack weapon, ItemStack identifiedAmmo) {
        return identifiedAmmo;
    }

    /**
     * The packet carries the full serializeNBT output, so the client receives exactly what the
     * spell writes to NBT.
     */
    default void syncToClient(ServerPlayer player, UUID id) {
        NetworkChannel.sendToClient(player, new ClientSpellSync.Message(id, this.serializeNBT()));
    }

    /**
     * Mirrors syncToClient in the other direction, sending this spell's NBT to the server under
     * the given ID.
     */
    default void syncToServer(UUID id) {
        NetworkChannel.sendToServer(new ServerSpellSync.Message(id, this.serializeNBT()));
    }
}
