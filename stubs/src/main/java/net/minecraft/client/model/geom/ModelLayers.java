// Stand-in for net.minecraft.client.model.geom.ModelLayers: the vanilla layer locations the mod's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171285_ = main("creeper"); // CREEPER
    public static final ModelLayerLocation f_171245_ = main("spider");  // SPIDER
    public static final ModelLayerLocation f_171223_ = main("zombie");  // ZOMBIE

    private static ModelLayerLocation main(String path) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", path), "main");
    }
}
