/*
 * Adds seven fish-for-plate trades to every level of one villager profession's trade table during
 * common setup. onEvent queues updateFishermanTrades. That method reads the int-keyed map of
 * listing arrays stored in VillagerTrades.f_35627_ under VillagerProfession.f_35591_. It builds a
 * new map whose arrays keep each key's original listings and append the new ones, then puts that
 * map back in place of the old one. createOffer builds every appended offer with the same fixed
 * terms.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.items.Items;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@SuppressWarnings("ConstantConditions")
public class UpdateVillagerOffersListener extends EventListenerBase<FMLCommonSetupEvent> {
    public UpdateVillagerOffersListener(FMLCommonSetupEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // enqueueWork runs the update later on the main thread instead of inside parallel mod
        // setup, because the update replaces an entry in a shared static map.
        event.enqueueWork(UpdateVillagerOffersListener::updateFishermanTrades);
    }

    // Appends the fish-for-plate trades to every fisherman level.
    private static void updateFishermanTrades() {
        // Each int key maps to that key's listing array, and every key is copied unchanged into
        // the new map.
        Int2ObjectMap<VillagerTrades.ItemListing[]> fishermanTrades = VillagerTrades.f_35627_.get(VillagerProfession.f_35591_);
        Int2ObjectMap<VillagerTrades.ItemListing[]> newFishermanTrades = new Int2ObjectArrayMap<>();
        fishermanTrades.int2ObjectEntrySet().forEach((entry) -> {
            VillagerTrades.ItemListing[] originalListings = entry.getValue();
            // Each listing ignores the entity and random source and builds a new offer on every
            // call, so the registry items are looked up only when a trade is generated, not during
            // setup.
            VillagerTrades.ItemListing[] additionalListings = new VillagerTrades.ItemListing[] {
                (entity, random) -> createOffer(
                    new ItemStack(Items.SUNFISH.get()),
                    new ItemStack(net.minecraft.world.item.Items.f_42616_),
                    new ItemStack(Items.SOLAR_PLATE.get())
                ),
                (entity, random) -> createOffer(
                    new ItemStack(Items.BLAZEFIN.get()),
                    new ItemStack(net.minecraft.world.item.Items.f_42616_),
                    new ItemStack(Items.EMBER_PLATE.get())
                ),
                (entity, random) -> createOffer(
                    new ItemStack(Items.DAZZLEMINNOW.get()),
                    new ItemStack(net.minecraft.world.item.Items.f_42616_),
                    new ItemStack(Items.ARCANE_PLATE.get())
                ),
                (entity, random) -> createOffer(
                    new ItemStack(Items.ZULKOI.get()),
                    new ItemStack(net.minecraft.world.item.Items.f_42616_),
                    new ItemStack(Items.MYSTIC_PLATE.get())
                ),
                (entity, random) -> createOffer(
                    new ItemStack(Items.BLOODFIN.get()),
                    new ItemStack(net.minecraft.world.item.Items.f_42616_),
                    new ItemStack(Items.CRIMSON_PLATE.get())
                ),
                (entity, random) -> createOffer(
                    new ItemStack(Items.SHIMMERFISH.get()),
                    new ItemStack(net.minecraft.world.item.Items.f_42616_),
                    new ItemStack(Items.RADIANT_PLATE.get())
                ),
                (entity, random) -> createOffer(
                    new ItemStack(Items.LEAFSCALE.get()),
                    new ItemStack(net.minecraft.world.item.Items.f_42616_),
                    new ItemStack(Items.VERDANT_PLATE.get())
                )
            };
            // The original listings keep their positions and the seven new listings follow them;
            // e.g. with 2 originals the array has 9 slots, indices 0–1 are copied and 2–8 are
            // filled from additionalListings[idx - 2].
            VillagerTrades.ItemListing[] newListings = new VillagerTrades.ItemListing[originalListings.length + additionalListings.length];
            int idx;
            for(idx = 0; idx < originalListings.length; idx++) {
                newListings[idx] = originalListings[idx];
            }
            for(; idx < originalListings.length + additionalListings.length; idx++) {
                newListings[idx] = additionalListings[idx - originalListings.length];
            }
            newFishermanTrades.put(entry.getIntKey(), newListings);
        });
        // The old map is left unmodified, and only this entry in f_35627_ is swapped for the
        // rebuilt map.
        VillagerTrades.f_35627_.put(VillagerProfession.f_35591_, newFishermanTrades);
    }

    /**
     * Offers start at 0 uses and allow Integer.MAX_VALUE uses, give 0 experience, and have a 0
     * price multiplier and 0 demand, so demand-based price changes come to nothing; each stack
     * holds one item.
     */
    private static MerchantOffer createOffer(ItemStack cost, ItemStack secondCost, ItemStack result) {
        return new MerchantOffer(cost, secondCost, result, 0, Integer.MAX_VALUE, 0, 0F, 0);
    }
}
