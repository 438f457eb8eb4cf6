// Stand-in for net.minecraft.world.entity.projectile.Projectile: an entity with an owner that is shot and reacts to hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    // setOwner
    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    // getOwner: none once the owner has left the level
    public Entity m_19749_() {
        return owner != null && !owner.m_213877_() ? owner : null;
    }

    // shoot: sets the motion along (x, y, z) at the given speed (no spread here) and faces it
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
        m_20256_(motion);
        m_37283_();
    }

    // shootFromRotation: shoots along the shooter's view angles and adds the shooter's own motion
    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0D;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + zOffset) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0D : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    // onHit: passes entity and block hits on
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    // onHitEntity
    protected void m_5790_(EntityHitResult result) {
    }

    // onHitBlock
    protected void m_8060_(BlockHitResult result) {
    }

    // canHitEntity: not its owner until it has flown clear of it
    protected boolean m_5603_(Entity target) {
        return !target.m_5833_() && target.m_6084_() && (target != owner || leftOwner);
    }

    // updateRotation: faces the current motion
    protected void m_37283_() {
        Vec3 motion = m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180.0D / Math.PI)));
        m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * (180.0D / Math.PI)));
    }

    // one flight step: hit what the motion reaches, then move, slow down by drag and fall by gravity
    void fly(float gravity) {
        if (!leftOwner) {
            leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82369_(m_20184_()).m_82400_(1.0D));
        }
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
        }
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_37283_();
        m_20256_(motion.m_82490_(0.99D).m_82520_(0.0D, m_20068_() ? 0.0D : -gravity, 0.0D));
    }
}
