// Stand-in for net.minecraft.world.entity.raid.Raid: a raid with its id, centre and outcome.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

public class Raid {
    private final int id;
    private final BlockPos center;
    private final Status status = Status.ONGOING;

    public Raid(int id, BlockPos center) {
        this.id = id;
        this.center = center;
    }

    // getId
    public int m_37781_() {
        return id;
    }

    // getCenter
    public BlockPos m_37780_() {
        return center;
    }

    // isVictory
    public boolean m_37767_() {
        return status == Status.VICTORY;
    }

    // isLoss
    public boolean m_37768_() {
        return status == Status.LOSS;
    }

    // isStopped
    public boolean m_37762_() {
        return status == Status.STOPPED;
    }

    enum Status {
        ONGOING,
        VICTORY,
        LOSS,
        STOPPED
    }
}
