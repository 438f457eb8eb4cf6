// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder: the cube list of a part; boxes are not kept (nothing is drawn).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    // create()
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    // texOffs(int u, int v)
    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    // addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation)
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        return this;
    }
}
