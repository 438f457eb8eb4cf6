// Stand-in for net.minecraft.world.item.ArrowItem: arrow ammunition that makes the plain arrow.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) { super(properties); }

    // createArrow: the plain arrow, shot by the shooter
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) { return new net.minecraft.world.entity.projectile.Arrow(level, shooter); }
}
