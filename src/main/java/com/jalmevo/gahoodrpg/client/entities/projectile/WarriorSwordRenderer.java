/*
 * Draws the warrior sword projectile with a model whose geometry and texture follow the item the
 * projectile carries. When getItem() yields an item, both resource paths are derived from that
 * item's own resource locations. When the Optional is empty, the anonymous model falls back to the
 * defaults built from the "warrior_sword" name.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSword;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class WarriorSwordRenderer extends GeoProjectileRendererBase<WarriorSword> {

    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("warrior_sword").named();
    public WarriorSwordRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(TEXTURE) {
            @Override
            public ResourceLocation getModelResource(WarriorSword animatable) {
                // The carried item must be a GahSwordItem; getItem fails on any other item.
                if (animatable.getItem().isPresent()) {
                    ResourceLocation model = animatable.getItem().get().createModelResourceLocation();
                    // The item model's namespace is kept and its path is wrapped, so a location
                    // ns:blade becomes ns:geo/item/blade.geo.json.
                    return new ResourceLocation(model.m_135827_(), "geo/item/" + model.m_135815_() + ".geo.json");
                } else {
                    // An empty Optional selects the geometry derived from the warrior_sword name.
                    return super.getModelResource(animatable);
                }
            }

            @Override
            public ResourceLocation getTextureResource(WarriorSword animatable) {
                if (animatable.getItem().isPresent()) {
                    String path = animatable.getItem().get().createTextureResourceLocation().m_135815_();
                    // Only the path of the item's texture location survives. Its namespace is
                    // dropped and replaced by whatever ResourceLocationBuilder.item() supplies.
                    return new ResourceLocationBuilder(path).item();
                } else {
                    return super.getTextureResource(animatable);
                }
            }
        });
    }
}
