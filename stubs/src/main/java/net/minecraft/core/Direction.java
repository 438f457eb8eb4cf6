// Stand-in for net.minecraft.core.Direction: the six block faces with their axis and unit step.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

/**
 * Keeps only the face, axis and plane lookups; the real enum's 2D data values, delta and
 * rotation-about-any-axis lookups are absent.
 */
public enum Direction implements StringRepresentable {
    DOWN("down", Axis.Y, 0, -1, 0),
    UP("up", Axis.Y, 0, 1, 0),
    NORTH("north", Axis.Z, 0, 0, -1),
    SOUTH("south", Axis.Z, 0, 0, 1),
    WEST("west", Axis.X, -1, 0, 0),
    EAST("east", Axis.X, 1, 0, 0);

    private final String name;
    private final Axis axis;
    private final Vec3i normal;

    Direction(String name, Axis axis, int x, int y, int z) {
        this.name = name;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    public Axis m_122434_() { return axis; } // getAxis()
    public int m_122429_() { return normal.m_123341_(); } // getStepX()
    public int m_122430_() { return normal.m_123342_(); } // getStepY()
    public int m_122431_() { return normal.m_123343_(); } // getStepZ()
    public Vec3i m_122436_() { return normal; } // getNormal()
    public String m_122433_() { return name; } // getName()
    public int m_122411_() { return ordinal(); } // get3DDataValue()

    @Override
    public String m_7912_() { return name; } // getSerializedName()

    public Direction m_122424_() { // getOpposite()
        return values()[ordinal() ^ 1];
    }

    public Direction m_122427_() { // getClockWise(), around Y
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /**
     * Horizontal faces give the same result as the real method, but UP or DOWN throw with the
     * clockwise message rather than the real class's own counter-clockwise one.
     */
    public Direction m_122428_() { return m_122427_().m_122424_(); } // getCounterClockWise()

    public static Direction m_122402_(String name) { // byName(String)
        return Arrays.stream(values()).filter(d -> d.name.equals(name)).findFirst().orElse(null);
    }

    @Override
    public String toString() { return name; }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) { this.name = name; }

        public boolean m_122479_() { return this == Y; } // isVertical()
        public boolean m_122478_() { return this != Y; } // isHorizontal()
        public String m_122477_() { return name; } // getName()

        @Override
        public String m_7912_() { return name; }

        @Override
        public boolean test(Direction d) { return d != null && d.m_122434_() == this; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }

        public Direction m_235690_(RandomSource random) { return faces[random.m_188503_(faces.length)]; } // getRandomDirection

        @Override
        public boolean test(Direction d) { return d != null && Arrays.asList(faces).contains(d); }

        @Override
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
    }
}
