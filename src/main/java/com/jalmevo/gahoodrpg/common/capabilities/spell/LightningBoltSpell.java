/*
 * Implements a leveling, cooldown-gated projectile spell that spawns a GahLightningBolt. The bolt
 * is aimed at the first entity or block found within 15 blocks. Spell points raise its magic
 * damage and magic coefficient and shorten the cooldown, and it deals no power damage. A
 * successful shot resets the cooldown, syncs the new state to the client and swings the player's
 * arm. The NBT keeps the level data and the cooldown data in separate nested tags.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * ILevelingGahSpell and ICooldownGahSpell both provide default serializeNBT and deserializeNBT
 * methods. The language therefore requires this class to override both methods and choose how to
 * combine them.
 */
public class LightningBoltSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<GahLightningBolt> {

    public static final UUID ID = UUID.fromString("6384ce6f-d529-424a-b486-443947b524cd");

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("lightning_bolt").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("lightning_bolt").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.lightning_bolt_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.lightning_bolt_spell.description"));
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // The delay starts at secondsToTicks(8) and drops by secondsToTicks(0.2f) for each spell
        // point. For example, 5 points subtract five times the 0.2-second amount.
        return TimeUtils.secondsToTicks(8) - TimeUtils.secondsToTicks(0.2f) * getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        // The field is assigned before updateCooldown, because the delay is computed from
        // getSpellPoints.
        this.spellPoints = spellPoints;
        updateCooldown();
    }

    @Override
    public float getProjectilePowerDamage(Player player) {
        return 0f;
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return 0f;
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        // Magic damage grows by 0.5 per point and the coefficient by 0.25. For example, 4 points
        // give damage 2 + 2 = 4 and a coefficient of 1 + 1 = 2.
        return 2f + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 1f + 0.25f * getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // Firing is allowed only when the Cooldown check passes for this player.
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        // An entity hit makes the bolt track that entity; otherwise the bolt targets the hit block
        // position.
        final SpellTargetSetter<GahLightningBolt> targetSetter = (bolt, hit) -> {
            if (hit.left().isPresent()) {
                bolt.setTarget(hit.left().get());
            } else if (hit.right().isPresent()) {
                bolt.setTargetBlock(hit.right().get());
            }
        };
        // The shot counts as a success only if a target was found within 15 blocks and the world
        // accepted the bolt.
        return shootTargetedProjectile(
            () -> new GahLightningBolt(player, player.m_9236_()),
            targetSetter, player, 15
        ).isPresent();
    }

    @Override
    @NotNull
    public EntityType<GahLightningBolt> getEntityType() {
        return ProjectileEntityRegistry.GAH_LIGHTNING_BOLT.get();
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        // The cooldown is reset only after a successful spawn, then synced, so the client sees the
        // new cooldown state.
        getCooldown().reset(player);
        syncToClient(player, ID);
        EntityUtils.swing(player);
    }

    @Override
    public CompoundTag serializeNBT() {
        // The resulting layout is {level: {spellPoints}, cooldown: {cooldown: {...}}}, because the
        // cooldown default already wraps its data in a "cooldown" key.
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // The level is loaded before the cooldown because the cooldown default then calls
        // updateCooldown. That call computes the delay from spell points, which must already be
        // restored.
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }
}
