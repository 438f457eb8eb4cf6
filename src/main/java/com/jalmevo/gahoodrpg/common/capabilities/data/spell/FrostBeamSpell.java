/*
 * Implements a charged frost beam spell that levels with spell points and waits on a cooldown. On
 * the server, a press runs the inherited projectile flow. When the cooldown allows, shoot spawns a
 * row of FrostBlast entities and records their UUIDs, and onShootSuccess then plays the charge
 * sound, resets the cooldown and syncs. On the client, a press shows a charge progress bar, and a
 * release hides it and stops the charge sound. A release on the server discards whichever recorded
 * blasts still exist, clears the record, resets the cooldown again and syncs, so the UUID set is
 * the state shared between press and release.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBlast;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetProgressBar;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientStopSound;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class FrostBeamSpell
    implements ILevelingGahSpell, IProjectileGahSpell<FrostBlast>, ICooldownGahSpell {

    /**
     * GahSpells registers this spell under this key, and sync sends it to the client together with
     * the serialized data.
     */
    public static final UUID ID = UUID.fromString("4452aad8-4611-4558-9e5e-056f433163cf");
    /**
     * Number of FrostBlast entities spawned per cast; each one gets a position index from 1 up to
     * this value.
     */
    private static final int FROST_BEAM_LENGTH = 15;

    private final Cooldown cooldown = new Cooldown();
    /**
     * UUIDs of the blasts spawned by the current cast. shoot fills the set and the server release
     * empties it. It is also written to NBT, so it travels with sync and with saves.
     */
    private final Set<UUID> frostBlasts = new HashSet<>();
    private int spellPoints = 0;


    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("frost_beam").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("frost_beam").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.frost_beam_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.frost_beam_spell.description"));
    }

    @Override
    public Cooldown getCooldown() {
        return this.cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // Starts from 20 seconds of ticks and drops by a quarter second's worth per spell point;
        // with 4 points that is 20 seconds minus four quarter-second steps. The cooldown only
        // picks up a changed value when updateCooldown runs, which here happens in onEnable and
        // deserializeNBT.
        return TimeUtils.secondsToTicks(20f) -
            TimeUtils.secondsToTicks(.25f) * this.getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return this.spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public float getProjectilePowerDamage() {
        return 0f;
    }

    @Override
    public float getProjectilePowerCoefficient() {
        return 0f;
    }

    @Override
    public float getProjectileMagicDamage() {
        // Base magic damage grows by one per point, so 3 points give 4.
        return 1 + this.getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient() {
        // Adds 0.1 per point, so 3 points give 0.3. The power terms above are zero, so only the
        // magic terms feed getStats.
        return 0.1f * this.getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // The inherited onActivateSpell uses this as its gate; a false result skips shoot
        // entirely.
        return this.getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        //Spawn one frost blast per beam segment and remember them for the release
        for (int i = 0; i < FROST_BEAM_LENGTH; ++i) {
            // Index i + 1 runs from 1 to 15, so the first blast gets 1.
            final FrostBlast frostBlast = new FrostBlast(player, i + 1);
            player.m_9236_().m_7967_(frostBlast);
            // Storing the UUID rather than the entity lets the release step look each blast up
            // again in the server level, and lets the ids be serialized.
            this.frostBlasts.add(frostBlast.m_20148_());
        }
        // Always true, so onShootSuccess runs after every cast that passes canShoot.
        return true;
    }

    @Override
    public void onActivateSpell(Player player) {
        // Only the client shows the charge bar, and only when its own cooldown check passes,
        // mirroring the server's canShoot gate.
        if (EntityUtils.isClientSide(player) && this.getCooldown().check(player)) {
            //Start charging effect
            new ClientSetProgressBar().onClientProcess(player,
                new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.FROST_BLAST));
        }
        // The inherited flow returns at once on the client and performs the actual cast on the
        // server.
        IProjectileGahSpell.super.onActivateSpell(player);
    }

    @Override
    public void onReleaseSpell(Player player) {
        if (EntityUtils.isClientSide(player)) {
            new ClientSetProgressBar().onClientProcess(player,
                new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.NONE));
            new ClientStopSound().onClientProcess(player,
                new ClientStopSound.Message(Sounds.MAGE_FROST_BEAM_CHARGE.get(),
                    SoundSource.PLAYERS));
            // The client path ends here, because the entity cleanup below needs the server level.
            return;
        }
        // The set is empty when no cast is active, for example on a release after a press that the
        // cooldown blocked. In that case no sound plays, no cooldown reset happens and nothing is
        // synced.
        if (this.frostBlasts.isEmpty()) {
            return;
        }
        //Remove all spawned frost blasts and restart the cooldown
        final ServerPlayer serverPlayer = (ServerPlayer) player;
        final ServerLevel level = (ServerLevel) serverPlayer.m_9236_();
        // Looks up each UUID in the level. Ids whose entity is no longer present map to null and
        // are filtered out before m_146870_ is called on the rest.
        this.frostBlasts.stream()
            .map(level::m_8791_)
            .filter(Objects::nonNull)
            .forEach(Entity::m_146870_);
        // Clearing after the loop keeps a second release from acting on the same ids.
        this.frostBlasts.clear();
        EntityUtils.playSound(player, Sounds.MAGE_FROST_BEAM_SHOOT.get());
        // Resets the cooldown again, on top of the reset done in onShootSuccess when the beam was
        // fired.
        this.getCooldown().reset(level);
        // Sends the emptied UUID set and the fresh cooldown to the client.
        sync(serverPlayer, ID);
    }

    @Override
    public @NotNull EntityType<FrostBlast> getEntityType() {
        return ProjectileEntityRegistry.FROST_BLAST.get();
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        EntityUtils.playSound(player, Sounds.MAGE_FROST_BEAM_CHARGE.get(), 0.25f);
        this.getCooldown().reset(player);
        EntityUtils.swing(player);
        sync(player, FrostBeamSpell.ID);
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        // The resulting tag has two parts. level holds spellPoints, and cooldown holds the
        // interface's own wrapper, so the cooldown data sits at cooldown.cooldown.
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        // The count is stored first, then the UUIDs as id0 to id(size-1). HashSet order is
        // arbitrary but the indices stay contiguous; for example, two blasts give size 2, id0 and
        // id1.
        nbt.m_128405_("size", this.frostBlasts.size());
        int idx = 0;
        for (final UUID id : this.frostBlasts) {
            nbt.m_128362_(String.format("id%d", idx), id);
            ++idx;
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Spell points must load before the cooldown, because the cooldown default ends with
        // updateCooldown, which reads getSpellPoints to compute the delay.
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        // Clearing first makes the loaded ids replace, rather than merge with, any ids already
        // held.
        this.frostBlasts.clear();
        final int size = nbt.m_128451_("size");
        for (int idx = 0; idx < size; ++idx) {
            this.frostBlasts.add(nbt.m_128342_(String.format("id%d", idx)));
        }
    }
}
