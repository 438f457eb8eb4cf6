package com.jalmevo.gahoodrpg.common.loot;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Loot modifier that can replace generated loot with loot rolled from other tables. The choice
 * depends on the item in the owning player's main hand, the biome at the loot entity and the
 * queried table id. CODEC reads rod_loot as a map from item id strings to lists of GahFishingLoot.
 * doApply resolves the owner, looks up the held item's entry, keeps the entries whose biome and
 * table rules match, and rolls each one's table into a fresh list. Any failed step, or an empty
 * roll, returns the incoming loot unchanged.
 */
public class FishingLootModifier extends LootModifier {

    /**
     * Map keys are compared as whole strings against the held item's registry id, so a key must
     * match it exactly.
     */
    public static final Codec<Map<String, List<GahFishingLoot>>> ROD_LOOT_CODEC = Codec.unboundedMap(
            Codec.STRING, Codec.list(GahFishingLoot.CODEC)
    );

    public static final Codec<FishingLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ROD_LOOT_CODEC.fieldOf("rod_loot").forGetter(FishingLootModifier::getRodLoot))
            .apply(inst, FishingLootModifier::new)
    );

    private final Map<String, List<GahFishingLoot>> rodLoot;

    public FishingLootModifier(LootItemCondition[] conditionsIn, Map<String, List<GahFishingLoot>> rodLoot) {
        super(conditionsIn);
        this.rodLoot = rodLoot;
    }

    public Map<String, List<GahFishingLoot>> getRodLoot() {
        return rodLoot;
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The entity from f_81455_ must be a Projectile whose m_19749_ is a ServerPlayer. Any
        // other entity, or a missing or non-player owner, leaves the loot as generated.
        Entity entity = context.m_78953_(LootContextParams.f_81455_);
        if (!(entity instanceof Projectile hook))
            return generatedLoot;
        if (!(hook.m_19749_() instanceof ServerPlayer player))
            return generatedLoot;

        // Only the main hand is read, so an item held in the off hand never matches a rod_loot
        // key.
        ItemStack fishingRod = player.m_21120_(InteractionHand.MAIN_HAND);
        ResourceLocation itemResource = ForgeRegistries.ITEMS.getKey(fishingRod.m_41720_());
        if (itemResource == null) return generatedLoot;
        // ResourceLocation's string form is namespace:path, so a key written without its namespace
        // never matches.
        String itemName = itemResource.toString();
        if (!rodLoot.containsKey(itemName)) return generatedLoot;
        List<GahFishingLoot> fishingLoot = rodLoot.get(itemName);
        // Biome checks use this entity's position, not the player's.
        BlockPos position = entity.m_20183_();
        ServerLevel level = context.m_78952_();

        // An entry survives only if at least one of its biomes passes WorldUtils.isBiome at that
        // position and its resource_ids contain the queried table id. An entry with an empty
        // biomes set therefore never matches.
        List<GahFishingLoot> relevantLoot = fishingLoot.stream()
                .filter(loot -> loot.biomes().stream().anyMatch(b -> WorldUtils.isBiome(level, position, b)))
                .filter(loot -> loot.resourceIds().contains(context.getQueriedLootTableId().toString()))
                .toList();
        if (relevantLoot.isEmpty()) return generatedLoot;

        // Every matching entry rolls into this one list, so two matches give the drops of both
        // tables together.
        ObjectArrayList<ItemStack> newLoot = new ObjectArrayList<>();
        for (GahFishingLoot loot : relevantLoot) {
            // Each lootTableId string goes through ResourceLocationBuilder.named() before the
            // table is looked up via m_278643_().
            LootTable lootTable = context.m_278643_()
                    .m_278676_(new ResourceLocationBuilder(loot.lootTableId()).named());
            LootContextParamSet lootContextParamSet = LootContextParamSet.m_165477_().m_81405_();
            // The params are built from the level and the set from m_165477_().m_81405_() alone.
            // No other value from the current context is passed to the rolled table.
            LootParams lootParams = new LootParams.Builder(context.m_78952_()).m_287235_(lootContextParamSet);
            lootTable.m_287228_(lootParams, newLoot::add);
        }
        // If every matching table rolled nothing, the original loot is kept rather than returning
        // an empty list.
        return newLoot.isEmpty() ? generatedLoot : newLoot;
    }

    @Override
    public Codec<FishingLootModifier> codec() {
        return CODEC;
    }

}
