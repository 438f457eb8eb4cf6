// Stand-in for net.minecraft.core.BlockPos: an immutable block position with neighbour arithmetic.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(Vec3i v) { this(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    public static BlockPos m_274561_(double x, double y, double z) { // containing(double, double, double)
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static BlockPos m_274446_(Position p) { return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_()); } // containing(Position)

    public long m_121878_() { // asLong()
        return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | (long) m_123342_() & 0xFFFL;
    }

    public static BlockPos m_122022_(long packed) { // of(long)
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public Vec3 m_252807_() { // getCenter()
        return new Vec3(m_123341_() + 0.5D, m_123342_() + 0.5D, m_123343_() + 0.5D);
    }

    @Override
    public BlockPos m_7918_(int dx, int dy, int dz) { // offset(int, int, int)
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    @Override
    public BlockPos m_121955_(Vec3i o) { return m_7918_(o.m_123341_(), o.m_123342_(), o.m_123343_()); } // offset(Vec3i)
    @Override
    public BlockPos m_121996_(Vec3i o) { return m_7918_(-o.m_123341_(), -o.m_123342_(), -o.m_123343_()); } // subtract(Vec3i)
    @Override
    public BlockPos m_7494_() { return m_6630_(1); } // above()
    @Override
    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); } // above(int)
    @Override
    public BlockPos m_7495_() { return m_6625_(1); } // below()
    @Override
    public BlockPos m_6625_(int n) { return m_5484_(Direction.DOWN, n); } // below(int)
    public BlockPos m_122012_() { return m_122013_(1); } // north()
    public BlockPos m_122013_(int n) { return m_5484_(Direction.NORTH, n); } // north(int)
    public BlockPos m_122019_() { return m_122020_(1); } // south()
    public BlockPos m_122020_(int n) { return m_5484_(Direction.SOUTH, n); } // south(int)
    public BlockPos m_122024_() { return m_122025_(1); } // west()
    public BlockPos m_122025_(int n) { return m_5484_(Direction.WEST, n); } // west(int)
    public BlockPos m_122029_() { return m_122030_(1); } // east()
    public BlockPos m_122030_(int n) { return m_5484_(Direction.EAST, n); } // east(int)
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); } // relative(Direction)

    @Override
    public BlockPos m_5484_(Direction d, int n) { // relative(Direction, int)
        return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }

    public BlockPos m_175288_(int y) { return new BlockPos(m_123341_(), y, m_123343_()); } // atY(int)
    public BlockPos m_7949_() { return this; } // immutable()
    public MutableBlockPos m_122032_() { return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_()); } // mutable()

    /**
     * Offsets that come to zero return this same mutable object here, since the inherited BlockPos
     * methods return this in that case; the game's MutableBlockPos returns an immutable copy from
     * each offset and relative call, so code that keeps such a result can see it change later.
     */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { this(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos m_122178_(int x, int y, int z) { // set(int, int, int)
            m_142451_(x);
            m_142448_(y);
            m_142443_(z);
            return this;
        }

        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_()); } // set(Vec3i)

        public MutableBlockPos m_122184_(int dx, int dy, int dz) { // move(int, int, int)
            return m_122178_(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
        }

        public MutableBlockPos m_122173_(Direction d) { return m_122184_(d.m_122429_(), d.m_122430_(), d.m_122431_()); } // move(Direction)

        @Override
        public BlockPos m_7949_() { return new BlockPos(this); } // immutable()
    }
}
