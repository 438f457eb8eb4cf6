// Stand-in for net.minecraft.world.entity.npc.VillagerProfession: a villager job, by name.
package net.minecraft.world.entity.npc;

public final class VillagerProfession {
    public static final VillagerProfession f_35591_ = new VillagerProfession("fisherman"); // FISHERMAN

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
