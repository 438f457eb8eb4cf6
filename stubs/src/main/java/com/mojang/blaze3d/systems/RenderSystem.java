// Stand-in for com.mojang.blaze3d.systems.RenderSystem: GL state switches, all no-ops (nothing is rendered).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}
}
