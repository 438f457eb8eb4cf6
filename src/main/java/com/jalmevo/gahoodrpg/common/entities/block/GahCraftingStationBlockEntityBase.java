/*
 * Shared base for slot-holding crafting stations that are also GeckoLib animatables. Subclasses
 * pass a name string, which m_5446_ turns into the display component, and a slot count, and may
 * override the two animation getters. m_7071_ returns an empty array for every side, and m_7155_
 * and m_7157_ return false for every input. One animation controller is registered, and on each
 * pass it sets and continues whatever getActiveAnimation returns.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahCraftingStationBlockEntityBase
        extends GahSlotBlockEntityBase implements GeoBlockEntity {

    /**
     * One cache per instance, created with this block entity as its animatable.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final String name;

    protected GahCraftingStationBlockEntityBase(
            BlockEntityType<? extends GahCraftingStationBlockEntityBase> entityType,
            BlockPos blockPos,
            BlockState blockState,
            String name,
            int numberOfSlots) {

        super(entityType, blockPos, blockState, numberOfSlots);
        this.name = name;
    }

    @Override
    public int @NotNull [] m_7071_(@NotNull Direction side) {
        return new int[0];
    }

    @Override
    public boolean m_7155_(int slot, @NotNull ItemStack stack, @Nullable Direction side) {
        return false;
    }

    @Override
    public boolean m_7157_(int slot, @NotNull ItemStack stack, @NotNull Direction side) {
        return false;
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_(name);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, this::handleAnimation));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    protected PlayState handleAnimation(final AnimationState<GahCraftingStationBlockEntityBase> state) {
        // Only the active animation is used, on every pass; a subclass that wants the idle
        // animation must override this method.
        return state.setAndContinue(getActiveAnimation());
    }

    /**
     * Both getters default to null; subclasses override them to supply their animations.
     */
    protected @Nullable RawAnimation getIdleAnimation() {
        return null;
    }

    protected @Nullable RawAnimation getActiveAnimation() {
        return null;
    }
}
