// Stand-in for net.minecraftforge.common.loot.IGlobalLootModifier: changes the loot a table generated; loaded by its codec.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    /** Only an empty "conditions" array is read here: no loot condition deserializers exist in the stand-in. */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
        if (json.getAsJsonArray().size() > 0) {
            throw new IllegalArgumentException("Loot conditions are not supported by the stand-in: " + json);
        }
        return new LootItemCondition[0];
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
