/*
 * Supplies a GeckoLib item renderer through Forge's client item extension hook. It builds the
 * renderer lazily from the supplied factory on the first getCustomRenderer call and hands back
 * that same instance afterwards. The class only exists on the client side.
 */
package com.jalmevo.gahoodrpg.client.items;

import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;

@OnlyIn(Dist.CLIENT)
public class AnimatedItemClientExtension<T extends Item & GeoItem> implements IClientItemExtensions {

    //region Variables
    private AnimatedItemRenderer<T> renderer;
    private final Supplier<AnimatedItemRenderer<T>> rendererSupplier;
    //endregion

    //region Creation
    public AnimatedItemClientExtension(Supplier<AnimatedItemRenderer<T>> rendererSupplier) {
        this.rendererSupplier = rendererSupplier;
    }
    //endregion

    //region Overrides
    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // If the supplier returns null, the field stays null and the supplier is called again on
        // the next request.
        if (renderer == null) {
            renderer = rendererSupplier.get();
        }
        return renderer;
    }
    //endregion

}
