/*
 * A leveling, cooldown-gated spell that charges over ticks and then fires a PowerSlash whose size,
 * and so damage, follows the charge. shoot does not fire anything: it shows the POWER_SLASH
 * progress bar, zeroes chargeTicks and sets charging. While charging, onTick and onReleaseSpell
 * pass Vec3.f_82478_ to the player's m_20256_ on both sides. On the server, onTick counts up to
 * PowerSlash.MAX_CHARGE_TIME and then fires, while onReleaseSpell fires early. spawnSlash ends the
 * charge, restarts the cooldown, clears the bar and syncs.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class PowerSlashSpell implements ILevelingGahSpell, ICooldownGahSpell,
                                        IProjectileGahSpell<PowerSlash> {

  public static final UUID ID = UUID.fromString("71363409-72a3-42bd-bf72-e8c104e3ef8e");
  private final Cooldown cooldown = new Cooldown();
  private int spellPoints = 0;
  /**
   * True from shoot until spawnSlash. It guards onTick and onReleaseSpell.
   */
  private boolean charging = false;
  /**
   * Ticks counted on the server since shoot. spawnSlash turns this count into the slash size.
   */
  private int chargeTicks = 0;

  @Override public Cooldown getCooldown() {
    return cooldown;
  }

  @Override public int getCooldownDelay() {
    // Each point removes secondsToTicks(0.2F) ticks from the 6-second base. The result is not
    // clamped.
    return TimeUtils.secondsToTicks(6.0F) - TimeUtils.secondsToTicks(0.2F) * getSpellPoints();
  }

  @Override public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.power_slash.name");
  }

  @Override public List<Component> getDescriptions() {
    return IGahSpell.loadDescriptions("spell.gahoodrpg.power_slash.description",2);
  }

  @Override public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("power_slash").icon();
  }

  @Override public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("power_slash").overlay();
  }

  @Override public int getSpellPoints() {
    return spellPoints;
  }

  @Override public void setSpellPoints(int spellPoints) {
    this.spellPoints = spellPoints;
  }

  @NotNull @Override public EntityType<PowerSlash> getEntityType() {
    return ProjectileEntityRegistry.POWER_SLASH.get();
  }

  @Override public float getProjectilePowerDamage() {
    // At 3 points, power damage is 4 + 3 = 7 and the power coefficient is 1 + 0.25·3 = 1.75. There
    // is no magic part.
    return 4 + getSpellPoints();
  }

  @Override public float getProjectilePowerCoefficient() {
    return 1.0F + 0.25F * getSpellPoints();
  }

  @Override public float getProjectileMagicDamage() {
    return 0.0F;
  }

  @Override public float getProjectileMagicCoefficient() {
    return 0.0F;
  }

  @Override public float onHit(Player player, PowerSlash projectile, LivingEntity target) {
    // Only power damage is kept, scaled by projectile size, and the second damage argument is 0. A
    // slash of size 0.5 therefore starts from half the spell's power damage before GahCombat
    // applies the target.
    GahStats fullPowerStats = getStats(player);
    GahStats stats = new GahStats.Builder()
                       .damage(fullPowerStats.powerDamage() * projectile.getSize(), 0.0F)
                       .build();
    GahCombat combat = new GahCombat(stats);
    return combat.calculateDamage(target);
  }

  @Override public boolean canShoot(ServerPlayer player) {
    // Casting is also refused while the server capability reports the player's spells as blocked.
    return !Capabilities.serverPlayer(player).isSpellBlocked() && getCooldown().check(player);
  }

  @Override public boolean shoot(ServerPlayer player) {
    NetworkChannel.sendToClient(player, new ClientSetProgressBar.Message(
      GahoodRPGClient.ProgressBarType.POWER_SLASH));
    chargeTicks = 0;
    charging = true;
    EntityUtils.playSound(player, Sounds.WARRIOR_POWER_SLASH_CHARGE.get());
    sync(player, ID);
    // Always true here, because success means charging started. The projectile comes later from
    // spawnSlash.
    return true;
  }

  @Override public void onReleaseSpell(Player player) {
    if(!charging) return;
    // This runs on the client too, before the server-only part below.
    player.m_20256_(Vec3.f_82478_);
    if(EntityUtils.isClientSide(player)) return;
    EntityUtils.swing((ServerPlayer) player);
    EntityUtils.playSound(player, Sounds.WARRIOR_POWER_SLASH_RELEASE.get());
    spawnSlash(player);
  }

  @Override public void onTick(Player player) {
    if(!charging) return;
    player.m_20256_(Vec3.f_82478_);
    if(EntityUtils.isClientSide(player)) return;
    // The counter stops at MAX_CHARGE_TIME. The slash then fires on the following tick, so an
    // unreleased charge fires MAX_CHARGE_TIME + 1 server ticks after shoot.
    if(chargeTicks >= PowerSlash.MAX_CHARGE_TIME) {
      spawnSlash(player);
    } else {
      chargeTicks++;
    }
  }

  @Override public CompoundTag serializeNBT() {
    CompoundTag nbt = new CompoundTag();
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    // The in-progress charge is stored with the level and cooldown and restored by deserializeNBT.
    nbt.m_128379_("charging", charging);
    nbt.m_128405_("chargeTicks", chargeTicks);
    return nbt;
  }

  @Override public void deserializeNBT(CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    this.charging = nbt.m_128471_("charging");
    this.chargeTicks = nbt.m_128451_("chargeTicks");
  }

  private void spawnSlash(Player player) {
    // If chargeTicks is half of MAX_CHARGE_TIME, the size is 0.5; larger counts are capped at 1.
    // The speed 0.5 / size makes smaller slashes faster: size 0.5 gives 1.0 and a full charge
    // gives 0.5.
    float chargePercent = Math.min(1.0F, ((float) chargeTicks) / PowerSlash.MAX_CHARGE_TIME);
    PowerSlash powerSlash = new PowerSlash(player);
    powerSlash.setSize(chargePercent);
    powerSlash.shootFromEntity(player, 0.5F / powerSlash.getSize(), 0.0F);
    player.m_9236_().m_7967_(powerSlash);
    getCooldown().reset(player);
    // charging is cleared before the sync below, so the synced state shows the charge as ended.
    charging = false;
    // The bar reset and sync need a ServerPlayer, so they are skipped for other players.
    if(player instanceof ServerPlayer serverPlayer) {
      NetworkChannel.sendToClient(serverPlayer, new ClientSetProgressBar.Message(
        GahoodRPGClient.ProgressBarType.NONE));
      sync(serverPlayer, ID);
    }
  }
}
