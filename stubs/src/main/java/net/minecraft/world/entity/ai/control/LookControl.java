// Stand-in for net.minecraft.world.entity.ai.control.LookControl: turns the mob's head towards where it wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected int f_186068_;
    protected double f_24940_;
    protected double f_24941_;
    protected double f_24942_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    // setLookAt(Entity)
    public void m_148051_(Entity entity) {
        m_24960_(entity, 10.0F, 40.0F);
    }

    // setLookAt(Entity, yMaxRotSpeed, xMaxRotAngle)
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    // setLookAt(x, y, z, yMaxRotSpeed, xMaxRotAngle): the rotation speed limits are not kept here
    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        f_24940_ = x;
        f_24941_ = y;
        f_24942_ = z;
        f_186068_ = 2;
    }

    // tick: while a look request is fresh, turns head and pitch straight at it
    public void m_8128_() {
        if (f_186068_ <= 0) {
            return;
        }
        f_186068_--;
        double dx = f_24940_ - f_24937_.m_20185_();
        double dy = f_24941_ - f_24937_.m_20188_();
        double dz = f_24942_ - f_24937_.m_20189_();
        f_24937_.m_5616_((float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F);
        f_24937_.m_146926_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0D / Math.PI)));
    }
}
