// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParams: the vanilla loot parameter keys.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class LootContextParams {
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>(new ResourceLocation("minecraft", "this_entity")); // THIS_ENTITY
}
