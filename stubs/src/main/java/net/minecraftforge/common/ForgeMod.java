// Stand-in for net.minecraftforge.common.ForgeMod: Forge's own registered entries (the entity reach attribute).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    private static final ResourceLocation ENTITY_REACH_ID = new ResourceLocation("forge", "entity_reach");

    static {
        // Registered when the class loads and never marked syncable, unlike Forge, which syncs
        // this attribute to clients.
        ForgeRegistries.ATTRIBUTES.register(ENTITY_REACH_ID, new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));
    }

    public static final RegistryObject<Attribute> ENTITY_REACH = RegistryObject.create(ENTITY_REACH_ID, ForgeRegistries.ATTRIBUTES);
}
