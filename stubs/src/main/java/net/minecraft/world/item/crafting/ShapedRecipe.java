// Stand-in for net.minecraft.world.item.crafting.ShapedRecipe: a crafting recipe with a fixed pattern, matched anywhere in the grid (mirrored too).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * This stub has no getters for the category or the show-notification flag, unlike vanilla, so both
 * are stored but never read.
 */
public class ShapedRecipe implements CraftingRecipe {
    static int MAX_WIDTH = 3;
    static int MAX_HEIGHT = 3;

    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> recipeItems;
    private final ItemStack result;
    private final boolean showNotification;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
                        NonNullList<Ingredient> recipeItems, ItemStack result, boolean showNotification) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.recipeItems = recipeItems;
        this.result = result;
        this.showNotification = showNotification;
    }

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
                        NonNullList<Ingredient> recipeItems, ItemStack result) {
        this(id, group, category, width, height, recipeItems, result, true);
    }

    // Forge: lets recipes grow past 3x3
    public static void setCraftingSize(int width, int height) {
        MAX_WIDTH = Math.max(MAX_WIDTH, width);
        MAX_HEIGHT = Math.max(MAX_HEIGHT, height);
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public String m_6076_() { return group; }
    /**
     * Vanilla returns the shaped recipe serializer, but this stub returns null.
     */
    @Override public RecipeSerializer<?> m_7707_() { return null; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public NonNullList<Ingredient> m_7527_() { return recipeItems; }
    public int m_44220_() { return width; } // getWidth
    public int m_44221_() { return height; } // getHeight

    // matches: the pattern at some offset in the grid, as written or mirrored
    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        for (int x = 0; x <= container.m_39347_() - width; x++) {
            for (int y = 0; y <= container.m_39346_() - height; y++) {
                if (matchesAt(container, x, y, true) || matchesAt(container, x, y, false)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(CraftingContainer container, int x0, int y0, boolean mirrored) {
        for (int i = 0; i < container.m_39347_(); i++) {
            for (int j = 0; j < container.m_39346_(); j++) {
                int k = i - x0;
                int l = j - y0;
                Ingredient ingredient = Ingredient.f_43901_;
                if (k >= 0 && l >= 0 && k < width && l < height) {
                    ingredient = recipeItems.get(mirrored ? width - k - 1 + l * width : k + l * width);
                }
                if (!ingredient.test(container.m_8020_(i + j * container.m_39347_()))) return false;
            }
        }
        return true;
    }

    // dissolvePattern: one ingredient per pattern cell, row by row
    public static NonNullList<Ingredient> m_44202_(String[] pattern, Map<String, Ingredient> keys, int width, int height) {
        NonNullList<Ingredient> list = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
        Set<String> unused = new HashSet<>(keys.keySet());
        unused.remove(" ");
        for (int i = 0; i < pattern.length; i++) {
            for (int j = 0; j < pattern[i].length(); j++) {
                String symbol = pattern[i].substring(j, j + 1);
                Ingredient ingredient = keys.get(symbol);
                if (ingredient == null) {
                    throw new JsonSyntaxException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                }
                unused.remove(symbol);
                list.set(j + width * i, ingredient);
            }
        }
        if (!unused.isEmpty()) throw new JsonSyntaxException("Key defines symbols that aren't used in pattern: " + unused);
        return list;
    }

    // shrink: drops the blank rows and columns around the pattern
    public static String[] m_44186_(String... rows) {
        int start = Integer.MAX_VALUE;
        int end = 0;
        int leading = 0;
        int trailing = 0;
        for (int i = 0; i < rows.length; i++) {
            String row = rows[i];
            int first = 0;
            while (first < row.length() && row.charAt(first) == ' ') first++;
            int last = row.length() - 1;
            while (last >= 0 && row.charAt(last) == ' ') last--;
            start = Math.min(start, first);
            end = Math.max(end, last);
            if (last < 0) {
                if (leading == i) leading++;
                trailing++;
            } else {
                trailing = 0;
            }
        }
        if (rows.length == trailing) return new String[0];
        String[] shrunk = new String[rows.length - trailing - leading];
        for (int i = 0; i < shrunk.length; i++) shrunk[i] = rows[i + leading].substring(start, end + 1);
        return shrunk;
    }

    // patternFromJson: the rows, at most MAX_HEIGHT of equal width up to MAX_WIDTH
    public static String[] m_44196_(JsonArray json) {
        String[] rows = new String[json.size()];
        if (rows.length > MAX_HEIGHT) throw new JsonSyntaxException("Invalid pattern: too many rows, " + MAX_HEIGHT + " is maximum");
        if (rows.length == 0) throw new JsonSyntaxException("Invalid pattern: empty pattern not allowed");
        for (int i = 0; i < rows.length; i++) {
            String row = json.get(i).getAsString();
            if (row.length() > MAX_WIDTH) throw new JsonSyntaxException("Invalid pattern: too many columns, " + MAX_WIDTH + " is maximum");
            if (i > 0 && rows[0].length() != row.length()) throw new JsonSyntaxException("Invalid pattern: each row must be the same width");
            rows[i] = row;
        }
        return rows;
    }

    // keyFromJson: one-character symbols to ingredients, with " " as the empty ingredient
    public static Map<String, Ingredient> m_44210_(JsonObject json) {
        Map<String, Ingredient> keys = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getKey().length() != 1) {
                throw new JsonSyntaxException("Invalid key entry: '" + entry.getKey() + "' is an invalid symbol (must be 1 character only).");
            }
            if (" ".equals(entry.getKey())) throw new JsonSyntaxException("Invalid key entry: ' ' is a reserved symbol.");
            keys.put(entry.getKey(), Ingredient.m_43917_(entry.getValue()));
        }
        keys.put(" ", Ingredient.f_43901_);
        return keys;
    }

    // itemStackFromJson: {"item": id, "count": n}
    public static ItemStack m_151274_(JsonObject json) {
        // Only item and count are read here, while Forge's reader also puts an "nbt" object onto
        // the result stack.
        String id = json.get("item").getAsString();
        Item item = Items.byName(id);
        if (item == null || item == Items.f_41852_) throw new JsonSyntaxException("Unknown item '" + id + "'");
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(
                json.has("category") ? json.get("category").getAsString() : null, CraftingBookCategory.MISC);
            Map<String, Ingredient> keys = m_44210_(json.getAsJsonObject("key"));
            String[] pattern = m_44186_(m_44196_(json.getAsJsonArray("pattern")));
            int width = pattern[0].length();
            int height = pattern.length;
            ItemStack result = m_151274_(json.getAsJsonObject("result"));
            boolean showNotification = !json.has("show_notification") || json.get("show_notification").getAsBoolean();
            return new ShapedRecipe(id, group, category, width, height, m_44202_(pattern, keys, width, height), result, showNotification);
        }

        @Override
        @Nullable
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) { return null; }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapedRecipe recipe) {}
    }
}
