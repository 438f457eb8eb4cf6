// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes: the attribute supplier of each living entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    // Filled by the host from EntityAttributeCreationEvent / EntityAttributeModificationEvent, as Forge does.
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) { // getSupplier(EntityType)
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) return supplier;
        if (type == EntityType.f_20532_) return Player.m_36340_().m_22265_();
        if (type == EntityType.f_20501_) return net.minecraft.world.entity.monster.Zombie.m_34328_().m_22265_();
        // a vanilla monster has at least what Monster.createMonsterAttributes gives
        return (type.m_20674_() == net.minecraft.world.entity.MobCategory.MONSTER ? net.minecraft.world.entity.monster.Monster.m_33035_() : Mob.m_21552_()).m_22265_();
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { // host: what ForgeHooks does
        SUPPLIERS.put(type, supplier);
    }
}
