// Stand-in for net.minecraft.client.gui.components.Renderable: anything a screen or overlay draws.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    // render(GuiGraphics, int mouseX, int mouseY, float partialTick)
    void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
