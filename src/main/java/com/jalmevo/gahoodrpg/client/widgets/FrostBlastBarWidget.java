/*
 * Shows a 100-pixel progress bar just above the bottom-left corner while the client's progress-bar
 * type is FROST_BLAST. It ends that state once FrostBlast.TICK_DURATION ticks have passed. tick()
 * must run every client tick: while the bar is off it keeps copying the player's tick count into
 * ticks, so when the bar turns on, ticks holds the start time and elapsed time is the current tick
 * count minus it. A missing client player counts as tick 0.
 */
package com.jalmevo.gahoodrpg.client.widgets;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBlast;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class FrostBlastBarWidget implements Renderable {

    public static final FrostBlastBarWidget INSTANCE = new  FrostBlastBarWidget();

    private static final ResourceLocation PROGRESS_EMPTY = new ResourceLocationBuilder("spells/mage_frost_beam_progress").gui();
    private static final ResourceLocation PROGRESS_FILLED = new ResourceLocationBuilder("spells/mage_frost_beam_progress_filled").gui();

    /**
     * Holds the player tick count from the last tick() call while the bar was off, which is the
     * start point for elapsed time.
     */
    private int ticks = 0;

    private FrostBlastBarWidget() {}

    public void tick() {
        int playerTicks = Optional.ofNullable(GahoodRPGClient.getInstance().getClientPlayer())
                .map(p -> p.f_19797_)
                .orElse(0);
        if (!isFrostBlastProgressBarEnabled()) {
            this.ticks = playerTicks;
            return;
        }
        // Resetting the type here hides the bar and lets the next tick() restart the baseline.
        if ((playerTicks - this.ticks) >= FrostBlast.TICK_DURATION) {
            GahoodRPGClient.getInstance().setProgressBarType(GahoodRPGClient.ProgressBarType.NONE);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int pMouseX, int pMouseY, float pPartialTick) {
        if (!isFrostBlastProgressBarEnabled()) return;
        final int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
        final int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
        drawProgressBg(graphics, screenWidth, screenHeight);
        drawProgress(graphics, screenWidth, screenHeight);
    }

    private void drawProgressBg(GuiGraphics graphics, int w, int h) {
        final int x = 4;
        final int y = h - 32 - 5;
        graphics.m_280163_(PROGRESS_EMPTY, x, y, 0, 0, 100, 10, 100, 10);
    }

    private void drawProgress(GuiGraphics graphics, int w, int h) {
        // If TICK_DURATION were 40, 10 elapsed ticks would give 100 * 10 / 40 = 25 pixels of
        // filled bar.
        int progressWidth = 100 * getElapsedTicks() / FrostBlast.TICK_DURATION;
        final int x = 4;
        final int y = h - 32 - 5;
        graphics.m_280163_(PROGRESS_FILLED, x, y, 0, 0, progressWidth, 10, 100, 10);
    }

    private boolean isFrostBlastProgressBarEnabled() {
        return GahoodRPGClient.getInstance().getProgressBarType() == GahoodRPGClient.ProgressBarType.FROST_BLAST;
    }

    private int getElapsedTicks() {
        return Optional.ofNullable(GahoodRPGClient.getInstance().getClientPlayer())
            .map(p -> p.f_19797_)
            .orElse(0) - this.ticks;
    }

}
