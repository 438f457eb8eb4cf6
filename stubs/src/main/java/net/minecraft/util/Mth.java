// Stand-in for net.minecraft.util.Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin and Math.cos here, while the game reads a precomputed lookup table, so its
     * values can differ slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); } // sin(float)
    public static float m_14089_(float v) { return (float) Math.cos(v); } // cos(float)
    public static float m_14116_(float v) { return (float) Math.sqrt(v); } // sqrt(float)
    /**
     * Plain Math.atan2 here, while the game uses its own table-based approximation.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); } // atan2(double, double)
    public static int m_14107_(double v) { return (int) Math.floor(v); } // floor(double)
    public static int m_14143_(float v) { return (int) Math.floor(v); } // floor(float)
    public static int m_14165_(double v) { return (int) Math.ceil(v); } // ceil(double)
    public static int m_14167_(float v) { return (int) Math.ceil(v); } // ceil(float)
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); } // clamp(int, int, int)
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp(float, float, float)
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); } // clamp(double, double, double)
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); } // lerp(float, float, float)
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); } // lerp(double, double, double)
    public static float m_14154_(float v) { return Math.abs(v); } // abs(float)
    public static int m_14040_(int v) { return Math.abs(v); } // abs(int)

    public static float m_14177_(float deg) { // wrapDegrees(float)
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static double m_14175_(double deg) { // wrapDegrees(double)
        double d = deg % 360.0D;
        if (d >= 180.0D) d -= 360.0D;
        if (d < -180.0D) d += 360.0D;
        return d;
    }
}
