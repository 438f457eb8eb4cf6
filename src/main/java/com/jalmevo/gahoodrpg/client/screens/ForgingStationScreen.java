/*
 * Shows the forging station menu on the shared panel texture, then draws two partial strips of
 * that same texture over it as fuel and cook bars. Each strip is sized from a ratio of two values
 * read from the menu's data slots.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.common.menus.ForgingStationMenu;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class ForgingStationScreen extends GahCraftingScreenBase<ForgingStationMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("forging_station").gui();

    public ForgingStationScreen(final ForgingStationMenu menu, final Inventory inventory, final Component component) {
        super(menu, inventory, component);
    }

    @Override
    protected void m_7286_(@NotNull final GuiGraphics graphics, final float partialTick, final int mouseX, final int mouseY) {
        // The base method paints the full panel, so the bars must be drawn after it or the panel
        // would cover them.
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderCookProgress(graphics);
    }

    @Override
    protected ResourceLocation getGuiTexture() {
        return TEXTURE;
    }

    private void renderCookProgress(@NotNull final GuiGraphics graphics) {
        // Ratio of slot 1 to slot 2; e.g. 7 of 14 gives 0.5, a 7-pixel strip placed at offset 47 +
        // 14 - 7 = 54 with source row 7, so the bar grows upward from the bottom.
        final double fuelProgress = (double) this.f_97732_.getData(1) / this.f_97732_.getData(2);
        // Ratio of slot 3 to slot 4; e.g. 0.5 gives a strip 22 * 0.5 = 11 pixels wide that grows
        // left to right.
        final double cookProgress = (double) this.f_97732_.getData(3) / this.f_97732_.getData(4);

        // fuel progress
        graphics.m_280218_(TEXTURE,
            this.f_97735_ + 106, this.f_97736_ + 47 + 14 - ((int)(14 * fuelProgress)),
            176, 14 - ((int)(14 * fuelProgress)), 14, (int)(14 * fuelProgress)
        );

        // cook progress
        graphics.m_280218_(TEXTURE,
            this.f_97735_ + 102, this.f_97736_ + 28,
            177, 14, (int)(22*cookProgress), 16
        );
    }

}
