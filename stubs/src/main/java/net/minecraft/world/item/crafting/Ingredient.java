// Stand-in for net.minecraft.world.item.crafting.Ingredient: the items a recipe slot accepts, read from JSON and the network.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0], false); // EMPTY

    private final ItemStack[] items;
    private final boolean fromTag; // item tags are not resolved here: such an ingredient accepts nothing

    protected Ingredient(ItemStack[] items, boolean fromTag) {
        this.items = items;
        this.fromTag = fromTag;
    }

    public ItemStack[] m_43908_() { return items; } // getItems
    public boolean m_43947_() { return items.length == 0 && !fromTag; } // isEmpty

    // The empty ingredient accepts only the empty stack; any other accepts a stack of one of its items.
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        for (ItemStack item : items) if (stack.m_150930_(item.m_41720_())) return true;
        return false;
    }

    public static Ingredient m_43929_(ItemLike... items) { // of(ItemLike...)
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient m_43927_(ItemStack... stacks) { // of(ItemStack...)
        ItemStack[] items = Arrays.stream(stacks).filter(s -> !s.m_41619_()).toArray(ItemStack[]::new);
        return items.length == 0 ? f_43901_ : new Ingredient(items, false);
    }

    // toNetwork: the item count, then each item
    public void m_43923_(FriendlyByteBuf buf) {
        // A tag ingredient holds no items here, so it is written as zero items and read back as
        // EMPTY, which accepts the empty stack; vanilla sends the tag's items instead.
        buf.m_130130_(items.length);
        for (ItemStack item : items) buf.m_130055_(item);
    }

    // fromNetwork
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        ItemStack[] read = new ItemStack[buf.m_130242_()];
        for (int i = 0; i < read.length; i++) read[i] = buf.m_130267_();
        return read.length == 0 ? f_43901_ : new Ingredient(read, false);
    }

    // fromJson: {"item": id}, {"tag": id} or an array of those
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<JsonObject> values = new ArrayList<>();
        if (json.isJsonObject()) {
            values.add(json.getAsJsonObject());
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.size() == 0) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement element : array) {
                if (!element.isJsonObject()) throw new JsonSyntaxException("Expected item to be object");
                values.add(element.getAsJsonObject());
            }
        } else {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        List<ItemStack> items = new ArrayList<>();
        boolean fromTag = false;
        for (JsonObject value : values) {
            // An entry with both keys uses the item here, while vanilla rejects it as being either
            // a tag or an item, not both.
            if (value.has("item")) {
                String id = value.get("item").getAsString();
                Item item = Items.byName(id);
                // Air passes here as an item, while vanilla rejects it as an invalid item.
                if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
                items.add(new ItemStack(item));
            } else if (value.has("tag")) {
                fromTag = true;
            } else {
                throw new JsonSyntaxException("An ingredient entry needs either a tag or an item");
            }
        }
        return new Ingredient(items.toArray(ItemStack[]::new), fromTag);
    }
}
