// Stand-in for mezz.jei.api.gui.drawable.IDrawableBuilder: builds a drawable from a texture region.
package mezz.jei.api.gui.drawable;

public interface IDrawableBuilder {
    IDrawableBuilder setTextureSize(int width, int height);

    IDrawable build();
}
