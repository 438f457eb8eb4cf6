// Stand-in for net.minecraft.world.entity.ai.control.MoveControl: turns a wanted position into the mob's heading and speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    // setWantedPosition
    public void m_6849_(double x, double y, double z, double speedModifier) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speedModifier;
        f_24981_ = Operation.MOVE_TO;
    }

    // tick: faces the wanted position and walks towards it at the mob's speed for one tick (no physics here)
    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        f_24981_ = Operation.WAIT;
        double dx = f_24975_ - f_24974_.m_20185_();
        double dz = f_24977_ - f_24974_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal < 5.0E-4D) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        float speed = (float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
        // The mob turns instantly here, while Minecraft turns it at most 90 degrees a tick.
        f_24974_.m_146922_((float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F);
        f_24974_.m_7910_(speed);
        double step = Math.min(speed, horizontal) / horizontal;
        // This moves the mob itself; Minecraft's control only sets speed and lets the entity's
        // travel step move it.
        f_24974_.m_6034_(f_24974_.m_20185_() + dx * step, f_24974_.m_20186_(), f_24974_.m_20189_() + dz * step);
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING
    }
}
