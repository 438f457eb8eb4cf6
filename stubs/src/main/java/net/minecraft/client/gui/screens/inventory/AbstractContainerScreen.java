// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen over a container menu; render runs renderBg, the widgets and the title label.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;              // imageWidth
    protected int f_97727_ = 166;              // imageHeight
    protected int f_97728_ = 8;                // titleLabelX
    protected int f_97729_ = 6;                // titleLabelY
    protected int f_97730_ = 8;                // inventoryLabelX
    protected int f_97731_ = f_97727_ - 94;    // inventoryLabelY
    protected final T f_97732_;                // menu
    protected final Component f_169604_;       // playerInventoryTitle
    protected int f_97735_;                    // leftPos
    protected int f_97736_;                    // topPos
    public Slot f_97734_;                      // hoveredSlot (set by the host)

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : f_97732_.f_38839_) m_280092_(graphics, slot);
        m_280003_(graphics, mouseX, mouseY);
    }

    // renderSlot(GuiGraphics, Slot): the slot's stack and its count
    protected void m_280092_(GuiGraphics graphics, Slot slot) {
        int x = f_97735_ + slot.f_40220_;
        int y = f_97736_ + slot.f_40221_;
        graphics.m_280480_(slot.m_7993_(), x, y);
        graphics.m_280370_(f_96547_, slot.m_7993_(), x, y);
    }

    // renderLabels(GuiGraphics, int mouseX, int mouseY): the title and the player inventory's title
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97735_ + f_97730_, f_97736_ + f_97731_, 0x404040, false);
    }

    // renderBg(GuiGraphics, float partialTick, int mouseX, int mouseY)
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }

    // renderTooltip(GuiGraphics, int, int): no item tooltip is drawn
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public Slot getSlotUnderMouse() {
        return f_97734_;
    }
}
