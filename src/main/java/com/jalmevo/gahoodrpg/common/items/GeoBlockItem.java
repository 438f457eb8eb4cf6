/*
 * A BlockItem that GeckoLib can animate: it keeps a name, an optional animation handler and its
 * own instance cache. The name selects the client rendering extension from GahoodRPGClient, and
 * the handler, when supplied, becomes the single animation controller registered for the item.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;

import java.util.Optional;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GeoBlockItem extends BlockItem implements GeoItem {
  
  private final String itemName;
  private final AnimationController.@Nullable AnimationStateHandler<GeoBlockItem> animationController;
  private final AnimatableInstanceCache cache;

  public GeoBlockItem(String itemName, Block block, Item.Properties properties) {
    // This form passes no handler, so the item registers no animation controllers.
    this(itemName, block, properties, null);
  }

  public GeoBlockItem(String itemName, Block block, Item.Properties properties, AnimationController.@Nullable AnimationStateHandler<GeoBlockItem> animationController) {
    super(block, properties);
    this.itemName = itemName;
    this.animationController = animationController;
    this.cache = GeckoLibUtil.createInstanceCache(this);
  }

  public String getItemName() {
    return this.itemName;
  }

  @NotNull
  @Override
  public Object getRenderPropertiesInternal() {
    // The extension is looked up by itemName on each call rather than stored on the item.
    return GahoodRPGClient.getInstance().getItemClientExtension(this.itemName);
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    // A null handler leaves the registrar empty instead of adding a controller with nothing to
    // drive it.
    Optional.ofNullable(this.animationController).ifPresent(controller -> controllers.add(new AnimationController<>(this, controller)));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }
  
}
