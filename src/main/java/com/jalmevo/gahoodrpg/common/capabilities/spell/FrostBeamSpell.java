/*
 * Fires a held frost beam and records the ids of the beams it spawns so they can be ended when the
 * spell is released or the caster dies. shoot shows the frost blast progress bar on the caster's
 * client, spawns a beam and records its UUID. onShootSuccess plays the shoot and charge sounds and
 * restarts the cooldown. onReleaseSpell runs on the server only; it looks each recorded beam up in
 * the caster's level, marks those it finds for removal, clears the set, hides the progress bar and
 * stops the charge sound. The ids are saved with the leveling and cooldown data.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBeam;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBlast;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrostBeamSpell implements ILevelingGahSpell, IProjectileGahSpell<FrostBeam>, ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("4452aad8-4611-4558-9e5e-056f433163cf");

    private final Cooldown cooldown;
    /**
     * UUIDs of beams spawned by shoot and not yet ended; onReleaseSpell empties it.
     */
    private final Set<UUID> frostBlasts;
    private int spellPoints;

    public FrostBeamSpell() {
        this.cooldown = new Cooldown();
        this.frostBlasts = new HashSet<>();
        this.spellPoints = 0;
    }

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
            Component.m_237115_("spell.gahoodrpg.frost_beam_spell.description")
        );
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // 20 seconds' worth of ticks minus half a second's worth per point, so 10 spell points
        // take off ten half-second steps.
        return TimeUtils.secondsToTicks(20f) - TimeUtils.secondsToTicks(0.5f) * getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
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
        return 1 + getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        // Zero at 0 spell points, so an unlevelled beam deals only the magic base, which is 1 +
        // points.
        return 0.1f * getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        NetworkChannel.sendToClient(player, new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.FROST_BLAST));
        var beam = new FrostBeam(player);
        player.m_9236_().m_7967_(beam);
        // The UUID is kept so onReleaseSpell can find this beam again in the level.
        frostBlasts.add(beam.m_20148_());
        return true;
    }

    @Override
    public void onPlayerDeath(Player player, @Nullable Entity killer) {
        // Death ends the beams and resets the client display the same way a release does.
        this.onReleaseSpell(player);
    }

    @Override
    public void onReleaseSpell(Player player) {
        // The set is maintained only on the server, and the casts to ServerPlayer and ServerLevel
        // below need a server-side player.
        if (EntityUtils.isClientSide(player)) return;
        // With nothing tracked, the method returns without sending the progress bar reset or the
        // stop-sound message.
        if (frostBlasts.isEmpty()) return;
        var serverPlayer = (ServerPlayer) player;
        var level = (ServerLevel) serverPlayer.m_9236_();
        // Ids whose beam is no longer found in the caster's level resolve to null and are skipped;
        // the whole set is still cleared afterwards.
        frostBlasts.stream()
            .map(level::m_8791_).filter(Objects::nonNull)
            .forEach(fb -> ((FrostBeam) fb).markForRemoval());
        frostBlasts.clear();
        NetworkChannel.sendToClient(serverPlayer, new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.NONE));
        NetworkChannel.sendToClient(serverPlayer, new ClientStopSound.Message(Sounds.MAGE_FROST_BEAM_CHARGE.get(), SoundSource.PLAYERS));
    }

    @Override
    public @NotNull EntityType<FrostBeam> getEntityType() {
        return ProjectileEntityRegistry.FROST_BEAM.get();
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        EntityUtils.playSound(player, Sounds.MAGE_FROST_BEAM_SHOOT.get());
        // This quieter charge sound is the one onReleaseSpell later stops through ClientStopSound.
        EntityUtils.playSound(player, Sounds.MAGE_FROST_BEAM_CHARGE.get(), 0.25f);
        EntityUtils.swing(player);
        getCooldown().reset(player);
        this.syncToClient(player, ID);
    }

    @Override
    public CompoundTag serializeNBT() {
        var nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        // Ids are written as id0, id1 and so on up to size - 1. The HashSet's order is arbitrary,
        // but the indices are contiguous, which is all deserializeNBT relies on.
        nbt.m_128405_("size", frostBlasts.size());
        var idx = 0;
        for (var id : frostBlasts) {
            nbt.m_128362_(String.format("id%d", idx++), id);
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        // Cleared first so ids held before the load do not mix with the saved ones.
        frostBlasts.clear();
        int size = nbt.m_128451_("size");
        for (var idx = 0; idx < size; ++idx)
            frostBlasts.add(nbt.m_128342_(String.format("id%d", idx)));
    }

}
