/*
 * Builds resource identifiers from one stored name by inserting that name into a fixed asset path
 * pattern. Most patterns sit in the gahoodrpg namespace, and each method returns a new
 * ResourceLocation. For example, the name "fireball" passed to icon() gives
 * gahoodrpg:textures/gui/spells/icons/fireball.png. The builder has no other state and never
 * changes after construction.
 */
package com.jalmevo.gahoodrpg.utils;

import net.minecraft.resources.ResourceLocation;

public class ResourceLocationBuilder {

    /**
     * Inserted as-is into every pattern, so a name containing slashes reaches subfolders: "a/b" in
     * gui() gives textures/gui/a/b.png.
     */
    private final String name;

    public ResourceLocationBuilder(String name) {
        this.name = name;
    }

    public ResourceLocation gui() {
        return new ResourceLocation("gahoodrpg", String.format("textures/gui/%s.png", name));
    }

    public ResourceLocation icon() {
        return new ResourceLocation("gahoodrpg", String.format("textures/gui/spells/icons/%s.png", name));
    }

    public ResourceLocation overlay() {
        return new ResourceLocation("gahoodrpg", String.format("textures/gui/spells/overlays/%s.png", name));
    }

    public ResourceLocation armor() {
        return new ResourceLocation("gahoodrpg", String.format("textures/item/armor/%s.png", name));
    }

    public ResourceLocation entity() {
        return new ResourceLocation("gahoodrpg", String.format("textures/entity/%s.png", name));
    }

    /**
     * Uses the minecraft namespace with only a textures/ prefix, so the name has to carry its own
     * subfolder.
     */
    public ResourceLocation vanilla() {
        return new ResourceLocation("minecraft", String.format("textures/%s.png", name));
    }

    public ResourceLocation item() {
        return new ResourceLocation("gahoodrpg", String.format("textures/item/%s.png", name));
    }

    public ResourceLocation geo() {
        return new ResourceLocation("gahoodrpg", String.format("geo/%s.geo.json", name));
    }

    public ResourceLocation animation() {
        return new ResourceLocation("gahoodrpg", String.format("animations/%s.animation.json", name));
    }

    public ResourceLocation block() {
        return new ResourceLocation("gahoodrpg", String.format("textures/block/%s.png", name));
    }

    public ResourceLocation curios() {
        return new ResourceLocation("gahoodrpg", String.format("textures/item/curios/%s.png", name));
    }

    /**
     * Adds no prefix or extension. WorldUtils uses this form for its dimension and biome
     * identifiers.
     */
    public ResourceLocation named() {
        return new ResourceLocation("gahoodrpg", name);
    }
}
