// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture: packs the hurt/white overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // u(float): white-flash column
    public static int m_118088_(float whiteFlash) {
        return (int) (whiteFlash * 15.0F);
    }

    // v(boolean): the red hurt row or the plain row
    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    // pack(int u, int v)
    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
