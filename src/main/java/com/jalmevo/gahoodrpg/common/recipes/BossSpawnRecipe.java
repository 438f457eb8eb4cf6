/*
 * Defines a shapeless recipe of one to four ingredients whose result is the empty stack; it
 * carries a supplier for a boss entity type instead. The nested Serializer builds it from JSON
 * (group, category, ingredients, boss id) and also writes and reads it over the network. On the
 * wire the boss travels as its registry id and is looked up again in
 * `ForgeRegistries.ENTITY_TYPES` on the receiving side. `RECIPE_TYPE` and `SERIALIZER` are single
 * static instances returned by the `m_6671_` and `m_7707_` overrides for every recipe of this
 * class.
 */
package com.jalmevo.gahoodrpg.common.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class BossSpawnRecipe extends ShapelessRecipe {

    /**
     * Created once as an anonymous subclass, and the same instance is returned for every recipe of
     * this class.
     */
    public static final RecipeType<BossSpawnRecipe> RECIPE_TYPE = new RecipeType<>(){};
    public static final Serializer SERIALIZER = new Serializer();

    /**
     * Both serializer paths fill this with a `Holder.Reference` from the entity registry. The
     * write path calls `get()` on it to find the registry key to send.
     */
    private final Supplier<EntityType<?>> boss;

    public BossSpawnRecipe(ResourceLocation id, String group, NonNullList<Ingredient> ingredients, Supplier<EntityType<?>> boss) {
        // The recipe has no item result; it summons the boss instead
        super(id, group, CraftingBookCategory.MISC, ItemStack.f_41583_, ingredients);
        this.boss = boss;
    }

    @NotNull
    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @NotNull
    @Override
    public RecipeType<?> m_6671_() {
        return RECIPE_TYPE;
    }

    public Supplier<EntityType<?>> getBoss() {
        return boss;
    }

    public static class Serializer implements RecipeSerializer<BossSpawnRecipe> {

        @Override
        public BossSpawnRecipe m_6729_(ResourceLocation id, JsonObject json) {
            final String group = GsonHelper.m_13851_(json, "group", "");
            final CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(GsonHelper.m_13851_(json, "category", null), CraftingBookCategory.MISC);
            final NonNullList<Ingredient> ingredients = itemsFromJson(GsonHelper.m_13933_(json, "ingredients"));

            // Accepted counts are 1 to 4. For example, five ingredients throw, and an empty array
            // throws before the boss field is read.
            if (ingredients.isEmpty()) {
                throw new JsonParseException("No ingredients for shapeless recipe");
            } else if (ingredients.size() > 4) {
                throw new JsonParseException("Too many ingredients for shapeless recipe. The maximum is 4");
            } else {
                final String boss = GsonHelper.m_13906_(json, "boss");
                final ResourceLocation bossResourceLocation = new ResourceLocation(boss);
                // `getDelegate` yields an Optional, so a boss id missing from the entity registry
                // makes `orElseThrow` throw and the recipe fails to load.
                final Holder.Reference<EntityType<?>> delegate = ForgeRegistries.ENTITY_TYPES.getDelegate(bossResourceLocation).orElseThrow();
                return new BossSpawnRecipe(id, group, ingredients, delegate);
            }
        }

        /**
         * Converts every array element to an Ingredient in order with no filtering, so the size
         * checks above see the raw element count.
         */
        private static NonNullList<Ingredient> itemsFromJson(JsonArray array) {
            final NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < array.size(); ++i) {
                final Ingredient ingredient = Ingredient.m_43917_(array.get(i));
                ingredients.add(ingredient);
            }
            return ingredients;
        }


        @Override
        public BossSpawnRecipe m_8005_(@NotNull ResourceLocation id, FriendlyByteBuf buf) {
            final String group = buf.m_130277_();
            final int ingredientCount = buf.m_130242_();
            // The list is pre-filled to the sent count with a placeholder so each slot can then be
            // set in place.
            final NonNullList<Ingredient> ingredients = NonNullList.m_122780_(ingredientCount, Ingredient.f_43901_);
            for (int j = 0; j < ingredients.size(); ++j) {
                ingredients.set(j, Ingredient.m_43940_(buf));
            }
            final ResourceLocation bossResourceLocation = buf.m_130281_();
            // As in the JSON path, a boss id absent from the receiving side's registry throws
            // here.
            final Holder.Reference<EntityType<?>> delegate = ForgeRegistries.ENTITY_TYPES.getDelegate(bossResourceLocation).orElseThrow();
            return new BossSpawnRecipe(id, group, ingredients, delegate);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, BossSpawnRecipe recipe) {
            buf.m_130070_(recipe.m_6076_());
            buf.m_130130_(recipe.m_7527_().size());
            for (Ingredient ingredient : recipe.m_7527_()) {
                ingredient.m_43923_(buf);
            }
            // The entity type is turned back into its registry key so only its id goes over the
            // wire. A type with no key makes `orElseThrow` throw.
            final ResourceKey<EntityType<?>> key = ForgeRegistries.ENTITY_TYPES.getResourceKey(recipe.getBoss().get()).orElseThrow();
            buf.m_130085_(key.m_135782_());
        }

    }

}
