package com.jalmevo.gahoodrpg.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.joml.Vector3f;

public class ColorUtils {

    /**
     * Tooltip colour of each stat attribute, filled at common setup. Kept in insertion order, so
     * lookups that take the first matching key see the attributes in the order they were put.
     */
    public static final Map<Attribute, TextColor> STAT_FORMATS = new LinkedHashMap<>();

    private ColorUtils() {}

    /**
     * "#RRGGBB" (the # is optional) to 0xRRGGBB.
     */
    public static int hexToRgb24(String hex) {
        return Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16) & 0xFFFFFF;
    }

    /**
     * "#RRGGBB" to red, green and blue from 0 to 1.
     */
    public static Vector3f hexToVec3f(String hex) {
        final int rgb = hexToRgb24(hex);
        return new Vector3f(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }
}
