// Stand-in for net.minecraft.world.entity.npc.VillagerData: a villager's profession and level (no biome type here).
package net.minecraft.world.entity.npc;

public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) {
        this.profession = profession;
        this.level = Math.max(1, level);
    }

    public VillagerProfession m_35571_() { return profession; } // getProfession
    public int m_35576_() { return level; } // getLevel
    public VillagerData m_35561_(VillagerProfession profession) { return new VillagerData(profession, level); } // setProfession
    public VillagerData m_35558_(int level) { return new VillagerData(profession, level); } // setLevel
}
