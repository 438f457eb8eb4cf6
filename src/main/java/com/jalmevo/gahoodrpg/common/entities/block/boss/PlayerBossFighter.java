/*
 * Records one boss-fight participant: the player's UUID and the block position they stood on when
 * the record was made. Both values are written to and read from NBT only when set. Two records are
 * equal whenever their UUIDs match, so a hash set keeps one per player.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

public class PlayerBossFighter implements INBTSerializable<CompoundTag> {

    @Nullable public UUID playerId;
    @Nullable public BlockPos playerOrigin;

    /**
     * Empty record for loading; both fields stay null until deserializeNBT finds their keys.
     */
    public PlayerBossFighter() {}
    public PlayerBossFighter(ServerPlayer player) {
        this.playerId = player.m_20148_();
        this.playerOrigin = player.m_20183_();
    }

    @Override public CompoundTag serializeNBT() {
        final var nbt = new CompoundTag();
        // Unset values write no keys, so a save-and-load round trip keeps them null.
        Optional.ofNullable(playerId).ifPresent(id -> nbt.m_128362_("playerId", id));
        Optional.ofNullable(playerOrigin).ifPresent(pos -> {
            nbt.m_128405_("posX", pos.m_123341_());
            nbt.m_128405_("posY", pos.m_123342_());
            nbt.m_128405_("posZ", pos.m_123343_());
        });
        return nbt;
    }

    @Override public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128441_("playerId")) {
            playerId = nbt.m_128342_("playerId");
        }
        // Only posX is checked, so a tag that holds posX but lacks posY or posZ reads those
        // missing values as 0.
        if (nbt.m_128441_("posX")) {
            playerOrigin = new BlockPos(
                    nbt.m_128451_("posX"),
                    nbt.m_128451_("posY"),
                    nbt.m_128451_("posZ")
            );
        }
    }

    /**
     * Equality and hash ignore playerOrigin, so a record of the same player taken at a different
     * spot still matches.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final var that = (PlayerBossFighter)o;
        return Objects.equals(playerId, that.playerId);
    }

    @Override public int hashCode() {
        return Objects.hash(playerId);
    }
}
