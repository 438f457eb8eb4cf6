// Stand-in for net.minecraft.world.item.TooltipFlag: whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_(); // isAdvanced
}
