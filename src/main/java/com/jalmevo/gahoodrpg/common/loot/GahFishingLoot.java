/*
 * Record for one rod_loot entry: the loot table ids it applies to, the biome names it needs, and
 * the table to roll in their place. CODEC reads both id fields as lists but stores them as
 * HashSets, so duplicates collapse and order is lost. On encoding, the getters stream the sets
 * back into lists.
 */
package com.jalmevo.gahoodrpg.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Set;

public record GahFishingLoot(Set<String> resourceIds,
                             Set<String> biomes,
                             String lootTableId) {

    public static final Codec<GahFishingLoot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().fieldOf("resource_ids").forGetter(l -> l.resourceIds.stream().toList()),
            Codec.STRING.listOf().fieldOf("biomes").forGetter(l -> l.biomes.stream().toList()),
            Codec.STRING.fieldOf("loot_table_id").forGetter(l -> l.lootTableId)
    ).apply(instance, (resourceIds, biomes, lootTableId) -> new GahFishingLoot(
            new HashSet<>(resourceIds), new HashSet<>(biomes), lootTableId
    )));

}
