// Stand-in for net.minecraft.world.item.ShieldItem: a shield item.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) { super(properties); }
}
