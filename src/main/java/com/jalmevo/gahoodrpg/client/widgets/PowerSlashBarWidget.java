/*
 * Shows a 100 by 10 charge bar just above the bottom-left corner while the client's progress-bar
 * type is POWER_SLASH, and switches the type back to NONE once PowerSlash.MAX_CHARGE_TIME ticks
 * have passed. tick() has to run every client tick and the draw every frame: tick() keeps the
 * baseline current while the bar is hidden, and the draw derives the fill from that baseline.
 */
package com.jalmevo.gahoodrpg.client.widgets;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.entities.projectile.PowerSlash;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class PowerSlashBarWidget implements Renderable {

    /**
     * Both bar textures are drawn whole at this size, so the texture dimensions passed to each
     * draw match the drawn size.
     */
    public static final int GUI_WIDTH = 100;
    public static final int GUI_HEIGHT = 10;
    public static final PowerSlashBarWidget INSTANCE = new  PowerSlashBarWidget();

    private static final ResourceLocation PROGRESS_EMPTY = new ResourceLocationBuilder("spells/power_slash_progress").gui();
    private static final ResourceLocation PROGRESS_FILLED = new ResourceLocationBuilder("spells/power_slash_progress_filled").gui();

    /**
     * Holds the player tick count copied by tick() while the bar is off. Once POWER_SLASH is set
     * it stops updating and marks the charge start.
     */
    private int ticks = 0;

    private PowerSlashBarWidget() {}

    public void tick() {
        int playerTicks = Optional.ofNullable(GahoodRPGClient.getInstance().getClientPlayer())
                .map(p -> p.f_19797_)
                .orElse(0);
        if (!isProgressBarEnabled()) {
            this.ticks = playerTicks;
            return;
        }
        // Clearing the type here bounds how long the bar stays up to about MAX_CHARGE_TIME ticks.
        if ((playerTicks - this.ticks) >= PowerSlash.MAX_CHARGE_TIME) {
            GahoodRPGClient.getInstance().setProgressBarType(GahoodRPGClient.ProgressBarType.NONE);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int pMouseX, int pMouseY, float pPartialTick) {
        if (!isProgressBarEnabled()) return;
        final int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
        final int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
        drawProgressBg(graphics, screenWidth, screenHeight);
        drawProgress(graphics, screenWidth, screenHeight);
    }

    private void drawProgressBg(GuiGraphics graphics, int w, int h) {
        final int x = 4;
        // Places the bar 32 + 5 pixels up from the scaled screen bottom, the same spot the frost
        // blast bar uses.
        final int y = h - 32 - 5;
        graphics.m_280163_(PROGRESS_EMPTY, x, y, 0, 0, GUI_WIDTH, GUI_HEIGHT, GUI_WIDTH, GUI_HEIGHT);
    }

    private void drawProgress(GuiGraphics graphics, int w, int h) {
        // Multiplying before dividing keeps integer division from rounding to 0. If
        // MAX_CHARGE_TIME were 20, 5 elapsed ticks would give 25, the width the draw below passes.
        int progressWidth = GUI_WIDTH * getElapsedTicks() / PowerSlash.MAX_CHARGE_TIME;
        final int x = 4;
        final int y = h - 32 - 5;
        graphics.m_280163_(PROGRESS_FILLED, x, y, 0, 0, progressWidth, GUI_HEIGHT, GUI_WIDTH, GUI_HEIGHT);
    }

    private boolean isProgressBarEnabled() {
        return GahoodRPGClient.getInstance().getProgressBarType() == GahoodRPGClient.ProgressBarType.POWER_SLASH;
    }

    private int getElapsedTicks() {
        return Optional.ofNullable(GahoodRPGClient.getInstance().getClientPlayer())
                .map(p -> p.f_19797_)
                .orElse(0) - this.ticks;
    }

}
