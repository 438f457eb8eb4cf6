// Stand-in for net.minecraft.util.RandomSource: the game's random interface, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Seeded from java.util.Random here, while the game uses its own seed generator and a
     * LegacyRandomSource that fails when used from several threads at once.
     */
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); } // create()

    static RandomSource m_216335_(long seed) { return new JavaRandom(new Random(seed)); } // create(long)

    void m_188584_(long seed); // setSeed(long)
    int m_188502_(); // nextInt()
    int m_188503_(int bound); // nextInt(int)
    long m_188505_(); // nextLong()
    boolean m_188499_(); // nextBoolean()
    float m_188501_(); // nextFloat()
    double m_188500_(); // nextDouble()
    double m_188583_(); // nextGaussian()


    default int m_216339_(int min, int max) { // nextInt(int, int): min inclusive, max exclusive
        if (min >= max) throw new IllegalArgumentException("bound - origin is non positive");
        return min + m_188503_(max - min);
    }

    default int m_216332_(int min, int max) { return m_188503_(max - min + 1) + min; } // nextIntBetweenInclusive(int, int)

    default double m_216328_(double center, double spread) { // triangle(double, double)
        return center + spread * (m_188500_() - m_188500_());
    }

    default RandomSource m_188582_() { return m_216335_(m_188505_()); } // fork()

    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) { this.random = random; }

        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
