/*
 * Keeps the UUID of the grave box's owner and, when f_46443_ is not set, sends that owner and the
 * box position to each ServerPlayer in a box around it every 20 ticks. The owner can be set once,
 * and isOwner compares players against it. Both the owner and the tick counter go into NBT, so the
 * send cadence carries over a reload.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetBlockOwner;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GraveboxBlockEntity extends BlockEntity implements ITickingBlockEntity {

  private int ticks = 0;
  @Nullable
  private UUID ownerId;

  public GraveboxBlockEntity(final BlockPos pos, final BlockState state) {
    super(BlockEntityRegistry.GRAVEBOX_BLOCK_ENTITY.get(), pos, state);
  }

  /**
   * First write wins: once ownerId is set, later calls leave it unchanged, so another player
   * cannot take over the box.
   */
  public void setOwner(final ServerPlayer player) {
    if (ownerId == null) {
      ownerId = player.m_20148_();
    }
  }

  public void setOwnerId(final UUID id) {
    if (ownerId == null) {
      ownerId = id;
    }
  }

  /**
   * Returns false when no owner is recorded, because the empty Optional falls back to false.
   */
  public boolean isOwner(final Player player) {
    return Optional.ofNullable(ownerId).map(uuid -> uuid.equals(player.m_20148_())).orElse(false);
  }

  @Override
  public void tick(final Level level, final BlockPos pos, final BlockState state) {
    if (level.f_46443_) {
      return;
    }
    // Counting from 0, messages go out on ticks 0, 20, 40 and so on, so a fresh box sends on its
    // first tick that passes the f_46443_ check.
    if (ticks % 20 == 0) {
      updateNearbyPlayers((ServerLevel) level);
    }
    ++ticks;
  }

  @Override
  public void m_142466_(@NotNull final CompoundTag nbt) {
    super.m_142466_(nbt);
    if (nbt.m_128441_("owner")) {
      ownerId = nbt.m_128342_("owner");
    }
    ticks = nbt.m_128451_("ticks");
  }

  @Override
  protected void m_183515_(@NotNull final CompoundTag nbt) {
    super.m_183515_(nbt);
    Optional.ofNullable(ownerId).ifPresent(uuid -> nbt.m_128362_("owner",
                                                                 uuid));
    nbt.m_128405_("ticks", ticks);
  }

  private void updateNearbyPlayers(final ServerLevel serverLevel) {
    final AABB aabb =
        new AABB(m_58899_()).m_82377_(10.0,
                                      5.0,
                                      10.0);
    // ownerId may still be null here; it is sent unchanged to every player found.
    final ClientSetBlockOwner.Message message =
        new ClientSetBlockOwner.Message(ownerId, m_58899_());
    serverLevel.m_45976_(ServerPlayer.class, aabb)
        .forEach(player -> NetworkChannel.sendToClient(player, message));
  }
}
