/*
 * A throwable projectile that can hand an item stack to the renderer through ItemSupplier. Only
 * the level constructor sets an item. The two owner constructors pass the owner's level, fixed
 * values 2 and 0, and the caller's gravity and sounds to the base, with an optional lifetime, and
 * leave the item null.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemProjectile extends GahThrowableProjectileBase implements ItemSupplier {
    /**
     * Null for instances built by either owner constructor.
     */
    @Nullable
    private final Item item;

    public ItemProjectile(EntityType<? extends ItemProjectile> projectile, Level level, @NotNull Item item) {
        super(projectile, level);
        this.item = item;
    }

    public ItemProjectile(
        EntityType<? extends ItemProjectile> projectile,
        LivingEntity entity,
        float gravity,
        SoundEvent hitEnemyEvent,
        SoundEvent hitGroundSoundEvent
    ) {
        // The projectile is placed in the level of the entity that fires it.
        super(
            projectile,
            entity,
            entity.m_9236_(),
            2,
            0,
            gravity,
            hitEnemyEvent,
            hitGroundSoundEvent
        );
        this.item = null;
    }

    public ItemProjectile(
        EntityType<? extends ItemProjectile> projectile,
        LivingEntity entity,
        float gravity,
        SoundEvent hitEnemyEvent,
        SoundEvent hitGroundSoundEvent,
        int ticksToLive
    ) {
        super(
            projectile,
            entity,
            entity.m_9236_(),
            2,
            0,
            gravity,
            hitEnemyEvent,
            hitGroundSoundEvent,
            ticksToLive
        );
        this.item = null;
    }

    @Override
    public @NotNull ItemStack m_7846_() {
        // Throws NoSuchElementException when item is null, so only instances built with the item
        // constructor can be asked for a stack.
        return Optional.ofNullable(item)
            .map(ItemStack::new)
            .orElseThrow();
    }
}
