/*
 * Record for one extra loot entry, read by CODEC from the fields item, min_count and max_count.
 * toItem turns it into a stack, drawing the count from the caller's random source.
 */
package com.jalmevo.gahoodrpg.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public record AdditionalLoot(Item item,
                             int minCount,
                             int maxCount) {

    /**
     * The item field is decoded through the Forge item registry codec, so data names the item by
     * its registry id.
     */
    public static final Codec<AdditionalLoot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(AdditionalLoot::item),
            Codec.INT.fieldOf("min_count").forGetter(AdditionalLoot::minCount),
            Codec.INT.fieldOf("max_count").forGetter(AdditionalLoot::maxCount)
    ).apply(instance, AdditionalLoot::new));

    public ItemStack toItem(RandomSource randomSource) {
        // Bad ranges skip the random draw entirely. max_count 0 returns f_41583_ even when
        // min_count is also 0, and min 3 with max 2 returns f_41583_ as well.
        if (maxCount <= 0 || minCount > maxCount) {
            return ItemStack.f_41583_;
        }
        final int count = randomSource.m_216332_(minCount, maxCount);
        return new ItemStack(item, count);
    }

}
