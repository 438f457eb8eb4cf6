/*
 * Counts elder guardian kills and summons a Sentinel on every third one. The Sentinel is placed at
 * the first position, searched from the guardian, where the surrounding box passes the m_60795_ or
 * water-fluid check. Targetable players within 20 of the guardian's m_20191_ box get a status
 * message: "spawn" when a Sentinel was created and "watch" on the other kills. The counter is the
 * only saved state.
 */
package com.jalmevo.gahoodrpg.common.data;

import com.jalmevo.gahoodrpg.common.entities.living.boss.Sentinel;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.INBTSerializable;

public class SentinelTracker implements INBTSerializable<CompoundTag> {

    private int elderGuardiansKilled = 0;

    public SentinelTracker() {}

    /**
     * Reads the tracker that was saved under name in nbt.
     */
    public SentinelTracker(CompoundTag nbt, String name) {
        deserializeNBT(nbt.m_128469_(name));
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128405_("elderGuardiansKilled", elderGuardiansKilled);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        elderGuardiansKilled = nbt.m_128451_("elderGuardiansKilled");
    }

    /**
     * The counter rises before the modulo test: kills 1 and 2 send "watch", and kill 3 tries a
     * spawn. A failed position search or a null Sentinel sends no message, but the count stays at
     * 3, so the next attempt comes at 6.
     */
    public void onElderGuardianKill(ElderGuardian elderGuardian) {
        elderGuardiansKilled++;
        List<ServerPlayer> nearbyPlayers = EntityUtils.getTargetablePlayers(
            (ServerLevel) elderGuardian.m_9236_(),
            elderGuardian.m_20191_().m_82400_(20)
        );
        if (elderGuardiansKilled % 3 == 0) {
            Optional<BlockPos> spawnPos = findSentinelSpawnPosition(elderGuardian);
            if (spawnPos.isEmpty()) { return; }
            Sentinel sentinel = LivingEntityRegistry
                .SENTINEL
                .get()
                .m_262496_(
                    (ServerLevel) elderGuardian.m_9236_(),
                    spawnPos.get(),
                    MobSpawnType.MOB_SUMMONED
                );
            if (sentinel != null) {
                for (ServerPlayer player : nearbyPlayers) {
                    player.m_5661_(
                        Component.m_237115_("message.gahoodrpg.boss.sentinel.spawn"), true);
                }
            }
        } else {
            for (ServerPlayer player : nearbyPlayers) {
                player.m_5661_(
                    Component.m_237115_("message.gahoodrpg.boss.sentinel.watch"), true);
            }
        }
    }

    /**
     * Checks at most 64 positions, starting at the guardian's m_20183_ and stepping with m_7494_
     * after each failure. Each check inflates the position's AABB by 3 and needs every block state
     * to pass m_60795_ or hold Fluids.f_76193_. allMatch stops at the first state that fails.
     */
    private Optional<BlockPos> findSentinelSpawnPosition(ElderGuardian elderGuardian) {
        ServerLevel level = (ServerLevel) elderGuardian.m_9236_();
        BlockPos pos = elderGuardian.m_20183_();
        int timesChecked = 0;
        boolean valid = false;
        while (timesChecked < 64) {
            AABB boxToCheck = new AABB(pos).m_82400_(3);
            Stream<BlockState> blockStates = level.m_45556_(boxToCheck);
            if (blockStates.allMatch(s -> s.m_60795_() || s.m_60819_().m_192917_(Fluids.f_76193_))) {
                valid = true;
                break;
            }
            timesChecked++;
            pos = pos.m_7494_();
        }
        if (!valid) return Optional.empty();
        return Optional.of(pos);
    }
}
