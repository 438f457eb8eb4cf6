// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow: an arrow that flies, hurts what it hits and may be picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Only flies and hurts what it hits; Minecraft's arrow also sticks in blocks and slows in water.
 */
public class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean f_36703_;
    public int f_36706_;
    private static final double BASE_DAMAGE = 2.0D;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) {
            f_36705_ = Pickup.ALLOWED;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36706_ > 0) {
            f_36706_--;
        }
        if (!f_36703_) {
            fly(m_20068_() ? 0.0F : 0.05F);
        }
    }

    // onHitEntity: hurts the target by speed times base damage, rounded up
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        Entity owner = m_19749_();
        // There is no crit bonus and no bounce-back here; speed 1.2 gives ceil(2.4) = 3.
        int damage = Mth.m_14165_(Mth.m_14008_(m_20184_().m_82553_() * BASE_DAMAGE, 0.0D, Integer.MAX_VALUE));
        if (owner instanceof LivingEntity shooter) shooter.m_21335_(target);
        if (target.m_6469_(m_9236_().m_269111_().m_269418_(this, owner == null ? this : owner), damage)) {
            m_146870_();
        }
    }

    // isNoPhysics
    public boolean m_36797_() {
        return false;
    }

    // getPickupItem
    protected ItemStack m_7941_() {
        // Empty here; Minecraft leaves this to each arrow type.
        return ItemStack.f_41583_;
    }

    // getWaterInertia
    protected float m_6882_() {
        return 0.6F;
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
