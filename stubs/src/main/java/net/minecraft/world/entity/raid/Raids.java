// Stand-in for net.minecraft.world.entity.raid.Raids: a level's raids by id.
package net.minecraft.world.entity.raid;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;

public class Raids {
    private final Map<Integer, Raid> raidMap = new HashMap<>();

    // get
    public Raid m_37958_(int id) {
        return raidMap.get(id);
    }

    // getNearbyRaid: the closest raid centred within the distance
    public Raid m_37970_(BlockPos pos, int distance) {
        Raid nearest = null;
        double best = (double) distance * distance;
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
