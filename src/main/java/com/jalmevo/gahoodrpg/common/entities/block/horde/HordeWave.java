/*
 * Tracks one wave's mobs by UUID so the wave survives saving and reloading. The spawner asks it
 * each tick for the mobs still alive, whether the wave is finished, and the alive fraction for its
 * boss bar. Mobs are looked up in the level on every call rather than held as references.
 */
package com.jalmevo.gahoodrpg.common.entities.block.horde;

import com.jalmevo.gahoodrpg.utils.NbtUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.util.INBTSerializable;

public class HordeWave implements INBTSerializable<CompoundTag> {

    private int waveIndex;
    private int totalMobs;
    private List<UUID> waveMobs;

    public HordeWave() {
        this(new ArrayList<>(), 0);
    }

    /**
     * totalMobs is fixed at the creation size and serves as the progress denominator.
     */
    public HordeWave(List<Mob> mobs, int waveIndex) {
        this.waveMobs = mobs.stream().map(Entity::m_20148_).toList();
        this.waveIndex = waveIndex;
        this.totalMobs = mobs.size();
    }

    public boolean isDone(ServerLevel level) {
        return getLivingMobs(level).isEmpty();
    }

    /**
     * Returns 0 for an empty wave instead of dividing by zero; 4 of 10 alive gives 0.4.
     */
    public float getProgress(ServerLevel level) {
        if (totalMobs == 0) {
            return 0F;
        }
        return ((float) getLivingMobs(level).size()) / totalMobs;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128405_("waveIndex", waveIndex);
        nbt.m_128405_("totalMobs", totalMobs);
        NbtUtils.writeList(nbt, "waveMobs", waveMobs, CompoundTag::m_128362_);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        waveIndex = nbt.m_128451_("waveIndex");
        totalMobs = nbt.m_128451_("totalMobs");
        waveMobs = NbtUtils.readList(nbt, "waveMobs", CompoundTag::m_128342_);
    }

    /**
     * UUIDs not found in the level are dropped, so mobs that cannot be found count as gone and can
     * end a wave.
     */
    public List<Mob> getLivingMobs(ServerLevel level) {
        return waveMobs.stream()
                .map(level::m_8791_)
                .filter(Objects::nonNull)
                .map((e) -> (Mob) e)
                .filter(LivingEntity::m_6084_)
                .toList();
    }

    /**
     * Zeroing totalMobs makes getProgress return 0 afterwards.
     */
    public void clear(ServerLevel level) {
        getLivingMobs(level).forEach(Entity::m_146870_);
        this.totalMobs = 0;
    }
}
