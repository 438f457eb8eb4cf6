/*
 * A pharaoh-material sword that supplies only its material, its GeckoLib model name pharaohs_blade
 * and its texture weapons/pharaohs_blade, with no animation handler of its own.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.swords;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

public class PharaohsBlade extends GahSwordItem {

  @Override
  public GahMaterial getGahMaterial() {
    return GahMaterial.PHARAOH_WEAPON;
  }

  @Override
  public ResourceLocation createRendererTexture() {
    return new ResourceLocationBuilder("weapons/pharaohs_blade").named();
  }

  @Override
  public String getWeaponGeoName() {
    return "pharaohs_blade";
  }
}
