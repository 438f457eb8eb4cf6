/*
 * A leveling, cooldown-gated spell that rains GahArrow entities over a targeted block. shoot
 * raytraces up to 30 blocks for a non-air block. From a point 8 blocks above that block's centre,
 * it flood-fills a horizontal layer and spawns one arrow at each air position within 2 steps. On a
 * miss it calls setOverride on the cooldown and reports failure. On success, onShootSuccess plays
 * a sound, restarts the cooldown, syncs and swings. canHurt lets these arrows hurt a target only
 * when the projectile is not an auto-attack.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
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
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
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

  @Override public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("raining_arrows").icon();
  }

  @Override public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("raining_arrows").overlay();
  }

  @Override public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.raining_arrows_spell.name");
  }

  @Override public List<Component> getDescriptions() {
    return Lists.newArrayList(
      Component.m_237115_("spell.gahoodrpg.raining_arrows_spell.description")
    );
  }

  @Override public Cooldown getCooldown() {
    return cooldown;
  }

  @Override public int getCooldownDelay() {
    // Each point removes secondsToTicks(0.1F) ticks from the 3-second base, unclamped.
    return TimeUtils.secondsToTicks(3.0F) - TimeUtils.secondsToTicks(0.1F) * getSpellPoints();
  }

  @Override public int getSpellPoints() {
    return spellPoints;
  }

  @Override public void setSpellPoints(int spellPoints) {
    this.spellPoints = spellPoints;
  }

  @Override public CompoundTag serializeNBT() {
    CompoundTag nbt = new CompoundTag();
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    return nbt;
  }

  @Override public void deserializeNBT(CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
  }

  @Override public float getProjectilePowerDamage() {
    // At 4 points, power damage is 1.5 + 0.5·4 = 3.5 and the coefficient is 1 + 0.1·4 = 1.4.
    return 1.5F + 0.5F * getSpellPoints();
  }

  @Override public float getProjectilePowerCoefficient() {
    return 1.0F + 0.1F * getSpellPoints();
  }

  @Override public float getProjectileMagicDamage() {
    return 0.0F;
  }

  @Override public float getProjectileMagicCoefficient() {
    return 0.0F;
  }

  @Override public boolean canShoot(ServerPlayer player) {
    return getCooldown().check(player);
  }

  @Override public boolean shoot(ServerPlayer player) {
    Optional<BlockPos> blockPos = WorldUtils.raytraceBlock(player, 30.0)
            .filter(pos -> WorldUtils.isNotAir(player.m_9236_(), pos));
    if(blockPos.isEmpty()) {
      // A miss spawns no arrows. Only setOverride is applied to the cooldown, not reset.
      getCooldown().setOverride();
      return false;
    }
    // Every arrow shares this height: the hit block's centre plus 8 on Y.
    Vec3 arrowVec3 = WorldUtils.getBlockPosCenter(blockPos.get()).m_82520_(0.0, 8.0, 0.0);
    int radius = 2;
    // Breadth-first search in which each queue entry pairs a step count with a position. Entries
    // past radius are dropped when popped.
    LinkedList<Pair<Integer,Vec3>> queue = new LinkedList<>();
    HashSet<Vec3> seen = new HashSet<>();
    ArrayList<Vec3> arrowLocations = new ArrayList<>();
    queue.offer(Pair.of(0, arrowVec3));
    while(!queue.isEmpty()) {
      Pair<Integer, Vec3> next = queue.pop();
      if(next.getLeft() > radius) {
        continue;
      }
      Vec3 nextLoc = next.getRight();
      // seen relies on Vec3 equality, so a position reached by two routes is handled once.
      if(seen.contains(nextLoc)) {
        continue;
      }
      seen.add(nextLoc);
      // A non-air position gets no arrow and does not spread, so blocks cut the fill off.
      if(WorldUtils.isNotAir(player.m_9236_(), nextLoc)) {
        continue;
      }
      arrowLocations.add(nextLoc);
      // All eight neighbours, diagonals included, are queued. In open air, radius 2 therefore
      // covers a 5 by 5 square of 25 arrows.
      for(int xO = -1; xO <= 1; xO++) {
        for(int zO = -1; zO <= 1; zO++) {
          if(xO == 0 && zO == 0) {
            continue;
          }
          Vec3 locToCheck = new Vec3(
            nextLoc.f_82479_ + xO,
            nextLoc.f_82480_,
            nextLoc.f_82481_ + zO
          );
          queue.offer(Pair.of(next.getLeft() + 1, locToCheck));
        }
      }
    }
    // Each collected position gets its own arrow, added to the player's level.
    arrowLocations
      .stream()
      .map(loc -> new GahArrow(player, loc))
      .forEach(player.m_9236_()::m_7967_);
    return true;
  }

  @Override public void onShootSuccess(ServerPlayer player) {
    EntityUtils.playSound(player, Sounds.RANGER_RAINING_ARROWS_SHOOT.get());
    getCooldown().reset(player);
    sync(player, ID);
    EntityUtils.swing(player);
  }

  @NotNull @Override public EntityType<GahArrow> getEntityType() {
    return ProjectileEntityRegistry.GAH_ARROW.get();
  }

  @Override public boolean canHurt(Player player, GahArrow projectile, LivingEntity target) {
    // Auto-attack arrows are excluded from this spell's hurt handling.
    return !projectile.isAutoAttack();
  }
}
