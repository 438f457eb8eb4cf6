/*
 * Runs a leap-and-slam spell whose state lives in the flags below and moves between server and
 * client through syncToClient and syncToServer. The server starts it in onActivateSpell: it blocks
 * other spells and sends the armed state to the client. The client's onTick launches the player
 * and adds a downward pull each tick. Once the player is landed after one second, or when
 * shouldForce holds, the client asks the server to crash. The crash runs on the server, from that
 * request in onTick or from onPlayerFall. It hurts and pushes nearby living entities, then
 * unblocks spells and syncs the cleared state back.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ServerPlayerCapability;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BladeCrashSpell implements ILevelingGahSpell, ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("4ebacd80-59e8-4c47-b5a3-d949a123ac03");

    private final Cooldown cooldown;
    private int spellPoints;

    private boolean active;
    private boolean clientLaunched;
    /**
     * Counts client ticks since activation; zero marks the launch tick, and a crash resets it to
     * zero.
     */
    private int ticksActive;
    /**
     * Set on the client when the slam must happen without a fall, then carried to the server by
     * syncToServer so the server tick performs the crash.
     */
    private boolean forceCrash;

    public BladeCrashSpell() {
        cooldown = new Cooldown();
        spellPoints = 0;
        active = false;
        clientLaunched = false;
        ticksActive = 0;
        forceCrash = false;
    }

    public Cooldown getCooldown() {
        return cooldown;
    }

    /**
     * Ten seconds shortened by a quarter second per spell point; with 4 points the delay is
     * secondsToTicks(10f) minus 4 × secondsToTicks(0.25f), about nine seconds.
     */
    public long getCooldownDelay() {
        return TimeUtils.secondsToTicks(10f) - TimeUtils.secondsToTicks(0.25f) * getSpellPoints();
    }

    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.blade_crash.name");
    }

    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.blade_crash.description"));
    }

    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("blade_crash").icon();
    }

    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("blade_crash").overlay();
    }

    /**
     * Both leading values grow with points: at 4 points they are 3 + 4 = 7 and 1 + 0.25 × 4 = 2,
     * while the last two stay zero.
     */
    public GahStats getStats(Player player) {
        return GahStats.spell(player,
            3 + getSpellPoints(),
            1 + 0.25f * getSpellPoints(),
            0f, 0f
        );
    }

    public int getSpellPoints() {
        return spellPoints;
    }

    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public CompoundTag serializeNBT() {
        var nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        // The in-flight flags are stored alongside level and cooldown, so a side holding this tag
        // resumes the leap at the same step.
        nbt.m_128379_("active", active);
        nbt.m_128379_("clientLaunched", clientLaunched);
        nbt.m_128405_("ticksActive", ticksActive);
        nbt.m_128379_("forceCrash", forceCrash);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        active = nbt.m_128471_("active");
        clientLaunched = nbt.m_128471_("clientLaunched");
        ticksActive = nbt.m_128451_("ticksActive");
        forceCrash = nbt.m_128471_("forceCrash");
    }

    @Override
    public void onActivateSpell(Player player) {
        if (EntityUtils.isClientSide(player)) {
            return;
        }
        if (active) {
            return;
        }
        // Only the server gets past the side check above, so the cast to ServerPlayer holds here.
        final var serverPlayer = (ServerPlayer) player;
        final var serverCaps = Capabilities.serverPlayer(serverPlayer);
        if (player.m_7500_() || serverCaps.isSpellBlocked()) {
            return;
        }
        // checkAndReset runs last among the guards, so a cast refused by m_7500_ or by the spell
        // block does not spend the cooldown.
        if (!getCooldown().checkAndReset(player)) {
            return;
        }
        // The server tick later reads this block to tell a pending crash from a force request that
        // arrives after the crash.
        serverCaps.setSpellBlocked(true);
        active = true;
        ticksActive = 0;
        clientLaunched = false;
        forceCrash = false;
        syncToClient(serverPlayer, ID);
        EntityUtils.playSound(player, Sounds.WARRIOR_BLADE_CRASH_LAUNCH.get());
    }

    @Override
    public void onPlayerDeath(Player player, @Nullable Entity killer) {
        active = false;
    }

    @Override
    public void onTick(Player player) {
        if (!EntityUtils.isClientSide(player)) {
            if (!active || !forceCrash) {
                return;
            }
            final var serverPlayer = (ServerPlayer) player;
            // A force that finds spells unblocked came after the crash. The flags are cleared
            // instead of crashing a second time.
            if (!Capabilities.serverPlayer(serverPlayer).isSpellBlocked()) {
                active = false;
                forceCrash = false;
                return;
            }
            onBladeCrash(serverPlayer);
            return;
        }

        if (!active) {
            return;
        }
        // The leap goes on while nothing forces it and the player is either not m_20096_ or still
        // within the first second; once both fail, control falls through to the force request
        // below.
        if (!shouldForce(player) && (!player.m_20096_() || ticksActive <= TimeUtils.secondsToTicks(1f))) {
            // After the launch tick each client tick subtracts 0.1 from the vertical velocity, so
            // this pull alone would cancel the 2.5 launch speed in 25 ticks.
            if (ticksActive > 0) {
                final var prevDelta = player.m_20184_();
                player.m_20334_(prevDelta.f_82479_, prevDelta.f_82480_ - 0.1f, prevDelta.f_82481_);
                ticksActive += 1;
                return;
            }
            // The launch happens only on the first tick and only when m_20096_ holds;
            // clientLaunched stops a second boost, the horizontal parts grow by a quarter and the
            // vertical is set to 2.5.
            if (player.m_20096_() && !clientLaunched) {
                final var prevDelta = player.m_20184_();
                player.m_20334_(prevDelta.f_82479_ * 1.25, 2.5, prevDelta.f_82481_ * 1.25);
                clientLaunched = true;
            }
            ticksActive += 1;
            return;
        }
        // Every client tick that reaches this point sends the request again, until the server's
        // synced reset clears active.
        forceCrash = true;
        ticksActive += 1;
        syncToServer(ID);
    }

    @Override
    public boolean onPlayerFall(Player player, float distance) {
        // Outside the spell the fall is handed to the interface default.
        if (!active) {
            return ILevelingGahSpell.super.onPlayerFall(player, distance);
        }
        // While the leap is active the client returns true without acting; the server crashes on
        // landing, so a fall can end the spell before any force request.
        if (EntityUtils.isClientSide(player)) {
            return true;
        }
        final var serverPlayer = (ServerPlayer) player;
        onBladeCrash(serverPlayer);
        return true;
    }

    private void onBladeCrash(ServerPlayer player) {
        player.m_183634_();
        final var level = EntityUtils.getServerLevel(player).orElseThrow();
        EntityUtils.playSound(player, Sounds.WARRIOR_BLADE_CRASH_SLAM.get());
        NetworkChannel.sendToClientsInLevel(level, ClientMagicExplosion.Message.from(player));
        // The box is the player's bounding box grown by 4 on each horizontal side and 2
        // vertically; the caster and tamed animals owned by the caster are skipped.
        final var entitiesToHurt = level.m_6443_(LivingEntity.class, player.m_20191_().m_82377_(4, 2, 4), mob -> {
            if (mob instanceof final TamableAnimal animal) {
                return !EntityUtils.is(player, animal.m_269323_());
            }
            return mob != player;
        });
        for (final var target : entitiesToHurt) {
            // Stats are rebuilt for each target from the current spell points.
            final var spellStats = getStats(player);
            final var combat = new GahCombat(spellStats);
            final var damage = combat.calculateDamage(target);
            target.m_6469_(GahDamageSource.direct(player, player, damage), damage.total());
            // The push points from caster to target with its vertical part dropped, is normalised
            // and scaled to 1.175, then applied with a fixed upward part of 0.25.
            final var vec3 = EntityUtils.getAngleTo(player, target)
                .m_82542_(1, 0, 1)
                .m_82541_()
                .m_82490_(1.175);
            if (vec3.m_82556_() > 0) {
                target.m_5997_(vec3.f_82479_, 0.25, vec3.f_82481_);
            }
        }
        // Unblocking and clearing here, then syncing, ends the spell on both sides and lets the
        // next server tick ignore a late forceCrash.
        final var serverCaps = Capabilities.serverPlayer(player);
        serverCaps.setSpellBlocked(false);
        active = false;
        forceCrash = false;
        ticksActive = 0;
        syncToClient(player, ID);
    }

    /**
     * Any of the four checks, the first being isInFluidType, ends the leap early with a forced
     * crash instead of waiting for a landing.
     */
    private boolean shouldForce(Player player) {
        return player.isInFluidType() ||
            player.f_146808_ ||
            player.m_203117_() ||
            player.m_146890_();
    }

}
