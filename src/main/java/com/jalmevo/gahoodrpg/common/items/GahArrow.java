/*
 * Arrow item limited to stacks of one. When the shooter is a player it creates the mod's own arrow
 * projectile from that player; any other living shooter gets the parent's arrow.
 */
package com.jalmevo.gahoodrpg.common.items;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class GahArrow extends ArrowItem {

    public GahArrow() {
        super(new Item.Properties().m_41487_(1));
    }

    @NotNull
    @Override
    public AbstractArrow m_6394_(
            @NotNull Level level,
            @NotNull ItemStack itemStack,
            @NotNull LivingEntity entity
    ) {
        if (entity instanceof Player player) {
            // The projectile class is written fully qualified because its simple name clashes with
            // this item class.
            return new com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow(player);
        } else {
            return super.m_6394_(level, itemStack, entity);
        }
    }
}
