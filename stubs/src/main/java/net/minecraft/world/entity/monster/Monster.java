// Stand-in for net.minecraft.world.entity.monster.Monster: hostile pathfinding mob base.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    // isDarkEnoughToSpawn: sky light is 15 where no block stands above the position, else 0; no block light,
    // no night darkening here
    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        int skyLight = 15;
        for (int y = pos.m_123342_() + 1; y < 320 && skyLight > 0; y++) {
            if (!level.m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) skyLight = 0;
        }
        if (skyLight > random.m_188503_(32)) return false;
        return skyLight <= random.m_188503_(8);
    }

    // getProjectile(ItemStack): a bow shoots plain arrows
    public ItemStack m_6298_(ItemStack weapon) {
        return weapon.m_41720_() instanceof BowItem ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // createMonsterAttributes
    public static AttributeSupplier.Builder m_33035_() {
        return Mob.m_21552_().m_22266_(Attributes.f_22281_);
    }
}
