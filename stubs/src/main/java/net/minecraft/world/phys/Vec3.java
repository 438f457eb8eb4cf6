// Stand-in for net.minecraft.world.phys.Vec3: an immutable 3D vector with the usual arithmetic.
package net.minecraft.world.phys;

import net.minecraft.core.Position;

public class Vec3 implements Position {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0); // ZERO

    public final double f_82479_; // x
    public final double f_82480_; // y
    public final double f_82481_; // z

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public double m_7096_() { return f_82479_; } // x()
    public double m_7098_() { return f_82480_; } // y()
    public double m_7094_() { return f_82481_; } // z()

    // vectorTo(Vec3)
    public Vec3 m_82505_(Vec3 other) {
        return new Vec3(other.f_82479_ - f_82479_, other.f_82480_ - f_82480_, other.f_82481_ - f_82481_);
    }

    // normalize()
    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }

    // dot(Vec3)
    public double m_82526_(Vec3 other) {
        return f_82479_ * other.f_82479_ + f_82480_ * other.f_82480_ + f_82481_ * other.f_82481_;
    }

    // subtract(Vec3)
    public Vec3 m_82546_(Vec3 other) { return m_82520_(-other.f_82479_, -other.f_82480_, -other.f_82481_); }

    // subtract(double, double, double)
    public Vec3 m_82492_(double x, double y, double z) { return m_82520_(-x, -y, -z); }

    // add(Vec3)
    public Vec3 m_82549_(Vec3 other) { return m_82520_(other.f_82479_, other.f_82480_, other.f_82481_); }

    // add(double, double, double)
    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    // distanceTo(Vec3)
    public double m_82554_(Vec3 other) { return Math.sqrt(m_82557_(other)); }

    // distanceToSqr(Vec3)
    public double m_82557_(Vec3 other) { return m_82505_(other).m_82556_(); }

    // scale(double)
    public Vec3 m_82490_(double factor) { return m_82542_(factor, factor, factor); }

    // multiply(double, double, double)
    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    public double m_82553_() { return Math.sqrt(m_82556_()); } // length()

    public double m_82556_() { return m_82526_(this); } // lengthSqr()

    public double m_165924_() { return Math.sqrt(f_82479_ * f_82479_ + f_82481_ * f_82481_); } // horizontalDistance()

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0
                && Double.compare(v.f_82480_, f_82480_) == 0 && Double.compare(v.f_82481_, f_82481_) == 0;
    }

    /**
     * Hash values here come from Objects.hash, so they differ from Minecraft's Vec3, which mixes
     * the three coordinates' bit patterns without the extra starting factor; equal vectors still
     * get equal hashes.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(f_82479_, f_82480_, f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
