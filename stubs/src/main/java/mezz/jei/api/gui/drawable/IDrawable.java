// Stand-in for mezz.jei.api.gui.drawable.IDrawable: something JEI can draw (nothing is drawn here).
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
