// Stand-in for net.minecraft.client.gui.screens.Screen: a titled screen keeping its widgets; render draws them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component f_96539_;                        // title
    public final List<Renderable> f_169369_ = new ArrayList<>(); // renderables
    protected Minecraft f_96541_;                              // minecraft
    protected Font f_96547_;                                   // font
    public int f_96543_;                                       // width
    public int f_96544_;                                       // height

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Forge: the screen's Minecraft. */
    public Minecraft getMinecraft() {
        return f_96541_;
    }

    // init(Minecraft, int width, int height): drops the old widgets and runs init()
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        f_169369_.clear();
        m_7856_();
    }

    // init()
    protected void m_7856_() {
    }

    // tick()
    public void m_86600_() {
    }

    // addRenderableWidget(T)
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        f_169369_.add(widget);
        return widget;
    }

    // removeWidget(GuiEventListener)
    protected void m_169411_(Renderable widget) {
        f_169369_.remove(widget);
    }

    // renderBackground(GuiGraphics): no background is drawn
    public void m_280273_(GuiGraphics graphics) {
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : List.copyOf(f_169369_)) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }
}
