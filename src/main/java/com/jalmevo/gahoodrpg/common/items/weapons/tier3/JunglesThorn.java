/*
 * Concrete wand with material JUNGLE and weapon name jungles_thorn. Its GeckoLib animation handler
 * always requests the looping clip animation.jungle_wand.idle.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.tier3;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWandItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class JunglesThorn extends GahWandItem {

    /**
     * Built once and shared by every call to handleAnimation and every instance of this class.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.jungle_wand.idle");

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.JUNGLE;
    }

    @Override
    public String getWeaponName() {
        return "jungles_thorn";
    }

    @Override
    public PlayState handleAnimation(AnimationState<GeoItem> state) {
        // setAndContinue sets the clip and keeps the controller running, so the idle loop never
        // stops.
        return state.setAndContinue(IDLE_ANIMATION);
    }

}
