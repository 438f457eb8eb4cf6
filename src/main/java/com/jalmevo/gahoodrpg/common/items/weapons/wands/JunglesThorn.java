/*
 * A jungle-material wand whose GeckoLib model is named jungles_thorn and whose texture is
 * weapons/jungles_thorn; it plays one looping idle clip.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.wands;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class JunglesThorn extends GahWandItem {

  /**
   * The clip is built once and shared by every instance, and it uses the jungle_wand clip rather
   * than the sword one.
   */
  private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.jungle_wand.idle");

  @Override
  public GahMaterial getGahMaterial() {
    return GahMaterial.JUNGLE;
  }

  @Override
  public ResourceLocation createRendererTexture() {
    return new ResourceLocationBuilder("weapons/jungles_thorn").named();
  }

  @Override
  public String getWeaponGeoName() {
    return "jungles_thorn";
  }

  @Override
  public PlayState handleAnimation(AnimationState<GeoItem> state) {
    // setAndContinue keeps the controller running, so the idle loop plays on every animation tick.
    return state.setAndContinue(IDLE_ANIMATION);
  }
}
