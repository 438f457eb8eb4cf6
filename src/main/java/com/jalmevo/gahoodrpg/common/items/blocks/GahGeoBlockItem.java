/*
 * Block item that is also a GeckoLib animatable: a subclass supplies getId, which names both its
 * model and texture, and may pass a state handler that picks the animation to play. The instance
 * cache is made once per item in the constructor and returned by getAnimatableInstanceCache, while
 * the client render extension is fetched from GahoodRPGClient on each request.
 */
package com.jalmevo.gahoodrpg.common.items.blocks;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahGeoBlockItem extends BlockItem implements IGahGeoItem {

    /**
     * Null when the item should not animate; registerControllers checks it before creating any
     * controller.
     */
    private final AnimationController.@Nullable AnimationStateHandler<GahGeoBlockItem> animationController;
    private final AnimatableInstanceCache cache;

    public GahGeoBlockItem(Block block, Item.Properties properties) {
        this(block, properties, null);
    }

    public GahGeoBlockItem(Block block, Item.Properties properties, AnimationController.@Nullable AnimationStateHandler<GahGeoBlockItem> controller) {
        super(block, properties);
        this.animationController = controller;
        this.cache = GeckoLibUtil.createInstanceCache(this);
    }

    @Override
    public ResourceLocation createModelResourceLocation() {
        // Model and texture are both built from getId the same way, so for getId "glowshroom" the
        // two methods return equal locations and both resources must share that name.
        return new ResourceLocationBuilder(getId()).named();
    }

    @Override
    public ResourceLocation createTextureResourceLocation() {
        return new ResourceLocationBuilder(getId()).named();
    }

    @NotNull
    public Object getRenderPropertiesInternal() {
        // Delegates to the client singleton on every call instead of keeping the result in this
        // item.
        return GahoodRPGClient.getInstance().getItemClientExtension(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Adds exactly one controller wrapping the handler when one was given and nothing
        // otherwise, so a null handler leaves the item with no animation controllers.
        Optional.ofNullable(animationController)
                .ifPresent(controller -> controllers.add(new AnimationController[]{ new AnimationController<>(
                        this, controller
                )}));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
