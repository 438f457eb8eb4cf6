// Stand-in for net.minecraft.world.item.crafting.RecipeSerializer: reads a recipe from JSON or the network and writes it to the network.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    T m_6729_(ResourceLocation id, JsonObject json); // fromJson
    @Nullable T m_8005_(ResourceLocation id, FriendlyByteBuf buf); // fromNetwork
    void m_6178_(FriendlyByteBuf buf, T recipe); // toNetwork
}
