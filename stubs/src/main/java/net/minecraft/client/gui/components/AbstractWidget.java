// Stand-in for net.minecraft.client.gui.components.AbstractWidget: a positioned widget with a message; rendering writes the message when visible.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
    private final int x;
    private final int y;
    protected int f_93618_;         // width
    protected int f_93619_;         // height
    private final Component message;
    public boolean f_93623_ = true; // active
    public boolean f_93624_ = true; // visible

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    // getMessage()
    public Component m_6035_() {
        return message;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only the message is recorded when visible, while the game's widget also tracks hover and
        // calls renderWidget.
        if (f_93624_) {
            graphics.m_280614_(Minecraft.m_91087_().f_91062_, message, x, y, 0xFFFFFF, true);
        }
    }
}
