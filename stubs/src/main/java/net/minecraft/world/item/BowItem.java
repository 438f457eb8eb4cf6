// Stand-in for net.minecraft.world.item.BowItem: a bow; releasing it shoots nothing here.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Item.Properties properties) { super(properties); }
}
