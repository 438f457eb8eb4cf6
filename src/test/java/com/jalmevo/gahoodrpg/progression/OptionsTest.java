/*
 * Drives the mod's config screen the way a player would. The screen is built through the
 * ConfigScreenFactory registered with ModLoadingContext, and it is rendered into a GuiGraphics
 * whose drawn strings are read back. Buttons are pressed by matching their label text, and labels
 * show as translation keys, so the assertions compare keys. Each test starts from
 * Progression.fresh at its own spot. Progression.cleanUp runs after each test and turns PvP and
 * the DPS meter off on both sides, so every test begins with the disabled labels showing.
 */
package com.jalmevo.gahoodrpg.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The mod's config screen toggles the DPS meter and PvP. */
class OptionsTest {

    @AfterEach
    void cleanUp() {
        Progression.cleanUp();
    }

    /** The config screen as the Mods list opens it, through the factory the mod registered. */
    private static Screen openConfig() {
        Minecraft mc = Minecraft.m_91087_();
        // orElseThrow fails the test outright if the mod registered no factory; the parent screen
        // is passed as null.
        Screen screen = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
            .screenFunction().apply(mc, null);
        mc.m_91152_(screen);
        return screen;
    }

    /**
     * Renders the screen once at (0, 0) with partial tick 0 and returns every string drawn in that
     * pass.
     */
    private static List<String> text(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0f);
        return graphics.drawnStrings();
    }

    private static void click(Screen screen, String label) {
        // Only the first button whose label matches is pressed, and then the loop stops; it walks
        // a copy of the widget list.
        for (Renderable r : List.copyOf(screen.f_169369_)) {
            if (r instanceof Button b && b.m_6035_().getString().equals(label)) {
                b.m_5691_();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + text(screen));
    }

    @Test
    void dpsMeterButtonTogglesTheClientOptionAndItsLabel() {
        GameHost host = Progression.fresh(1200, 0);
        Screen screen = openConfig();
        assertTrue(text(screen).contains("screen.gahoodrpg.config.options_title"));

        // The client option flips as soon as the button is pressed, with no tick in between, and
        // the new label shows in the very next render.
        click(screen, "options.gahoodrpg.dps_meter_disabled");
        assertTrue(Capabilities.clientPlayer(host.clientPlayer).getConfig().isDpsMeterEnabled());
        assertTrue(text(screen).contains("options.gahoodrpg.dps_meter_enabled"));
        click(screen, "options.gahoodrpg.dps_meter_enabled");
        assertFalse(Capabilities.clientPlayer(host.clientPlayer).getConfig().isDpsMeterEnabled());
        // After two presses exactly one DPS meter label is drawn, so pressing replaces the label
        // and never leaves both on screen.
        assertEquals(1, text(screen).stream().filter(s -> s.startsWith("options.gahoodrpg.dps_meter")).count());
    }

    @Test
    void pvpButtonAsksTheServerWhichAnswersAndTheButtonFollowsOnTheNextTick() {
        GameHost host = Progression.fresh(1200, 30);
        Screen screen = openConfig();

        // One press already shows true on the server capability and in the client config, yet the
        // button's label only changes after the next tick.
        click(screen, "options.gahoodrpg.pvp_disabled");
        assertTrue(Capabilities.serverPlayer(host.player).isPvpEnabled());
        assertTrue(Capabilities.clientPlayer(host.clientPlayer).getConfig().isPvpEnabled());
        host.tick(1);
        List<String> text = text(screen);
        assertTrue(text.contains("options.gahoodrpg.pvp_enabled"), text::toString);
        assertFalse(text.contains("options.gahoodrpg.pvp_disabled"), text::toString);

        click(screen, "options.gahoodrpg.pvp_enabled");
        host.tick(1);
        assertFalse(Capabilities.serverPlayer(host.player).isPvpEnabled());
        assertTrue(text(screen).contains("options.gahoodrpg.pvp_disabled"));
    }

    @Test
    void withoutALevelTheScreenOffersNoOptions() {
        Progression.fresh(1200, 60);
        Minecraft mc = Minecraft.m_91087_();
        // The client level is saved here and put back in finally, so the shared client keeps its
        // world for later tests even if an assertion fails.
        var level = mc.f_91073_;
        try {
            mc.f_91073_ = null; // the title screen's Mods list: no world loaded
            Screen screen = openConfig();
            // With no level the screen draws nothing but the no-level key.
            assertEquals(List.of("screen.gahoodrpg.config.no_level_available"), text(screen));
            screen.m_86600_();
        } finally {
            mc.f_91073_ = level;
        }
    }
}
