/*
 * Runs a charged slash projectile whose strength grows with hold time and with spell points. shoot
 * starts a charge: it shows a progress bar, zeroes chargeTicks and sets charging. After that,
 * onTick holds the player still and counts ticks on the server. spawnSlash fires the slash, either
 * on onReleaseSpell or once the count reaches PowerSlash.MAX_CHARGE_TIME. It sizes the projectile
 * by the charge fraction, resets the cooldown and clears charging, and onHit later turns that size
 * into damage. The charge state is saved to NBT next to the level and the cooldown.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.PowerSlash;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetProgressBar;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PowerSlashSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<PowerSlash> {

  public static final UUID ID = UUID.fromString("71363409-72a3-42bd-bf72-e8c104e3ef8e");
  private final Cooldown cooldown = new Cooldown();
  /**
   * Spell level; it scales the cooldown, the power damage and the power coefficient.
   */
  private int spellPoints = 0;
  /**
   * True from shoot until spawnSlash or death; onTick and onReleaseSpell do nothing while it is
   * false.
   */
  private boolean charging = false;
  /**
   * Server-side ticks since shoot. onTick fires the slash once this reaches MAX_CHARGE_TIME
   * instead of counting further.
   */
  private int chargeTicks = 0;

  @Override
  public Cooldown getCooldown() {
    return this.cooldown;
  }

  @Override
  public long getCooldownDelay() {
    // Six seconds minus 0.2 seconds per point, in ticks; for example, 5 points take off one second
    // in all.
    return TimeUtils.secondsToTicks(6) - TimeUtils.secondsToTicks(0.2f) * getSpellPoints();
  }

  @Override
  public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.power_slash.name");
  }

  @Override
  public List<Component> getDescriptions() {
    return loadDescriptions("spell.gahoodrpg.power_slash.description", 2);
  }

  @Override
  public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("power_slash").icon();
  }

  @Override
  public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("power_slash").overlay();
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
  public @NotNull EntityType<PowerSlash> getEntityType() {
    return ProjectileEntityRegistry.POWER_SLASH.get();
  }

  @Override
  public float getProjectilePowerDamage(Player player) {
    // 5 plus 1 per point; 3 points give 8.
    return 5 + getSpellPoints();
  }

  @Override
  public float getProjectilePowerCoefficient(Player player) {
    // 1 plus 0.5 per point; 3 points give 2.5.
    return 1 + 0.5f * getSpellPoints();
  }

  @Override
  public float getProjectileMagicDamage(Player player) {
    return 0;
  }

  @Override
  public float getProjectileMagicCoefficient(Player player) {
    return 0;
  }

  @Override
  public GahDamage onHit(Player player, PowerSlash projectile, LivingEntity target) {
    // Only the strength from the player's full stats is used. It is multiplied by the projectile
    // size, which spawnSlash set to the charge fraction, and placed in a fresh stats object for
    // GahCombat.
    final var fullPowerStats = getStats(player);
    // Damage scales with how long the slash was charged
    final var stats = new GahStats.Builder()
        .damage(fullPowerStats.strength() * projectile.getSize(), 0)
        .build();
    final var combat = new GahCombat(stats);
    return combat.calculateDamage(target);
  }

  @Override
  public boolean canShoot(ServerPlayer player) {
    // Refused while the player's server capability reports spells blocked, or while the cooldown
    // has not elapsed.
    return !Capabilities.serverPlayer(player).isSpellBlocked() && getCooldown().check(player);
  }

  /**
   * Only starts a charge and always returns true; no projectile exists until spawnSlash runs.
   * Calling it again mid-charge restarts the count from zero, and the cooldown is reset only on
   * release.
   */
  @Override
  public boolean shoot(ServerPlayer player) {
    NetworkChannel.sendToClient(player, new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.POWER_SLASH));
    chargeTicks = 0;
    charging = true;
    EntityUtils.playSound(player, Sounds.WARRIOR_POWER_SLASH_CHARGE.get());
    syncToClient(player, ID);
    return true;
  }

  @Override
  public void onReleaseSpell(Player player) {
    // Ignored unless a charge is in progress, so a release without a prior shoot does nothing.
    if (!charging) {
      return;
    }
    // Motion is zeroed on both sides, but only the server goes on to spawn the slash.
    player.m_20256_(Vec3.f_82478_);
    if (EntityUtils.isClientSide(player)) {
      return;
    }
    spawnSlash(player);
  }

  @Override
  public void onPlayerDeath(Player player, @Nullable Entity killer) {
    // Clearing the flag on death stops onTick from firing a slash afterwards.
    this.charging = false;
  }

  @Override
  public void onTick(Player player) {
    if (!charging) {
      return;
    }
    player.m_20256_(Vec3.f_82478_);
    if (EntityUtils.isClientSide(player)) {
      return;
    }
    // Auto-release: at MAX_CHARGE_TIME the charge fraction is 1, so the slash fires at full size
    // without waiting for release.
    if (chargeTicks >= PowerSlash.MAX_CHARGE_TIME) {
      spawnSlash(player);
      return;
    }
    ++chargeTicks;
  }

  @Override
  public CompoundTag serializeNBT() {
    final var nbt = new CompoundTag();
    // Each interface default is nested under its own key so the two states do not overwrite each
    // other. deserializeNBT reads the same keys back.
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    // The charge flag and tick count are restored by deserializeNBT, so a charge in progress
    // survives saving.
    nbt.m_128379_("charging", this.charging);
    nbt.m_128405_("chargeTicks", this.chargeTicks);
    return nbt;
  }

  @Override
  public void deserializeNBT(CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    this.charging = nbt.m_128471_("charging");
    this.chargeTicks = nbt.m_128451_("chargeTicks");
  }

  private void spawnSlash(Player player) {
    // Counts at least one tick and is clamped to 1. For example, half of MAX_CHARGE_TIME gives 0.5.
    final var chargePercent = Math.min(1, (float) Math.max(1, chargeTicks) / PowerSlash.MAX_CHARGE_TIME);
    final var powerSlash = new PowerSlash(player);
    powerSlash.setSize(chargePercent);
    // Speed is 0.5 divided by the size just set, so a smaller slash flies faster.
    powerSlash.shootFromEntity(player, 0.5f / powerSlash.getSize(), 0);
    player.m_9236_().m_7967_(powerSlash);
    getCooldown().reset(player);
    this.charging = false;
    // The swing, sound, progress-bar clear and sync all need a ServerPlayer, so they are skipped
    // for any other Player.
    if (player instanceof ServerPlayer serverPlayer) {
      EntityUtils.swing(serverPlayer);
      EntityUtils.playSound(player, Sounds.WARRIOR_POWER_SLASH_RELEASE.get());
      NetworkChannel.sendToClient(serverPlayer, new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.NONE));
      syncToClient(serverPlayer, ID);
    }
  }
}
