/*
 * A jungle-material sword whose GeckoLib model is named jungles_depths and whose texture is
 * weapons/jungles_depths; it plays one looping idle clip.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.swords;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class JunglesDepths extends GahSwordItem {

  /**
   * The clip is built once and shared by every instance, and it loops until another animation
   * replaces it.
   */
  private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.sword.idle");

  @Override
  public GahMaterial getGahMaterial() {
    return GahMaterial.JUNGLE;
  }

  @Override
  public String getWeaponGeoName() {
    return "jungles_depths";
  }

  @Override
  public ResourceLocation createRendererTexture() {
    return new ResourceLocationBuilder("weapons/jungles_depths").named();
  }

  @Override
  public PlayState handleAnimation(AnimationState<GeoItem> state) {
    // setAndContinue keeps the controller running, so the idle loop plays on every animation tick.
    return state.setAndContinue(IDLE_ANIMATION);
  }
}
