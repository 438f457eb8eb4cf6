/*
 * Abstract geo-model armor made of GahMaterial.RAVAGER under the key "ravager" that, unlike the
 * plain material overrides, also decides its own animation by always playing a looping idle clip.
 */
package com.jalmevo.gahoodrpg.common.items.armor.tier4;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.armor.GahGeoArmorItem;

import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public abstract class RavagerArmorItem extends GahGeoArmorItem {

    /**
     * Built once at class load and shared by every instance and call; thenLoop repeats the named
     * clip with no end.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.ravager_armor.idle");

    public RavagerArmorItem(ArmorItem.Type armorType) {
        super(armorType);
    }

    @Override
    protected String getArmorName() {
        return "ravager";
    }

    @Override
    public GahMaterial getGahMaterial() {
        return GahMaterial.RAVAGER;
    }

    @Override
    public PlayState handleAnimation(AnimationState<GeoItem> state) {
        return state.setAndContinue(IDLE_ANIMATION);
    }

}
