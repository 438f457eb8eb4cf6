/*
 * Inspects three ways recipes are shown: the JEI runtime's categories and the slots a category
 * lays out for one recipe, Forge's brewing registry, and the client recipe book's category
 * finders. recipe, category and slots pick out, in turn, one recipe by its path under the
 * gahoodrpg namespace, the category registered for a recipe type, and the laid-out slots with one
 * role. The tests only read what the shared host set up at start and place no blocks, so they need
 * no cleanup.
 */
package com.jalmevo.gahoodrpg.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.recipes.BossSpawnRecipe;
import com.jalmevo.gahoodrpg.common.recipes.ForgingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahArmorCraftingStationRecipe;
import com.jalmevo.gahoodrpg.common.recipes.GahWeaponCraftingStationRecipe;
import com.jalmevo.gahoodrpg.utils.ItemUtils;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRuntime;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The JEI plugin's pages, the experience-potion brewing and the recipe-book categories. */
class RecipeViewersTest {

    private static <T> T recipe(JeiRuntime jei, mezz.jei.api.recipe.RecipeType<T> type, String path) {
        // Casts every recipe of the type to the type's recipe class and compares its id.
        // orElseThrow fails the test when no recipe has that path.
        return jei.getRecipes().get(type).stream().map(type.getRecipeClass()::cast)
            .filter(r -> ((Recipe<?>) r).m_6423_().equals(new ResourceLocation("gahoodrpg", path)))
            .findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    private static <T> IRecipeCategory<T> category(JeiRuntime jei, mezz.jei.api.recipe.RecipeType<T> type) {
        // The category is matched by identity of its recipe type, so its type parameter agrees
        // with T and the unchecked cast holds.
        return (IRecipeCategory<T>) jei.getCategories().stream().filter(c -> c.getRecipeType() == type).findFirst().orElseThrow();
    }

    private static List<JeiRuntime.LaidOutSlot> slots(List<JeiRuntime.LaidOutSlot> all, RecipeIngredientRole role) {
        return all.stream().filter(s -> s.role() == role).toList();
    }

    @Test
    void jeiShowsEachStationsRecipesOnItsGridWithOneResultPerUpgrade() {
        JeiRuntime jei = TestHost.get().jei;
        // Exactly four categories, in this order, with titles compared as their keys.
        assertEquals(List.of("menu.gahoodrpg.forging_station.name", "menu.gahoodrpg.gah_weapon_crafting_station.name",
                "menu.gahoodrpg.gah_armor_crafting_station.name", "menu.gahoodrpg.gah_trinket_crafting_station.name"),
            jei.getCategories().stream().map(c -> c.getTitle().getString()).toList());
        // Three brewing recipes reach JEI.
        assertEquals(3, jei.getRecipes().get(RecipeTypes.BREWING).size());

        var weaponType = GahWeaponCraftingStationRecipe.Category.RECIPE_TYPE;
        GahWeaponCraftingStationRecipe sword = recipe(jei, weaponType, "weapons/bronze_sword_of_the_fields");
        List<JeiRuntime.LaidOutSlot> weapon = jei.layout(category(jei, weaponType), sword);
        List<JeiRuntime.LaidOutSlot> inputs = slots(weapon, RecipeIngredientRole.INPUT);
        // the 1x4 pattern down the grid's first column, then the six V1 upgrades in the upgrade slot
        assertEquals(Items.BRONZE_INGOT.get(), ((ItemStack) inputs.get(0).ingredients().get(0)).m_41720_());
        // Inputs come in layout order: the bronze ingot is at index 0 and the gem at index 12. The
        // last input slot lists six alternatives, one per upgrade.
        assertEquals(Items.GEM_OF_THE_FIELDS.get(), ((ItemStack) inputs.get(12).ingredients().get(0)).m_41720_());
        assertEquals(6, inputs.get(inputs.size() - 1).ingredients().size());
        List<Object> results = slots(weapon, RecipeIngredientRole.OUTPUT).get(0).ingredients();
        // The output slot cycles through six swords, one per upgrade. The first sword's strength,
        // read through ItemUtils.extractItemStats, is one more than a plain sword's.
        assertEquals(6, results.size());
        float base = ItemUtils.extractItemStats(new ItemStack(Items.BRONZE_SWORD_OF_THE_FIELDS.get())).strength();
        assertEquals(base + 1f, ItemUtils.extractItemStats((ItemStack) results.get(0)).strength(), 1e-4);

        var armorType = GahArmorCraftingStationRecipe.Category.RECIPE_TYPE;
        List<JeiRuntime.LaidOutSlot> armor = jei.layout(category(jei, armorType), recipe(jei, armorType, "armor/bronze_helmet"));
        // Armor gets a single result, with no upgrade variants.
        assertEquals(1, slots(armor, RecipeIngredientRole.OUTPUT).get(0).ingredients().size());

        var forgingType = ForgingStationRecipe.Category.RECIPE_TYPE;
        List<JeiRuntime.LaidOutSlot> forging = jei.layout(category(jei, forgingType), recipe(jei, forgingType, "forging/bronze_ingot"));
        // Forging lays out two inputs, the tier 1 fuel as a catalyst and a result of two ingots,
        // the same numbers ForgingStationTest forges.
        assertEquals(2, slots(forging, RecipeIngredientRole.INPUT).size());
        assertEquals(Items.FORGE_FUEL_TIER1.get(), ((ItemStack) slots(forging, RecipeIngredientRole.CATALYST).get(0).ingredients().get(0)).m_41720_());
        ItemStack forged = (ItemStack) slots(forging, RecipeIngredientRole.OUTPUT).get(0).ingredients().get(0);
        assertEquals(2, forged.m_41613_());
    }

    @Test
    void experienceBrewsComeOnlyFromMundanePotionsWithTheirIngredient() {
        TestHost.get(); // the brewing recipe goes in at common setup
        ItemStack mundane = PotionUtils.m_43549_(new ItemStack(net.minecraft.world.item.Items.f_42589_), Potions.f_43600_);
        NonNullList<ItemStack> bottles = NonNullList.m_122779_();
        // Slots 0 and 2 get copies of the mundane potion and slot 1 the bare item with no potion,
        // so one brew checks both a matching and a non-matching bottle.
        bottles.add(mundane.m_41777_());
        bottles.add(new ItemStack(net.minecraft.world.item.Items.f_42589_));
        bottles.add(mundane.m_41777_());
        // Pyramid stone turns both mundane bottles into the tier 2 potion and leaves the bare one
        // as it was.
        BrewingRecipeRegistry.brewPotions(bottles, new ItemStack(Items.PYRAMID_STONE.get()), new int[] {0, 1, 2});
        assertEquals(Items.GAH_EXPERIENCE_POTION_TIER_2.get(), bottles.get(0).m_41720_());
        assertEquals(net.minecraft.world.item.Items.f_42589_, bottles.get(1).m_41720_());
        assertEquals(Items.GAH_EXPERIENCE_POTION_TIER_2.get(), bottles.get(2).m_41720_());
        // an item that is no brewing ingredient leaves the bottles as they are
        BrewingRecipeRegistry.brewPotions(bottles, new ItemStack(Items.TIN_INGOT.get()), new int[] {0});
        assertEquals(Items.GAH_EXPERIENCE_POTION_TIER_2.get(), bottles.get(0).m_41720_());
        assertTrue(BrewingRecipeRegistry.getOutput(mundane, new ItemStack(Items.TIN_INGOT.get())).m_41619_());
        // Rage essence on the same mundane potion gives tier 1 instead, so each ingredient gives
        // its own tier.
        assertEquals(Items.GAH_EXPERIENCE_POTION_TIER_1.get(),
            BrewingRecipeRegistry.getOutput(mundane, new ItemStack(Items.RAGE_ESSENCE.get())).m_41720_());
    }

    @Test
    void theClientsRecipeBookFilesForgingUnderTheFurnaceAndTheStationsUnderCrafting() {
        GameHost host = TestHost.get();
        Map<net.minecraft.world.item.crafting.RecipeType<?>, Function<Recipe<?>, RecipeBookCategories>> finders =
            host.recipeBookCategories.getFinders();
        // Each forging recipe is filed by the finder registered for its own type and collected
        // under its path. Collectors.toMap would throw if two recipes shared a path.
        Map<String, RecipeBookCategories> byRecipe = host.clientLevel.m_7465_().m_44013_(ForgingStationRecipe.RECIPE_TYPE).stream()
            .collect(Collectors.toMap(r -> r.m_6423_().m_135815_(), r -> finders.get(r.m_6671_()).apply(r)));
        assertEquals(RecipeBookCategories.FURNACE_MISC, byRecipe.get("forging/bronze_ingot"));
        // Every recipe of the two station types and of boss spawning must land under
        // CRAFTING_MISC. A type with no recipes passes the loop without a check.
        for (var type : List.of(GahWeaponCraftingStationRecipe.RECIPE_TYPE, GahArmorCraftingStationRecipe.RECIPE_TYPE, BossSpawnRecipe.RECIPE_TYPE)) {
            for (Recipe<?> recipe : host.clientLevel.m_7465_().m_44013_(type)) {
                assertEquals(RecipeBookCategories.CRAFTING_MISC, finders.get(recipe.m_6671_()).apply(recipe));
            }
        }
    }
}
