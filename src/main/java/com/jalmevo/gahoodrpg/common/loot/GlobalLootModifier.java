package com.jalmevo.gahoodrpg.common.loot;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

/**
 * Loot modifier that appends extra stacks to the drops of chosen loot tables. CODEC reads the base
 * conditions, a resource_ids list of table id strings and an additional_loot list of
 * AdditionalLoot entries. doApply checks the queried table id against a set built from
 * resource_ids. On a match, it rolls each entry once and adds the stacks for which m_41619_ is
 * false to the existing list.
 */
public class GlobalLootModifier extends LootModifier {

    public static final Codec<GlobalLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst).and(
                    inst.group(
                            Codec.STRING.listOf().fieldOf("resource_ids").forGetter(GlobalLootModifier::getResourceIds),
                            AdditionalLoot.CODEC.listOf().fieldOf("additional_loot").forGetter(GlobalLootModifier::getAdditionalLoot)
                    )).apply(inst, GlobalLootModifier::new)
    );

    private final List<String> resourceIds;
    private final List<AdditionalLoot> additionalLoot;
    /**
     * A set copy of resourceIds, made once in the constructor so each doApply does a hash lookup.
     * The list itself is kept so the codec getter writes the ids back in their original order.
     */
    private final Set<String> resourceIdSet;

    public GlobalLootModifier(LootItemCondition[] conditionsIn,
                              List<String> resourceIds,
                              List<AdditionalLoot> additionalLoot) {
        super(conditionsIn);
        this.resourceIds = resourceIds;
        this.additionalLoot = additionalLoot;
        resourceIdSet = new HashSet<>(resourceIds);
    }

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public List<AdditionalLoot> getAdditionalLoot() {
        return additionalLoot;
    }

    /**
     * Public static wrapper around codecStart, so other codecs can begin with the same conditions
     * field this modifier uses.
     */
    public static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> baseCodec(RecordCodecBuilder.Instance<T> instance) {
        return codecStart(instance);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> items, LootContext lootContext) {
        // The id must match exactly in its namespace:path string form. With resource_ids ["a:b"],
        // only the table a:b gets extras.
        if (resourceIdSet.contains(lootContext.getQueriedLootTableId().toString())) {
            final List<ItemStack> additionalItems = additionalLoot.stream()
                    .map(al -> al.toItem(lootContext.m_230907_()))
                    .filter(stack -> !stack.m_41619_())
                    .toList();
            // The extras are appended to the incoming list, which is then returned, so the
            // original drops stay first. A non-matching table gets the list back untouched.
            items.addAll(additionalItems);
        }
        return items;
    }

    @Override
    public Codec<GlobalLootModifier> codec() {
        return CODEC;
    }

}
