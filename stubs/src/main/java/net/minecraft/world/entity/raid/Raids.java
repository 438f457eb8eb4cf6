// Stand-in for net.minecraft.world.entity.raid.Raids: a level's raids by id, ticked with the level.
package net.minecraft.world.entity.raid;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public class Raids {
    private final Map<Integer, Raid> raidMap = new HashMap<>();
    private int nextAvailableID = 1;

    // get
    public Raid m_37958_(int id) {
        return raidMap.get(id);
    }

    // tick: every raid ticks; finished ones stay until the level forgets them (not here)
    public void m_37957_() {
        raidMap.values().forEach(Raid::m_37811_);
    }

    // createOrExtendRaid(ServerPlayer): a player with Bad Omen in a village starts a raid there (no village check here)
    public Raid m_37963_(ServerPlayer player) {
        if (player.m_5833_()) return null;
        BlockPos pos = player.m_20183_();
        Raid raid = m_37970_(pos, 9216);
        if (raid == null) {
            raid = new Raid(nextAvailableID++, pos);
            raidMap.put(raid.m_37781_(), raid);
        }
        return raid;
    }

    // getNearbyRaid: the closest raid whose centre's squared distance is under the given (squared) distance
    public Raid m_37970_(BlockPos pos, int distance) {
        Raid nearest = null;
        double best = distance;
        for (Raid raid : raidMap.values()) {
            double d = raid.m_37780_().m_123331_(pos);
            if (d < best) {
                best = d;
                nearest = raid;
            }
        }
        return nearest;
    }
}
