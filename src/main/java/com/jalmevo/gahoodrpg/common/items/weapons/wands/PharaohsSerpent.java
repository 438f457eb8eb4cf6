/*
 * A pharaoh-material wand that supplies only its material, its GeckoLib model name
 * pharaohs_serpent and its texture weapons/pharaohs_serpent, with no animation handler of its own.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.wands;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

public class PharaohsSerpent extends GahWandItem {

  @Override
  public GahMaterial getGahMaterial() {
    return GahMaterial.PHARAOH_WEAPON;
  }

  @Override
  public ResourceLocation createRendererTexture() {
    return new ResourceLocationBuilder("weapons/pharaohs_serpent").named();
  }

  @Override
  public String getWeaponGeoName() {
    return "pharaohs_serpent";
  }
}
