// Stand-in for net.minecraft.stats.Stats: the statistic types and custom statistic ids the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>(); // CUSTOM
    public static final ResourceLocation f_12930_ = new ResourceLocation("minecraft", "damage_dealt_resisted");
    public static final ResourceLocation f_12934_ = new ResourceLocation("minecraft", "damage_resisted");
}
