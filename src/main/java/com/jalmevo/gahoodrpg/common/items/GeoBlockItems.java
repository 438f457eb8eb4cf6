/*
 * Declares the animated block items and gathers each into REGISTER as the class initializes, in
 * declaration order. Every item pairs a name with its AnimatedBlocks block, default properties and
 * a handler that plays and holds that block's idle animation.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.common.blocks.AnimatedBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

import software.bernie.geckolib.core.animation.RawAnimation;

public class GeoBlockItems {

  /**
   * Must stay above the item constants: static fields initialize in textual order, so registerItem
   * would otherwise add to a list that is still null.
   */
  public static final List<GeoBlockItem> REGISTER = new ArrayList<>();

  private GeoBlockItems() {}

  /**
   * Returns its argument so each constant can be declared and registered in one expression.
   */
  private static GeoBlockItem registerItem(GeoBlockItem item) {
    REGISTER.add(item);
    return item;
  }

  public static final GeoBlockItem JUNGLE_ROOT = registerItem(new GeoBlockItem(
    "jungle_root",
    AnimatedBlocks.JUNGLE_ROOT,
    new Item.Properties(),
    state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.jungle_root.idle"))));

  public static final GeoBlockItem GAH_WEAPON_CRAFTING_STATION = registerItem(new GeoBlockItem(
    "gah_weapon_crafting_station",
    AnimatedBlocks.GAH_WEAPON_CRAFTING_STATION,
    new Item.Properties(),
    state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.gah_weapon_crafting_station.idle"))));

  public static final GeoBlockItem GAH_ARMOR_CRAFTING_STATION = registerItem(new GeoBlockItem(
    "gah_armor_crafting_station",
    AnimatedBlocks.GAH_ARMOR_CRAFTING_STATION,
    new Item.Properties(),
    state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.gah_armor_crafting_station.idle"))));

  public static final GeoBlockItem GAH_TRINKET_CRAFTING_STATION = registerItem(new GeoBlockItem(
    "gah_trinket_crafting_station",
    AnimatedBlocks.GAH_TRINKET_CRAFTING_STATION,
    new Item.Properties(),
    state -> state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.gah_trinket_crafting_station.idle"))));

}
