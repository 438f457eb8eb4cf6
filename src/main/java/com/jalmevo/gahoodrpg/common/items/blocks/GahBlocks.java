/*
 * Holds the animated block items: each public constant is an anonymous GahGeoBlockItem whose getId
 * names it, and register adds it to REGISTER while the class initializes, in declaration order.
 * Four constants pass a handler that plays an idle clip, while GLOWSHROOM passes none. getAll
 * returns that backing list itself rather than a copy, so callers see the registered items and can
 * change the list.
 */
package com.jalmevo.gahoodrpg.common.items.blocks;

import com.jalmevo.gahoodrpg.common.blocks.AnimatedBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.core.animation.RawAnimation;

public class GahBlocks {

    /**
     * Must stay declared above the constants: static initializers run top to bottom, so a constant
     * placed above it would call register while REGISTER is still null.
     */
    private static final List<BlockItem> REGISTER = new ArrayList<>();

    public static List<BlockItem> getAll() {
        return REGISTER;
    }

    /**
     * Returns its argument unchanged so each field can be built and registered in one expression;
     * duplicates are not checked and would appear twice in getAll.
     */
    public static GahGeoBlockItem register(GahGeoBlockItem blockItem) {
        REGISTER.add(blockItem);
        return blockItem;
    }

    /**
     * The handler plays the idle clip once and then holds its last frame rather than looping; the
     * same pattern is used by the three crafting stations below.
     */
    public static final GahGeoBlockItem JUNGLE_ROOT = register(new GahGeoBlockItem(
            AnimatedBlocks.JUNGLE_ROOT, new Item.Properties(),
            state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.jungle_root.idle"))
    ) {
        @Override
        public String getId() {
            return "jungle_root";
        }
    });

    public static final GahGeoBlockItem GAH_WEAPON_CRAFTING_STATION = register(new GahGeoBlockItem(
            AnimatedBlocks.GAH_WEAPON_CRAFTING_STATION, new Item.Properties(),
            state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.gah_weapon_crafting_station.idle"))
    ) {
        @Override
        public String getId() {
            return "gah_weapon_crafting_station";
        }
    });

    public static final GahGeoBlockItem GAH_ARMOR_CRAFTING_STATION = register(new GahGeoBlockItem(
            AnimatedBlocks.GAH_ARMOR_CRAFTING_STATION, new Item.Properties(),
            state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.gah_armor_crafting_station.idle"))
    ) {
        @Override
        public String getId() {
            return "gah_armor_crafting_station";
        }
    });

    public static final GahGeoBlockItem GAH_TRINKET_CRAFTING_STATION = register(new GahGeoBlockItem(
            AnimatedBlocks.GAH_TRINKET_CRAFTING_STATION, new Item.Properties(),
            state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.gah_trinket_crafting_station.idle"))
    ) {
        @Override
        public String getId() {
            return "gah_trinket_crafting_station";
        }
    });

    /**
     * Uses the two-argument constructor, so no handler is stored and registerControllers adds no
     * controller for this item.
     */
    public static final GahGeoBlockItem GLOWSHROOM = register(new GahGeoBlockItem(
            AnimatedBlocks.GLOWSHROOM, new Item.Properties()
    ) {
        @Override
        public String getId() {
            return "glowshroom";
        }
    });

}
