// Stand-in for net.minecraftforge.common.loot.LootModifierManager: the global loot modifiers the datapacks list, read through their registered codecs.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class LootModifierManager {
    private Map<ResourceLocation, IGlobalLootModifier> registeredLootModifiers = Map.of();

    /**
     * Host: what Forge's reload listener does with every data/NS/loot_modifiers/PATH.json. The
     * forge:global_loot_modifiers index of each pack, in pack order, lists the modifiers to use ("replace"
     * drops what earlier packs listed); each is decoded by the codec registered under its "type".
     * Returns the problems it logged.
     */
    public List<String> load(List<JsonObject> indexes, Map<ResourceLocation, JsonElement> resources) {
        List<String> errors = new ArrayList<>();
        List<ResourceLocation> locations = new ArrayList<>();
        for (JsonObject index : indexes) {
            if (index.has("replace") && index.get("replace").getAsBoolean()) locations.clear();
            for (JsonElement entry : index.getAsJsonArray("entries")) {
                ResourceLocation location = new ResourceLocation(entry.getAsString());
                locations.remove(location);
                locations.add(location);
            }
        }
        Map<ResourceLocation, IGlobalLootModifier> modifiers = new LinkedHashMap<>();
        ForgeRegistry<Codec<? extends IGlobalLootModifier>> serializers = ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        for (ResourceLocation location : locations) {
            JsonElement json = resources.get(location);
            try {
                if (json == null) throw new IllegalStateException("no such loot modifier file");
                ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
                Codec<? extends IGlobalLootModifier> codec = serializers.getValue(type);
                if (codec == null) throw new IllegalStateException("unknown loot modifier type " + type);
                modifiers.put(location, codec.decode(json));
            } catch (RuntimeException e) {
                errors.add("Could not decode loot modifier " + location + ": " + e.getMessage());
            }
        }
        registeredLootModifiers = modifiers;
        return errors;
    }

    public Collection<IGlobalLootModifier> getAllLootMods() {
        return registeredLootModifiers.values();
    }
}
