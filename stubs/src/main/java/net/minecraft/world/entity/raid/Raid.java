// Stand-in for net.minecraft.world.entity.raid.Raid: a raid with its id, centre, raiders and outcome (one wave here).
package net.minecraft.world.entity.raid;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;

public class Raid {
    private final int id;
    private final BlockPos center;
    private final Set<Raider> raiders = new LinkedHashSet<>();
    private Status status = Status.ONGOING;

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

    // joinRaid(int, Raider, BlockPos, boolean): the raider fights in this raid's wave
    public void m_37713_(int wave, Raider raider, BlockPos pos, boolean isRecruited) {
        raiders.add(raider);
    }

    // tick: an ongoing raid whose raiders are all dead is won
    public void m_37811_() {
        if (status != Status.ONGOING || raiders.isEmpty()) return;
        if (raiders.stream().noneMatch(Raider::m_6084_)) status = Status.VICTORY;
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
