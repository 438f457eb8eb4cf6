/*
 * Fires a single rooting-vine projectile as a levelled spell gated by a cooldown, dealing magic
 * damage only. shoot builds the vine with a tick count that grows with spell points, launches it
 * from the player and returns whether the level accepted the entity. onShootSuccess then plays the
 * sound, resets and syncs the cooldown and swings the arm. Spell points and cooldown are saved
 * under separate NBT keys.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.RangerRootingVine;
import com.jalmevo.gahoodrpg.common.entities.projectile.RootingVine;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class RootingVineSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<RangerRootingVine> {

  public static final UUID ID = UUID.fromString("231678c0-72a4-437f-8f1c-924cd1956282");

  private final Cooldown cooldown = new Cooldown();
  private int spellPoints = 0;

  @Override
  public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("rooting_vine").icon();
  }

  @Override
  public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("rooting_vine").overlay();
  }

  @Override
  public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.rooting_vine_spell.name");
  }

  @Override
  public List<Component> getDescriptions() {
    return Lists.newArrayList(
        Component.m_237115_("spell.gahoodrpg.rooting_vine_spell.description")
    );
  }

  @Override
  public Cooldown getCooldown() {
    return this.cooldown;
  }

  @Override
  public long getCooldownDelay() {
    // Twelve seconds minus 0.15 seconds per point; 20 points bring it to 9 seconds.
    return TimeUtils.secondsToTicks(12) - TimeUtils.secondsToTicks(0.15f) * getSpellPoints();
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
  public float getProjectilePowerDamage(Player player) {
    // Power damage and its coefficient are both 0, which leaves magic as the only damage source.
    return 0;
  }

  @Override
  public float getProjectilePowerCoefficient(Player player) {
    return 0;
  }

  @Override
  public float getProjectileMagicDamage(Player player) {
    // 1 plus 0.5 per point; 4 points give 3.
    return 1 + 0.5f * getSpellPoints();
  }

  @Override
  public float getProjectileMagicCoefficient(Player player) {
    // 1 plus 0.325 per point; 4 points give 2.3.
    return 1 + 0.325f * getSpellPoints();
  }

  @Override
  public boolean canShoot(ServerPlayer player) {
    return getCooldown().check(player);
  }

  @Override
  public boolean shoot(ServerPlayer player) {
    // The tick value passed in is 3 seconds plus 0.25 seconds per point, so 4 points give 4
    // seconds' worth of ticks.
    final var rootingVine = new RangerRootingVine(
        player,
        TimeUtils.secondsToTicks(3) + TimeUtils.secondsToTicks(0.25f) * getSpellPoints()
    );
    rootingVine.shootFromEntity(player, 1, 0);
    // Whether the level accepted the new entity becomes the result of shoot.
    return player.m_9236_().m_7967_(rootingVine);
  }

  @Override
  public void onShootSuccess(ServerPlayer player) {
    EntityUtils.playSound(player, Sounds.RANGER_ROOTING_VINE_SHOOT.get());
    getCooldown().reset(player);
    syncToClient(player, ID);
    EntityUtils.swing(player);
  }

  @Override
  public @NotNull EntityType<RangerRootingVine> getEntityType() {
    return ProjectileEntityRegistry.RANGER_ROOTING_VINE.get();
  }

  @Override
  public CompoundTag serializeNBT() {
    final var nbt = new CompoundTag();
    // deserializeNBT reads these same two keys, so a key renamed on only one side loses the saved
    // state.
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    return nbt;
  }

  @Override
  public void deserializeNBT(CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
  }
}
