/*
 * Makes every power charm share the single model curios/power_charm, while each texture still
 * follows the subclass id.
 */
package com.jalmevo.gahoodrpg.common.items.curios.amulet;

import com.jalmevo.gahoodrpg.common.items.curios.GahGeoTrinketItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

public abstract class PowerCharmItem extends GahGeoTrinketItem {

  @Override
  public ResourceLocation createModelResourceLocation() {
    return new ResourceLocationBuilder("curios/power_charm").named();
  }

}
