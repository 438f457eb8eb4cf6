// Stand-in for net.minecraft.world.entity.TamableAnimal: an animal with an owner kept by UUID.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public UUID m_21805_() { // getOwnerUUID()
        return ownerUUID;
    }

    public void m_21816_(UUID ownerUUID) { // setOwnerUUID(UUID)
        this.ownerUUID = ownerUUID;
    }

    /**
     * Only sets the owner UUID, unlike Minecraft, which also marks the animal tame.
     */
    public void m_21828_(Player player) { // tame(Player)
        m_21816_(player.m_20148_());
    }

    public LivingEntity m_269323_() { // getOwner()
        return ownerUUID == null || m_9236_() == null ? null : m_9236_().m_46003_(ownerUUID);
    }
}
