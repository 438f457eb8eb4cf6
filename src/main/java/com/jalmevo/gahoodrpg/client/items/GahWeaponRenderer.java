/*
 * Renders animated items with GeckoLib, using a model created for the "weapons" group and the
 * given item name, and swaps in an alternate texture when the item reports one.
 */
package com.jalmevo.gahoodrpg.client.items;

import com.jalmevo.gahoodrpg.client.models.GahItemModel;
import com.jalmevo.gahoodrpg.common.items.weapons.IGahGeoWeapon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GahWeaponRenderer<T extends Item & IAnimatable> extends GeoItemRenderer<T> {
    
    public GahWeaponRenderer(String itemName) {
        super(new GahItemModel<T>("weapons", itemName) {
            @Override
            public ResourceLocation getTextureResource(T animatable) {
                // An alternate texture is used only when the item is an IGahGeoWeapon with a
                // present alternate name, resolved under "item/weapons"; otherwise the model's
                // default texture is kept.
                if (animatable instanceof IGahGeoWeapon weapon
                    && weapon.getAlternateTextureName().isPresent()
                ) {
                    return super.createTextureResource(
                        "item/weapons", weapon.getAlternateTextureName().get()
                    );
                }
                return super.getTextureResource(animatable);
            }
        });
    }
}
