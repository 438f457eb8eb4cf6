/*
 * Gives a trinket GeckoLib rendering. Each instance keeps its own animatable instance cache and
 * routes client render properties through the GahoodRPGClient singleton. Model and texture
 * locations are both built from "curios/" plus the subclass's getId. No animation controllers are
 * registered, so the cache only serves the renderer.
 */
package com.jalmevo.gahoodrpg.common.items.curios;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahGeoTrinketItem extends GahTrinketItem implements IGahGeoItem {

  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  @NotNull
  @Override
  public Object getRenderPropertiesInternal() {
    return GahoodRPGClient.getInstance().getItemClientExtension(this);
  }

  @Override
  public ResourceLocation createModelResourceLocation() {
    // Model and texture share one path, so a subclass that overrides only the model, as
    // PowerCharmItem does, still keeps a per-id texture.
    return new ResourceLocationBuilder("curios/" + getId()).named();
  }

  @Override
  public ResourceLocation createTextureResourceLocation() {
    return new ResourceLocationBuilder("curios/" + getId()).named();
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) { }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

}
