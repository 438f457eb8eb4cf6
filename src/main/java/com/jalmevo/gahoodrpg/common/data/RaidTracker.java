/*
 * Follows raids near players and records a status for each raid id. tick registers at most one
 * newly found raid as IN_PROGRESS, then updates the IN_PROGRESS entries from the raid's state.
 * findSuccessfulRaidPosition takes one SUCCESS entry, turns it into MARKED and returns that raid's
 * m_37780_. The map is saved with a version number, and a saved map with another version is
 * dropped on load.
 */
package com.jalmevo.gahoodrpg.common.data;

import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.raid.Raid;
import net.minecraftforge.common.util.INBTSerializable;

public class RaidTracker implements INBTSerializable<CompoundTag> {

    /**
     * Stored by ordinal, so reordering or inserting constants changes the meaning of saved data.
     */
    private enum RaidStatus {
        IN_PROGRESS, SUCCESS, MARKED
    }

    /**
     * deserializeNBT only reads maps saved with exactly this value.
     */
    private static final int VERSION = 1;

    /**
     * Keyed by the raid's m_37781_; once an id is present, findNextRaid never resets it.
     */
    private final Map<Integer, RaidStatus> raidStatusMap = new HashMap<>();

    public RaidTracker() {}

    /**
     * Reads the tracker that was saved under name in nbt.
     */
    public RaidTracker(CompoundTag nbt, String name) {
        deserializeNBT(nbt.m_128469_(name));
    }

    /**
     * Returns true only on a call where a raid not yet in the map was found and recorded as
     * IN_PROGRESS.
     */
    public boolean tick(ServerLevel level) {
        Optional<Raid> nextRaid = findNextRaid(level);
        nextRaid.ifPresent(raid -> raidStatusMap.put(raid.m_37781_(), RaidStatus.IN_PROGRESS));
        tickRaidStatuses(level);
        return nextRaid.isPresent();
    }

    /**
     * Picks the first SUCCESS entry in HashMap iteration order. It marks that entry before looking
     * the raid up, so the entry is used up even if the lookup gives null and an empty result is
     * returned.
     */
    public Optional<BlockPos> findSuccessfulRaidPosition(ServerLevel level) {
        Optional<Map.Entry<Integer, RaidStatus>> successfulRaid = raidStatusMap.entrySet()
            .stream()
            .filter(r -> r.getValue() == RaidStatus.SUCCESS)
            .findFirst();
        if (successfulRaid.isPresent()) {
            raidStatusMap.put(successfulRaid.get().getKey(), RaidStatus.MARKED);
            Raid raid = level.m_8905_().m_37958_(successfulRaid.get().getKey());
            return Optional.ofNullable(raid).map(Raid::m_37780_);
        }
        return Optional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Integer keys are written as strings and read back with Integer.parseInt; statuses are
        // written as ordinals.
        NbtUtils.writeMap(nbt, "raidStatusMap", raidStatusMap, Object::toString, (n, k, v) -> n.m_128405_(k, v.ordinal()));
        nbt.m_128405_("version", VERSION);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag compoundTag) {
        raidStatusMap.clear();
        // A missing version reads as -1, so untagged or mismatched data leaves the map empty.
        int version = NbtUtils.getIfPresent(compoundTag, "version", CompoundTag::m_128451_).orElse(-1);
        if (version == VERSION) {
            raidStatusMap.putAll(
                NbtUtils.readMap(
                    compoundTag, "raidStatusMap",
                    Integer::parseInt,
                    (n, k) -> RaidStatus.values()[n.m_128451_(k)]
                )
            );
        }
    }

    /**
     * Runs only when m_129921_ is a multiple of 20. It queries m_37970_ at each targetable
     * player's position with 10 and stops at the first raid found. If that first raid is already
     * tracked, nothing is returned, even when a later player is near an untracked raid.
     */
    private Optional<Raid> findNextRaid(ServerLevel level) {
        MinecraftServer server = level.m_7654_();
        if (server.m_129921_() % 20 != 0) return Optional.empty();
        Raid raid = null;
        for (ServerPlayer player : EntityUtils.getTargetablePlayers(level)) {
            raid = level.m_8905_().m_37970_(player.m_20183_(), 10);
            if (raid != null) break;
        }
        if (raid != null && !raidStatusMap.containsKey(raid.m_37781_())) {
            return Optional.of(raid);
        }

        return Optional.empty();
    }

    /**
     * Runs when m_129921_ is a multiple of 10, so on every call where findNextRaid also runs. A
     * raid that m_37958_ cannot find stays IN_PROGRESS. Each put replaces the value of a key that
     * already exists, so the key set being iterated does not grow or shrink.
     */
    private void tickRaidStatuses(ServerLevel level) {
        if (level.m_7654_().m_129921_() % 10 != 0) return;
        for (int raidId : raidStatusMap.keySet()) {
            if (raidStatusMap.get(raidId) != RaidStatus.IN_PROGRESS) continue;
            Raid raid = level.m_8905_().m_37958_(raidId);
            if (raid == null) continue;
            if (raid.m_37767_()) {
                raidStatusMap.put(raidId, RaidStatus.SUCCESS);
            } else if (raid.m_37768_() || raid.m_37762_()) {
                raidStatusMap.put(raidId, RaidStatus.MARKED);
            }
        }
    }
}
