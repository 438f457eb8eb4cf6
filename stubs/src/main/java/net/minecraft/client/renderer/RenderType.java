// Stand-in for net.minecraft.client.renderer.RenderType: a named render type for a texture (no GL state here).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Each call builds a new object compared by identity, while the game memoizes entityCutoutNoCull
 * per texture.
 */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    // entityCutoutNoCull(ResourceLocation)
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    // itemEntityTranslucentCull(ResourceLocation)
    public static RenderType m_110467_(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture);
    }

    // entityTranslucent(ResourceLocation)
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    // lightning()
    public static RenderType m_110502_() {
        return new RenderType("lightning", null);
    }

    // outline(ResourceLocation)
    public static RenderType m_110491_(ResourceLocation texture) {
        return new RenderType("outline", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
