/*
 * Registers the serializers for the mod's custom station and boss-spawn recipes, widens the
 * shaped-recipe grid to 4 by 4, and separately adds a brewing recipe. register() works in a fixed
 * order: it sets the grid size, then queues each serializer under its path, then attaches the
 * register to the event bus.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.recipes.BossSpawnRecipe;
import com.jalmevo.gahoodrpg.common.recipes.ForgingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahArmorCraftingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahPotionRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahTrinketCraftingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahWeaponCraftingStationRecipe;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.Pair;

public class RecipeRegistry implements IRegistry {

    public static final int RECIPE_MAX_WIDTH = 4;
    public static final int RECIPE_MAX_HEIGHT = 4;

    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "gahoodrpg");
    /**
     * Each pair holds a registry path and a serializer instance built by the recipe class itself,
     * so the supplier passed at registration returns that same shared instance every time.
     */
    private static final List<Pair<String, RecipeSerializer<?>>> SERIALIZERS_TO_REGISTER = Lists.newArrayList(
            Pair.of("forging_station", ForgingStationRecipe.SERIALIZER),
            Pair.of("boss_spawn", BossSpawnRecipe.SERIALIZER),
            Pair.of("gah_weapon_crafting_station", GahWeaponCraftingStationRecipe.SERIALIZER),
            Pair.of("gah_armor_crafting_station", GahArmorCraftingStationRecipe.SERIALIZER),
            Pair.of("gah_trinket_crafting_station", GahTrinketCraftingStationRecipe.SERIALIZER)
    );

    private final IEventBus eventBus;

    public RecipeRegistry(final IEventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void register() {
        // This is Forge's static hook for the largest pattern ShapedRecipe accepts. Both constants
        // are 4, so patterns up to 4 by 4 parse.
        ShapedRecipe.setCraftingSize(RecipeRegistry.RECIPE_MAX_HEIGHT, RecipeRegistry.RECIPE_MAX_WIDTH);
        SERIALIZERS_TO_REGISTER.forEach(serializer -> RECIPE_SERIALIZERS.register(serializer.getLeft(), serializer::getRight));
        RECIPE_SERIALIZERS.register(this.eventBus);
    }

    /**
     * Static and separate from register(): the potion recipe goes straight into Forge's brewing
     * registry instead of through the event bus.
     */
    public static void registerPotions() {
        BrewingRecipeRegistry.addRecipe(new GahPotionRecipe());
    }

}
