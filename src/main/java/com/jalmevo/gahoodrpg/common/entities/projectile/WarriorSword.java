/*
 * Runs a zero-gravity projectile that carries a GahSwordItem as a numeric item id in synced data,
 * so getItem can rebuild the item on any side. The id defaults to -1, meaning no item, and is
 * saved and loaded under the shieldItemId key. It has no animation. Where f_46443_ is set, each
 * m_8119_ call applies getProjectileYRot and getProjectileXRot through m_146922_ and m_146926_.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.items.weapons.GahSwordItem;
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
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class WarriorSword extends GahProjectileBase<GahEntityState, GahAnimationState> {

    /**
     * Numeric id from Item.m_41393_; -1 means none and makes getItem return empty.
     */
    protected static final EntityDataAccessor<Integer> SWORD_ITEM_ID = SynchedEntityData.m_135353_(
        WarriorSword.class,
        EntityDataSerializers.f_135028_
    );

    public WarriorSword(EntityType<? extends GahProjectileBase<GahEntityState, GahAnimationState>> entityType, Level level) {
        super(entityType, level);
    }

    public WarriorSword(LivingEntity owner) {
        super(ProjectileEntityRegistry.WARRIOR_SWORD.get(), owner);
    }

    public void setItem(GahSwordItem item) {
        this.f_19804_.m_135381_(SWORD_ITEM_ID, Item.m_41393_(item));
    }

    public Optional<GahSwordItem> getItem() {
        final int swordItemId = this.f_19804_.m_135370_(SWORD_ITEM_ID);
        if (swordItemId < 0) {
            return Optional.empty();
        }
        // The cast expects an id written by setItem; an id for an item that is not a GahSwordItem
        // throws ClassCastException.
        return Optional.of((GahSwordItem) Item.m_41445_(swordItemId));
    }

    @Override
    @Nullable
    protected RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        // No animation is supplied for any state.
        return null;
    }

    @Override
    protected GahAnimationState valueToAnimationState(int value) {
        return GahAnimationState.EMPTY;
    }

    @Override
    protected GahEntityState valueToEntityState(int value) {
        return GahEntityState.EMPTY;
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        // The key is shieldItemId, and m_7378_ reads the same key, so the two must change
        // together.
        nbt.m_128405_("shieldItemId", this.f_19804_.m_135370_(SWORD_ITEM_ID));
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        this.f_19804_.m_135381_(SWORD_ITEM_ID, nbt.m_128451_("shieldItemId"));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SWORD_ITEM_ID, -1);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            m_146922_(getProjectileYRot());
            m_146926_(getProjectileXRot());
        }
    }

    @Override
    protected float getGravity() {
        return 0;
    }
}
