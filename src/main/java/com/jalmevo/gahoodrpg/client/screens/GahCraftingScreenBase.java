/*
 * Base for the mod's container screens: it paints one texture, chosen by each subclass, as the
 * panel behind the slots. It runs the inherited rendering and then a further pass with the mouse
 * position.
 */
package com.jalmevo.gahoodrpg.client.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.NotNull;

public abstract class GahCraftingScreenBase<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {

    public GahCraftingScreenBase(final T menu, final Inventory inventory, final Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void m_88315_(@NotNull final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Runs after the inherited render so that this call with the same mouse position comes
        // last in the frame.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(@NotNull final GuiGraphics graphics, final float partialTick, final int mouseX, final int mouseY) {
        super.m_280273_(graphics);
        // Copies the texture from its origin (0, 0) at the panel position, using f_97726_ by
        // f_97727_ as the size, so the texture's top-left area must match the panel layout.
        graphics.m_280218_(getGuiTexture(), this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    protected abstract ResourceLocation getGuiTexture();
}
