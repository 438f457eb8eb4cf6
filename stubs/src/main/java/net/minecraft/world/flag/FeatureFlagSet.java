// Stand-in for net.minecraft.world.flag.FeatureFlagSet: a set of feature flags; only the empty set is used.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {}

    public static FeatureFlagSet m_246902_() { return EMPTY; } // of()
}
