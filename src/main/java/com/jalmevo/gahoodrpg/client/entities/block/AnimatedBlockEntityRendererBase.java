/*
 * A shared base for block entity renderers. Any block entity that is also GeoAnimatable goes to
 * GeckoLib's GeoBlockRenderer with a model that each subclass supplies.
 */
package com.jalmevo.gahoodrpg.client.entities.block;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public abstract class AnimatedBlockEntityRendererBase<T extends BlockEntity & GeoAnimatable> extends GeoBlockRenderer<T>
{
    public AnimatedBlockEntityRendererBase(final BlockEntityRendererProvider.Context context, final GeoModel<T> model)
    {
        super(model);
    }
}
