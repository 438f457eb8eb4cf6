/*
 * Defines a projectile entity that remembers which shield item it stands for, kept as an integer
 * item id in synced entity data. The id starts at -1, meaning no item. setItem writes it and
 * getItem reads it back as an Optional. The save and load overrides store it under "shieldItemId"
 * so it survives a reload. Entity and animation states round-trip through the base class as enum
 * ordinals: one entity state, an idle animation that plays once and a spin that loops.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.items.weapons.GahShieldItem;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.RawAnimation;

public class GuardianShield extends GahProjectileBase<
    GuardianShield.State,
    GuardianShield.AnimationState
>
{
    /**
     * Synced integer slot holding the shield item's registry id. It is defined with -1 in m_8097_,
     * so getItem can tell an unset shield from a real item.
     */
    protected static final EntityDataAccessor<Integer> SHIELD_ITEM_ID = SynchedEntityData.m_135353_(
        GuardianShield.class,
        EntityDataSerializers.f_135028_
    );

    public enum State implements GahEntityState {
        IDLE;

        @Override
        public int value() {
            // The ordinal is the stored value, and valueToEntityState indexes values() with it, so
            // reordering constants changes what saved or synced values mean.
            return ordinal();
        }
    }

    public enum AnimationState implements GahAnimationState {
        IDLE(RawAnimation.begin().thenPlay("animation.guardian_shield.idle")),
        /**
         * SPIN loops, while IDLE above plays once.
         */
        SPIN(RawAnimation.begin().thenLoop("animation.guardian_shield.spin"));

        AnimationState(RawAnimation animation) {
            this.animation = animation;
        }

        @Override
        public int value() {
            return ordinal();
        }

        @Override
        public RawAnimation animation() {
            return animation;
        }

        private final RawAnimation animation;
    }

    public GuardianShield(EntityType<? extends GahProjectileBase<State, AnimationState>> entityType, Level level) {
        super(entityType, level);
    }

    public GuardianShield(LivingEntity owner) {
        super(ProjectileEntityRegistry.GUARDIAN_SHIELD.get(), owner);
    }

    public void setItem(GahShieldItem item) {
        // Stores the item's numeric id rather than the item, so the integer serializer can sync it
        // to clients.
        f_19804_.m_135381_(SHIELD_ITEM_ID, Item.m_41393_(item));
    }

    public Optional<GahShieldItem> getItem() {
        var itemId = f_19804_.m_135370_(SHIELD_ITEM_ID);
        // Only the -1 default set in m_8097_ gives an empty result; any id of 0 or more is looked
        // up.
        if (itemId < 0) return Optional.empty();
        // The stored id must belong to a GahShieldItem, or the cast throws ClassCastException.
        return Optional.of((GahShieldItem) Item.m_41445_(itemId));
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        // Written after the base data, under the same key that the load method below reads.
        nbt.m_128405_("shieldItemId", f_19804_.m_135370_(SHIELD_ITEM_ID));
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        f_19804_.m_135381_(SHIELD_ITEM_ID, nbt.m_128451_("shieldItemId"));
    }

    /**
     * Ignores the GeckoLib event and plays whatever animation state is currently synced.
     */
    @Override
    protected @Nullable RawAnimation getCurrentAnimation(software.bernie.geckolib.core.animation.AnimationState<GeoAnimatable> event) {
        return getAnimationState().animation();
    }

    @Override
    protected AnimationState valueToAnimationState(int value) {
        // Only 0 (IDLE) and 1 (SPIN) are valid; any other value throws
        // ArrayIndexOutOfBoundsException.
        return AnimationState.values()[value];
    }

    @Override
    protected State valueToEntityState(int value) {
        return State.values()[value];
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(SHIELD_ITEM_ID, -1);
    }
}
