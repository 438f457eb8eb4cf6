// Stand-in for net.minecraft.core.Vec3i: an integer x/y/z triple with its arithmetic.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i f_123288_ = new Vec3i(0, 0, 0); // ZERO
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; } // getX()
    public int m_123342_() { return y; } // getY()
    public int m_123343_() { return z; } // getZ()
    protected Vec3i m_142451_(int x) { this.x = x; return this; } // setX(int), for MutableBlockPos
    protected Vec3i m_142448_(int y) { this.y = y; return this; } // setY(int)
    protected Vec3i m_142443_(int z) { this.z = z; return this; } // setZ(int)

    public Vec3i m_7918_(int dx, int dy, int dz) { // offset(int, int, int)
        return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz);
    }

    public Vec3i m_121955_(Vec3i o) { return m_7918_(o.x, o.y, o.z); } // offset(Vec3i)
    public Vec3i m_121996_(Vec3i o) { return m_7918_(-o.x, -o.y, -o.z); } // subtract(Vec3i)
    public Vec3i m_7494_() { return m_6630_(1); } // above()
    public Vec3i m_6630_(int n) { return m_5484_(Direction.UP, n); } // above(int)
    public Vec3i m_7495_() { return m_6625_(1); } // below()
    public Vec3i m_6625_(int n) { return m_5484_(Direction.DOWN, n); } // below(int)

    public Vec3i m_5484_(Direction d, int n) { // relative(Direction, int)
        return n == 0 ? this : new Vec3i(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
    }

    public double m_123331_(Vec3i o) { // distSqr(Vec3i)
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_123314_(Vec3i o, double dist) { return m_123331_(o) < dist * dist; } // closerThan(Vec3i, double)

    public int m_123333_(Vec3i o) { // distManhattan(Vec3i)
        return Math.abs(o.x - x) + Math.abs(o.y - y) + Math.abs(o.z - z);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public int compareTo(Vec3i o) {
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    /**
     * toString gives "[1, 2, 3]" in this stub, while the game's Vec3i uses Guava's toStringHelper
     * and prints "Vec3i{x=1, y=2, z=3}".
     */
    @Override
    public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
