/*
 * Extends GahArmorItem so that a piece's model and texture paths come from a subclass-supplied
 * armor name and its getArmorType, with rendering and animation routed through IGahGeoItem and
 * GahoodRPGClient. getId joins the name and type, createModelResourceLocation uses that id for a
 * per-piece model, and createTextureResourceLocation uses the name alone, so all four pieces of a
 * set share one texture. The equipment slot follows getArmorType, not the constructor argument.
 */
package com.jalmevo.gahoodrpg.common.items.armor;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahGeoArmorItem extends GahArmorItem implements IGahGeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GahGeoArmorItem(final ArmorItem.Type type) {
        // Takes the default base protection of 4.
        super(type);
    }

    @SuppressWarnings("unused")
    @Override
    public @NotNull Object getRenderPropertiesInternal() {
        // Render properties come from GahoodRPGClient instead. initializeClient is left empty
        // below, so the parent's tier renderer extension is never installed.
        return GahoodRPGClient.getInstance().getItemClientExtension(this);
    }

    @Override
    public void initializeClient(final Consumer<IClientItemExtensions> consumer) {}

    @SuppressWarnings("RedundantMethodOverride")
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Needed because GahArmorItem's concrete empty registerControllers would otherwise take
        // precedence over the IGahGeoItem default. This call restores the interface behavior.
        IGahGeoItem.super.registerControllers(controllerRegistrar);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public String getId() {
        return getArmorName() + "_" + getArmorType().m_266355_();
    }

    @Override
    public ResourceLocation createModelResourceLocation() {
        return new ResourceLocationBuilder("armor/" + getId()).named();
    }

    @Override
    public ResourceLocation createTextureResourceLocation() {
        return new ResourceLocationBuilder("armor/" + getArmorName()).named();
    }

    @Override
    public PlayState handleAnimation(final AnimationState<GeoItem> animationState) {
        return IGahGeoItem.super.handleAnimation(animationState);
    }

    public abstract @NotNull ArmorItem.Type getArmorType();

    @Override
    public @NotNull EquipmentSlot m_40402_() {
        // Derived from getArmorType on every call, so whatever a subclass returns there decides
        // the slot.
        return this.getArmorType().m_266308_();
    }

    protected abstract String getArmorName();
}
