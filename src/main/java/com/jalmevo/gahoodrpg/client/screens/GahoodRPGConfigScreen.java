/*
 * Options screen with two toggles read from the client player's config capability. If no level
 * exists when the screen is built, it shows only a message and adds no buttons. The DPS meter
 * toggle changes the local config at once and rebuilds its button. The PvP toggle only sends a
 * request to the server, and each tick the screen rebuilds that button once the config value
 * differs from the one the button was built with.
 */
package com.jalmevo.gahoodrpg.client.screens;

import com.jalmevo.gahoodrpg.client.GahoodRPGConfig;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSetOptions;
import com.jalmevo.gahoodrpg.utils.ColorUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class GahoodRPGConfigScreen extends Screen {

    private final Player player;
    /**
     * Captured once at construction; reopening the screen is the only way to pick up a level that
     * appears later.
     */
    private final boolean isLevelUnavailable;
    private final Font font;

    private Button dpsMeterEnabledButton;
    private PvpEnabledButton pvpEnabledButton;

    public GahoodRPGConfigScreen(final Minecraft minecraft) {
        super(Component.m_237115_("mod.gahoodrpg.name"));
        this.player = minecraft.f_91074_;
        this.isLevelUnavailable = minecraft.f_91073_ == null;
        this.font = minecraft.f_91062_;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        if (isLevelUnavailable) return;
        this.dpsMeterEnabledButton = createDpsMeterButton();
        this.m_142416_(dpsMeterEnabledButton);
        this.pvpEnabledButton = new PvpEnabledButton(this.player);
        this.m_142416_(pvpEnabledButton);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // pvpEnabledButton is only assigned in m_7856_, so this check depends on m_7856_ having
        // run first.
        if (isLevelUnavailable) return;

        // The button keeps a snapshot of the value it was built with, so a change arriving from
        // outside, such as the server's reply, is caught here and the button is rebuilt with the
        // new label.
        if (getConfig(this.player).isPvpEnabled() != this.pvpEnabledButton.isPvpEnabled()) {
            this.m_169411_(pvpEnabledButton);
            this.pvpEnabledButton = new PvpEnabledButton(this.player);
            this.m_142416_(pvpEnabledButton);
        }
    }

    @Override
    public void m_88315_(@NotNull final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (isLevelUnavailable) {
            writeTextCenter(
                this, graphics, font, Component.m_237115_("screen.gahoodrpg.config.no_level_available"), 1
            );
        } else {
            writeTextCenter(
                this, graphics, font, Component.m_237115_("screen.gahoodrpg.config.options_title"), 1
            );
        }
    }

    /**
     * The label key reflects the config state at creation; 10, 40 and 150 match the PvP button's
     * values apart from 70 instead of 40.
     */
    private Button createDpsMeterButton() {
        final String buttonText = getConfig(this.player).isDpsMeterEnabled()
            ? "options.gahoodrpg.dps_meter_enabled"
            : "options.gahoodrpg.dps_meter_disabled";
        return Button.m_253074_(
            Component.m_237115_(buttonText),
            this::onDpsMeterButtonClick
        ).m_252794_(10, 40).m_252780_(150).m_253136_();
    }

    private void onDpsMeterButtonClick(final Button button) {
        final GahoodRPGConfig config = getConfig(this.player);
        config.setDpsMeterEnabled(!config.isDpsMeterEnabled());
        // The removed and re-added button is the clicked one; replacing it is how the label
        // follows the toggled value.
        this.m_169411_(button);
        this.dpsMeterEnabledButton = createDpsMeterButton();
        this.m_142416_(dpsMeterEnabledButton);
    }

    // Statics

    private static GahoodRPGConfig getConfig(final Player player) {
        // Read afresh on every call, so the screen and its buttons always see the current config
        // rather than a copy.
        return Capabilities.clientPlayer(player).getConfig();
    }

    public static void writeTextCenter(
        final Screen screen, final GuiGraphics graphics, final Font font, final Component text, final int lineNumber
    ) {
        final int x = screen.f_96543_/2 - font.m_92852_(text)/2;
        final int y = screen.f_96544_/2;
        // 9 is the font's line height
        graphics.m_280614_(font, text, x, y + 9 * lineNumber, ColorUtils.hexToRgb24("#FFFFFF"), false);
    }

    private static class PvpEnabledButton extends Button {

        /**
         * Snapshot compared in m_86600_; it is not updated on click, because the click changes
         * nothing locally.
         */
        private final boolean pvpEnabled;

        public PvpEnabledButton(final Player player) {
            super(Button.m_253074_(
                Component.m_237115_(getButtonText(player)),
                (btn) -> onPvpEnabledButtonClick(player)
            ).m_252794_(10, 70).m_252780_(150));
            this.pvpEnabled = getConfig(player).isPvpEnabled();
        }

        public boolean isPvpEnabled() { return this.pvpEnabled; }

        private static String getButtonText(final Player player) {
            return getConfig(player).isPvpEnabled()
                ? "options.gahoodrpg.pvp_enabled"
                : "options.gahoodrpg.pvp_disabled";
        }

        /**
         * Reads the config at click time, not the snapshot, and asks the server for the opposite
         * value.
         */
        private static void onPvpEnabledButtonClick(final Player player) {
            NetworkChannel.sendToServer(new ServerSetOptions.Message(!getConfig(player).isPvpEnabled()));
        }

    }

}
