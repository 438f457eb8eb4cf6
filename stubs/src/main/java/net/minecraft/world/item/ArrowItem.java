// Stand-in for net.minecraft.world.item.ArrowItem: arrow ammunition; the vanilla arrow entity is not built here.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) { super(properties); }

    // createArrow
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) { return null; }
}
