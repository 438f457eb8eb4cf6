/*
 * Shield of the JUNGLE material that, unlike the other shields shown, supplies its own animation.
 * handleAnimation always returns a looping idle, so the model animates for as long as it is
 * rendered. Its texture path and model name are both jungles_heart, and it keeps the parent's
 * default of losing no durability.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.shields;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class JunglesHeart extends GahShieldItem {

    /**
     * Built once and shared by all calls, because handleAnimation never switches to any other
     * animation.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.jungles_heart.idle");

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.JUNGLE;
    }

    @Override
    public ResourceLocation createRendererTexture() {
        return new ResourceLocationBuilder("weapons/jungles_heart").named();
    }

    @Override
    public String getWeaponGeoName() {
        return "jungles_heart";
    }

    @Override
    public PlayState handleAnimation(AnimationState<GeoItem> state) {
        return state.setAndContinue(IDLE_ANIMATION);
    }
}
