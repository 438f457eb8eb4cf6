// Stand-in for net.minecraft.world.item.crafting.RecipeManager: the loaded recipes by type and id, and the lookup of a matching one.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes = new LinkedHashMap<>();

    // replaceRecipes
    public void m_44024_(Iterable<Recipe<?>> all) {
        recipes.clear();
        for (Recipe<?> recipe : all) recipes.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(recipe.m_6423_(), recipe);
    }

    @SuppressWarnings("unchecked")
    private <C extends Container, T extends Recipe<C>> List<T> byType(RecipeType<T> type) {
        return new ArrayList<>((java.util.Collection<T>) (java.util.Collection<?>) recipes.getOrDefault(type, Map.of()).values());
    }

    // getRecipeFor: the first recipe of the type that matches the container
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return byType(type).stream().filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }

    // getAllRecipesFor
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) { return byType(type); }

    // fromJson: reads a recipe file through the serializer its "type" names
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = json.get("type").getAsString();
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }
}
