/*
 * A cooldown-only spell with empty stats that moves the player JUMP_DISTANCE blocks along their
 * yaw when onJump fires. onJump returns early on the client, in five player states or while on
 * cooldown. It then tries the computed point ahead. If that block, or the blocks from its m_7494_
 * and m_7495_, are not all passable, it falls back to a block raytrace at the same distance.
 * teleport shows particles at both ends, moves the player, plays a sound, and restarts and syncs
 * the cooldown, so the cooldown only starts when a jump happens.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PortalJumpSpell implements ICooldownGahSpell {

  public static final UUID ID = UUID.fromString("457e0230-0915-4ec6-b61d-14a45d20cee6");
  /**
   * Reach used both for the computed landing point and for the fallback raytrace.
   */
  private static final int JUMP_DISTANCE = 7;

  private final Cooldown cooldown = new Cooldown();

  @Override public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("portal_jump").icon();
  }

  @Override public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("portal_jump").overlay();
  }

  @Override public GahStats getStats(Player player) {
    return GahStats.EMPTY;
  }

  @Override public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.portal_jump.name");
  }

  @Override public List<Component> getDescriptions() {
    return Lists.newArrayList(
      Component.m_237115_("spell.gahoodrpg.portal_jump.description")
    );
  }

  @Override public Cooldown getCooldown() {
    return cooldown;
  }

  @Override public int getCooldownDelay() {
    return TimeUtils.secondsToTicks(14.0F);
  }

  @Override public void onJump(Player player) {
    // Any true entry cancels the jump. All entries are evaluated when the list is built, so the
    // cooldown check runs even when an earlier entry is already true.
    ArrayList<Boolean> checks = Lists.newArrayList(
      EntityUtils.isClientSide(player),
      player.m_5833_(),
      player.m_7500_(),
      player.m_20096_(),
      player.m_6069_(),
      !getCooldown().check(player)
    );
    if(checks.stream().anyMatch(b -> b)) {
      return;
    }
    // These casts are reached only on the server, because a client-side player returned above.
    ServerPlayer serverPlayer = (ServerPlayer) player;
    ServerLevel level = (ServerLevel) serverPlayer.m_9236_();
    Vec3 newLoc = determineJumpLocation(player);
    // A block passes when m_60795_ is true or m_280555_ is false. All three positions must pass
    // for the direct jump.
    boolean blockChecks = Lists.newArrayList(
      WorldUtils.toBlockPos(newLoc),
      WorldUtils.toBlockPos(newLoc).m_7494_(),
      WorldUtils.toBlockPos(newLoc).m_7495_()
    ).stream().map(level::m_8055_).allMatch(
      state -> state.m_60795_() || !state.m_280555_()
    );
    if(blockChecks) {
      teleport(serverPlayer, newLoc);
      return;
    }
    // Fallback: land at the X and Z of the position from the hit block's m_7495_, keeping the
    // player's current Y. If the hit block is not passable either, nothing happens.
    BlockPos blockHit = WorldUtils.raytraceBlockNoY(player, JUMP_DISTANCE);
    BlockState blockState = level.m_8055_(blockHit);
    if(blockState.m_60795_() || !blockState.m_280555_()) {
      Vec3 newPos = new Vec3(
        blockHit.m_7495_().m_123341_(),
        player.m_20186_(),
        blockHit.m_7495_().m_123343_());
      teleport(serverPlayer, newPos);
    }
  }

  private void teleport(ServerPlayer player, Vec3 location) {
    ServerLevel level = (ServerLevel) player.m_9236_();
    level.m_8767_(
      ParticleTypes.f_123771_,
      player.m_20185_(),
      player.m_20186_(),
      player.m_20189_(),
      10,
      0.05,
      0.05,
      0.05,
      0.25
    );
    player.m_6021_(location.f_82479_, location.f_82480_, location.f_82481_);
    player.m_183634_();
    level.m_8767_(
      ParticleTypes.f_123771_,
      location.m_7096_(),
      location.m_7098_(),
      location.m_7094_(),
      10,
      0.05,
      0.05,
      0.05,
      0.25
    );
    EntityUtils.playSound(player, Sounds.MAGE_TELEPORT.get());
    // The cooldown is reset only here, so a jump that finds no landing spot costs nothing.
    getCooldown().reset(player);
    sync(player, ID);
  }

  /**
   * Determine Vec3 location to jump player to, using sin/cos of player's yawRot
   */
  private Vec3 determineJumpLocation(Player player) {
    double playerX = player.m_20185_();
    double playerZ = player.m_20189_();
    double playerYawRadians = Math.toRadians(player.m_146908_());
    // The yaw is converted from degrees. Yaw 0 gives offsets (0, +7), and yaw 90 gives (-7, 0). Y
    // is unchanged.
    double xOffset = -JUMP_DISTANCE * Math.sin(playerYawRadians);
    double zOffset = JUMP_DISTANCE * Math.cos(playerYawRadians);
    double newX = playerX + xOffset;
    double newY = player.m_20186_();
    double newZ = playerZ + zOffset;
    return new Vec3(newX, newY, newZ);
  }
}
