/*
 * Teleports a player seven blocks in the horizontal direction they face when they jump, as a spell
 * gated by a cooldown. onJump first drops client-side calls, several player states and a cooldown
 * that has not elapsed, then asks determineJumpLocation for a target at the player's own height.
 * If the target block and the blocks above and below it all pass the block-state test, teleport
 * moves the player there. Otherwise a horizontal ray cast finds a nearer block, and the player
 * lands over the centre of the block below it. Only teleport resets and syncs the cooldown, so a
 * jump that finds no spot costs nothing.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class PortalJumpSpell implements ICooldownGahSpell {

  public static final UUID ID = UUID.fromString("457e0230-0915-4ec6-b61d-14a45d20cee6");
  /**
   * Horizontal reach in blocks, used both for the direct target and for the fallback ray cast.
   */
  private static final int JUMP_DISTANCE = 7;
  /**
   * Checked at the top of onJump and reset only after a teleport has happened.
   */
  private final Cooldown cooldown = new Cooldown();

  @Override
  public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("portal_jump").icon();
  }

  @Override
  public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("portal_jump").overlay();
  }

  @Override
  public GahStats getStats(Player player) {
    return GahStats.EMPTY;
  }

  @Override
  public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.portal_jump.name");
  }

  @Override
  public List<Component> getDescriptions() {
    return Lists.newArrayList(
        Component.m_237115_("spell.gahoodrpg.portal_jump.description")
    );
  }

  @Override
  public Cooldown getCooldown() {
    return this.cooldown;
  }

  @Override
  public long getCooldownDelay() {
    // Fourteen seconds in ticks; unlike the levelled spells, this delay does not depend on spell
    // points.
    return TimeUtils.secondsToTicks(14);
  }

  @Override
  public void onJump(Player player) {
    // Each entry is a reason to ignore the jump: the client-side test, four player-state flags and
    // an unfinished cooldown. Every call, including the cooldown check, runs because the list is
    // built before the stream reads it.
    final var checks = Lists.newArrayList(
        EntityUtils.isClientSide(player),
        player.m_5833_(),
        player.m_7500_(),
        player.m_20096_(),
        player.m_20072_(),
        !getCooldown().check(player)
    );
    if (checks.stream().anyMatch(b -> b)) {
      return;
    }
    // Reached only when isClientSide returned false, which these casts depend on.
    final var serverPlayer = (ServerPlayer) player;
    final var level = (ServerLevel) serverPlayer.m_9236_();
    final var newLoc = determineJumpLocation(player);
    // The target block, the one above it and the one below it must all pass the same state test
    // used for the fallback. If any one of them fails, control falls through to the ray cast.
    final var blockChecks = Lists.newArrayList(
            WorldUtils.toBlockPos(newLoc),
            WorldUtils.toBlockPos(newLoc).m_7494_(),
            WorldUtils.toBlockPos(newLoc).m_7495_()
        ).stream()
        .map(level::m_8055_)
        .allMatch(state -> state.m_60795_() || !state.m_280555_());
    if (blockChecks) {
      teleport(serverPlayer, newLoc);
      return;
    }
    // Target is blocked, so jump up to the first block hit along the way instead
    final var blockHit = WorldUtils.raytraceBlockNoY(player, JUMP_DISTANCE);
    final var blockState = level.m_8055_(blockHit);
    // If the hit block fails the test, the jump is dropped silently and the cooldown stays
    // untouched.
    if (blockState.m_60795_() || !blockState.m_280555_()) {
      // Takes x and z from the centre of the block below the hit and keeps the player's own y.
      final var newPos = new Vec3(
          blockHit.m_7495_().m_123341_() + 0.5,
          player.m_20186_(),
          blockHit.m_7495_().m_123343_() + 0.5
      );
      teleport(serverPlayer, newPos);
    }
  }

  /**
   * Emits particles at the old position before moving the player and again at the new one, so the
   * first burst must come before the move. The cooldown reset and the sync follow only once the
   * move is done.
   */
  private void teleport(ServerPlayer player, Vec3 location) {
    final var level = (ServerLevel) player.m_9236_();
    level.m_8767_(
        ParticleTypes.f_123771_,
        player.m_20185_(), player.m_20186_(), player.m_20189_(),
        10, // Num particles
        0.05, 0.05, 0.05, // Deltas per axis
        0.25 // maxSpeed
    );
    player.m_6021_(location.f_82479_, location.f_82480_, location.f_82481_);
    player.m_183634_();
    level.m_8767_(
        ParticleTypes.f_123771_,
        location.m_7096_(), location.m_7098_(), location.m_7094_(),
        10, // Num particles
        0.05, 0.05, 0.05, // Deltas per axis
        0.25 // maxSpeed
    );
    EntityUtils.playSound(player, Sounds.MAGE_TELEPORT.get());
    getCooldown().reset(player);
    syncToClient(player, ID);
  }

  /**
   * Projects JUMP_DISTANCE along the yaw on the horizontal plane, using x = -sin and z = cos and
   * keeping the current y. For example, a yaw of 0 gives offsets (0, 7), and a yaw of 90 gives
   * (-7, 0).
   */
  private Vec3 determineJumpLocation(Player player) {
    final var playerX = player.m_20185_();
    final var playerZ = player.m_20189_();
    final var playerYawRadians = Math.toRadians(player.m_146908_());
    final var xOffset = -JUMP_DISTANCE * Math.sin(playerYawRadians);
    final var zOffset = JUMP_DISTANCE * Math.cos(playerYawRadians);
    final var newX = playerX + xOffset;
    final var newY = player.m_20186_();
    final var newZ = playerZ + zOffset;
    return new Vec3(newX, newY, newZ);
  }
}
