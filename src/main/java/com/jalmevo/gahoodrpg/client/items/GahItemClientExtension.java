/*
 * Supplies a Forge client item extension that hands out a GeckoLib item renderer, building it from
 * the supplier on the first getCustomRenderer call and caching it in a field for every later call.
 */
package com.jalmevo.gahoodrpg.client.items;

import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

@OnlyIn(Dist.CLIENT)
public class GahItemClientExtension<T extends Item & IAnimatable> implements IClientItemExtensions {

    private GeoItemRenderer<T> renderer;
    private final Supplier<GeoItemRenderer<T>> rendererSupplier;

    public GahItemClientExtension(Supplier<GeoItemRenderer<T>> rendererSupplier) {
        this.rendererSupplier = rendererSupplier;
    }

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // The supplier runs only while the cached renderer is null, so a null result makes the
        // next call invoke it again.
        if (renderer == null) {
            renderer = rendererSupplier.get();
        }
        return renderer;
    }
}
