/*
 * Rains arrows over the block a player aims at, as a levelled spell gated by a cooldown. shoot ray
 * casts up to 30 blocks for a non-air block. It then runs a breadth-first flood over air cells
 * eight blocks above that block's centre, reaching all eight horizontal neighbours up to two steps
 * out, and spawns one arrow per cell reached. A miss sets a cooldown override and returns false.
 * After a success, onShootSuccess plays the sound, resets and syncs the cooldown and swings the
 * arm. Only arrows not flagged as auto-attack can hurt targets.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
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

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class RainingArrowsSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<GahArrow> {

  public static final UUID ID = UUID.fromString("eb64da30-973b-4906-8777-f5ffc1cf6b8f");
  private final Cooldown cooldown = new Cooldown();
  private int spellPoints = 0;

  @Override
  public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("raining_arrows").icon();
  }

  @Override
  public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("raining_arrows").overlay();
  }

  @Override
  public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.raining_arrows_spell.name");
  }

  @Override
  public List<Component> getDescriptions() {
    return Lists.newArrayList(
        Component.m_237115_("spell.gahoodrpg.raining_arrows_spell.description")
    );
  }

  @Override
  public Cooldown getCooldown() {
    return this.cooldown;
  }

  @Override
  public long getCooldownDelay() {
    // Three seconds minus 0.1 seconds per point; 10 points bring it to 2 seconds.
    return TimeUtils.secondsToTicks(3) - TimeUtils.secondsToTicks(0.1f) * getSpellPoints();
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
  public CompoundTag serializeNBT() {
    final var nbt = new CompoundTag();
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    return nbt;
  }

  @Override
  public void deserializeNBT(CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
  }

  @Override
  public float getProjectilePowerDamage(Player player) {
    // 2 plus 0.5 per point; 4 points give 4.
    return 2 + 0.5f * getSpellPoints();
  }

  @Override
  public float getProjectilePowerCoefficient(Player player) {
    // 1 plus 0.2 per point; 5 points give 2.
    return 1 + 0.2f * getSpellPoints();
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
  public boolean canShoot(ServerPlayer player) {
    return getCooldown().check(player);
  }

  @Override
  public boolean shoot(ServerPlayer player) {
    // The hit is kept only if it is not air, so aiming into open sky counts as a miss.
    final var blockPos = WorldUtils.raytraceBlock(player, 30)
        .filter(pos -> WorldUtils.isNotAir(player.m_9236_(), pos));
    if (blockPos.isEmpty()) {
      // On a miss no arrows are spawned; the cooldown gets an override rather than a reset, and
      // false is returned.
      getCooldown().setOverride();
      return false;
    }
    // Arrows start 8 blocks above the centre of the targeted block.
    final var arrowVec3 = WorldUtils.getBlockPosCenter(blockPos.get())
        .m_82520_(0, 8, 0);
    final var radius = 2;
    // Spread out from the center point over free air, up to radius steps away
    final LinkedList<Pair<Integer, Vec3>> queue = new LinkedList<>();
    final HashSet<Vec3> seen = new HashSet<>();
    final List<Vec3> arrowLocations = new ArrayList<>();
    queue.offer(Pair.of(0, arrowVec3));
    while (!queue.isEmpty()) {
      final var next = queue.pop();
      // Entries beyond the radius are dropped, which limits the spread to a 5 by 5 square of at
      // most 25 cells.
      if (next.getLeft() > radius) {
        continue;
      }
      final var nextLoc = next.getRight();
      // A cell already taken off the queue is skipped, so the same spot never receives two arrows.
      if (seen.contains(nextLoc)) {
        continue;
      }
      seen.add(nextLoc);
      // A non-air cell gets no arrow and does not spread further, so blocks in the way cut off the
      // cells behind them.
      if (WorldUtils.isNotAir(player.m_9236_(), nextLoc)) {
        continue;
      }
      arrowLocations.add(nextLoc);
      for (int xO = -1; xO <= 1; ++xO) {
        for (int zO = -1; zO <= 1; ++zO) {
          if (xO == 0 && zO == 0) {
            continue;
          }
          final var locToCheck = new Vec3(nextLoc.f_82479_ + xO, nextLoc.f_82480_, nextLoc.f_82481_ + zO);
          // Neighbours go to the back of the queue one step further out, so each cell is first
          // reached at its smallest step count.
          queue.offer(Pair.of(next.getLeft() + 1, locToCheck));
        }
      }
    }
    // One arrow is spawned at each collected cell.
    arrowLocations.stream()
        .map(loc -> new GahArrow(player, loc))
        .forEach(player.m_9236_()::m_7967_);
    return true;
  }

  @Override
  public void onShootSuccess(ServerPlayer player) {
    EntityUtils.playSound(player, Sounds.RANGER_RAINING_ARROWS_SHOOT.get());
    getCooldown().reset(player);
    syncToClient(player, ID);
    EntityUtils.swing(player);
  }

  @Override
  public @NotNull EntityType<GahArrow> getEntityType() {
    return ProjectileEntityRegistry.GAH_ARROW.get();
  }

  @Override
  public boolean canHurt(Player player, GahArrow projectile, LivingEntity target) {
    // Arrows flagged as auto-attack cause no harm through this spell.
    return !projectile.isAutoAttack();
  }
}
