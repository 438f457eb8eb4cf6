// Stand-in for net.minecraft.world.entity.monster.AbstractSkeleton: skeleton base with its sun and wolf avoidance goals and its bow.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractSkeleton extends Monster implements RangedAttackMob {
    private final RangedBowAttackGoal<AbstractSkeleton> bowGoal = new RangedBowAttackGoal<>(this, 1.0D, 20, 15.0F);

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        m_32164_();
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(2, new RestrictSunGoal(this));
        f_21345_.m_25352_(3, new FleeSunGoal(this, 1.0D));
        f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Wolf.class, 6.0F, 1.0D, 1.2D));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // finalizeSpawn: a bow in the main hand, then the weapon goal for it (no enchantments, loot pick-up or pumpkins here)
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  SpawnGroupData spawnData, CompoundTag dataTag) {
        spawnData = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        m_32164_();
        return spawnData;
    }

    // reassessWeaponGoal: the bow goal at priority 4 while it holds a bow (no melee goal here)
    public void m_32164_() {
        if (m_9236_() == null || m_9236_().f_46443_ || bowGoal == null) return;
        f_21345_.m_25363_(bowGoal);
        if (m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof BowItem) f_21345_.m_25352_(4, bowGoal);
    }

    // performRangedAttack: an arrow from its ammo, shot at a third of the target's height with a lift for the distance
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        AbstractArrow arrow = m_7932_(m_6298_(m_21120_(InteractionHand.MAIN_HAND)), velocity);
        double dx = target.m_20185_() - m_20185_();
        double dy = target.m_20186_() + target.m_20206_() / 3.0D - arrow.m_20186_();
        double dz = target.m_20189_() - m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        arrow.m_6686_(dx, dy + horizontal * 0.2F, dz, 1.6F, 14.0F - 2 * 4);
        m_9236_().m_7967_(arrow);
    }

    // getArrow: ProjectileUtil.getMobArrow, the ammo's arrow item makes it
    protected AbstractArrow m_7932_(ItemStack ammo, float velocity) {
        ArrowItem item = ammo.m_41720_() instanceof ArrowItem arrowItem ? arrowItem : (ArrowItem) Items.f_42412_;
        return item.m_6394_(m_9236_(), ammo, this);
    }
}
