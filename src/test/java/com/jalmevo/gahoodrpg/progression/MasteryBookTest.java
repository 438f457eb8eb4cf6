/*
 * Tests the mastery book screen end to end: opening it with its key or the book item, paging with
 * its own arrow buttons, and the activate, plus and reset buttons. Each result is checked on the
 * server player, the client player and the text the screen draws. openWithKey presses the key and
 * ticks once so the client can open the screen. text renders the screen into a GuiGraphics and
 * returns the strings drawn, and click presses the visible button with a given label. Labels and
 * drawn text are translation keys with their arguments in brackets, so the tests match keys rather
 * than translated words.
 */
package com.jalmevo.gahoodrpg.progression;

import static com.jalmevo.gahoodrpg.progression.Progression.role;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.client.events.listeners.RegisterKeyMappingsListener;
import com.jalmevo.gahoodrpg.client.screens.masterybook.MasteryBookScreen;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.RangerRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.FireballSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.LightningBoltSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WolfPackSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WarCrySpell;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The mastery book opens, and its buttons pick a role, spend and refund points. */
class MasteryBookTest {

    private static final int BOOK_KEY = RegisterKeyMappingsListener.OPEN_MASTERY_BOOK_KEYBOARD_MAPPING.getKey().m_84873_();

    @AfterEach
    void cleanUp() {
        Progression.cleanUp();
    }

    /** Presses the book key and lets the client tick the screen open. */
    private static MasteryBookScreen openWithKey(GameHost host) {
        host.pressKey(BOOK_KEY);
        host.releaseKey(BOOK_KEY);
        host.tick(1);
        // Casting null yields null, which lets tests open with the key and then assert that
        // nothing opened; any other screen type throws here.
        return (MasteryBookScreen) Minecraft.m_91087_().f_91080_;
    }

    /** What the open book draws now. */
    private static List<String> text(MasteryBookScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0f);
        return graphics.drawnStrings();
    }

    /** Clicks the visible button with the given label. */
    private static void click(MasteryBookScreen screen, String label) {
        // The loop walks a copy of the list, so a press that changes the screen's widgets can't
        // disturb it.
        for (Renderable r : List.copyOf(screen.f_169369_)) {
            // Only visible buttons count, so a hidden button with the same label is skipped.
            if (r instanceof Button b && b.f_93624_ && b.m_6035_().getString().equals(label)) {
                b.m_5691_();
                return;
            }
        }
        throw new AssertionError("no visible button " + label);
    }

    /** Pages the book to the given role with its own arrows. */
    private static void turnTo(MasteryBookScreen screen, UUID roleId) {
        List<UUID> roles = GahRoles.getRoles().stream().map(Pair::getKey).toList();
        // One '<' per role is enough to reach the first page from any page. Then '>' is pressed
        // index times in GahRoles order, for example twice for the third role.
        for (int i = 0; i < roles.size(); i++) click(screen, "<");
        for (int i = 0; i < roles.indexOf(roleId); i++) click(screen, ">");
    }

    @Test
    void bookKeyOpensTheBookShowingTheSyncedRoles() {
        GameHost host = Progression.fresh(1000, 100);
        host.run("/gahoodrpg experience role mage 500 Player");

        MasteryBookScreen screen = openWithKey(host);
        assertInstanceOf(MasteryBookScreen.class, screen);
        turnTo(screen, MageRole.ID);
        List<String> text = text(screen);
        assertTrue(text.contains("role.gahoodrpg.mage.name"), text::toString);
        // 500 experience shows as level 3, the value in brackets.
        assertTrue(text.contains("gui.gahoodrpg.masterybook.tab.spells.level[3]"), text::toString);
        // Activate is offered because mage isn't the current role yet.
        assertTrue(text.contains("gui.gahoodrpg.masterybook.tab.spells.activate"), text::toString);
        // closed and opened again, the book is back at the page it showed
        click(screen, "x");
        // The x button closes the book and leaves no screen open.
        assertNull(Minecraft.m_91087_().f_91080_);
        assertTrue(text(openWithKey(host)).contains("role.gahoodrpg.mage.name"));
    }

    @Test
    void bookItemOpensTheBookUnlessAMonsterIsNear() {
        GameHost host = Progression.fresh(1000, 130);
        for (Player p : List.of(host.player, host.clientPlayer)) p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.MASTERY_BOOK.get()));

        host.useItem(InteractionHand.MAIN_HAND);
        host.tick(1);
        assertInstanceOf(MasteryBookScreen.class, Minecraft.m_91087_().f_91080_);
        // The screen is closed by hand so the next attempt starts from no screen.
        Minecraft.m_91087_().m_91152_(null);

        // a living monster within 8 blocks keeps it shut, and the player is told why
        Zombie zombie = EntityType.f_20501_.m_20615_(host.overworld);
        // At 1006.5 the zombie is inside the 8-block range; the move to 1009.5 below takes it out.
        zombie.m_6034_(1006.5, 64, 130.5);
        host.overworld.m_7967_(zombie);
        host.useItem(InteractionHand.MAIN_HAND);
        openWithKey(host);
        assertNull(Minecraft.m_91087_().f_91080_);
        // There are two identical messages, one from the item use and one from the key press, so
        // both ways of opening check for monsters.
        assertEquals(List.of("message.gahoodrpg.belt.monsters", "message.gahoodrpg.belt.monsters"),
            host.player.getReceivedMessages().stream().map(c -> c.getString()).toList());
        // one a little farther off does not
        zombie.m_6034_(1009.5, 64, 130.5);
        assertInstanceOf(MasteryBookScreen.class, openWithKey(host));
    }

    @Test
    void activateButtonMakesThePageRoleTheCurrentRole() {
        GameHost host = Progression.fresh(1000, 160);
        host.run("/gahoodrpg experience role ranger 500 Player");
        MasteryBookScreen screen = openWithKey(host);
        turnTo(screen, RangerRole.ID);

        click(screen, "gui.gahoodrpg.masterybook.tab.spells.activate");
        assertTrue(Capabilities.commonPlayer(host.player).isRole(RangerRole.ID));
        assertTrue(Capabilities.commonPlayer(host.clientPlayer).isRole(RangerRole.ID));
        // the role's spells were enabled on the server: its wolf came
        assertTrue(Capabilities.commonPlayer(host.player).getSpell(WolfPackSpell.ID).serializeNBT().m_128441_("wolfId"));
        List<String> text = text(screen);
        // Once the role is current, activate gives way to reset.
        assertFalse(text.contains("gui.gahoodrpg.masterybook.tab.spells.activate"), text::toString);
        assertTrue(text.contains("gui.gahoodrpg.masterybook.tab.spells.reset"), text::toString);
        // Four '+' labels are drawn once the role is active.
        assertEquals(4, text.stream().filter("+"::equals).count());
    }

    @Test
    void plusButtonSpendsAPointOnlyWhileOneIsLeft() {
        GameHost host = Progression.fresh(1000, 190);
        host.run("/gahoodrpg experience role mage 50 Player"); // level 1: one point
        MasteryBookScreen screen = openWithKey(host);
        turnTo(screen, MageRole.ID);
        click(screen, "gui.gahoodrpg.masterybook.tab.spells.activate");
        // spend[1]: one point is left to spend.
        assertTrue(text(screen).contains("gui.gahoodrpg.masterybook.tab.spells.spend[1]"));
        // the server spends no point on a spell of another role
        NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(WarCrySpell.ID));
        // WarCry belongs to another role, so its count stays 0 while mage is current.
        assertEquals(0, ((ILevelingGahSpell) Capabilities.commonPlayer(host.player).getSpell(WarCrySpell.ID)).getSpellPoints());

        click(screen, "+"); // the first "+" is under the first primary spell, Fireball
        // The second '+' finds no point left and changes nothing.
        click(screen, "+");
        // nor one the player doesn't have, whatever the client sends
        NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(FireballSpell.ID));
        for (Player p : List.of(host.player, host.clientPlayer)) {
            // The count is 1 on both sides: the first '+' counted, while the second and the direct
            // message didn't.
            assertEquals(1, ((ILevelingGahSpell) Capabilities.commonPlayer(p).getSpell(FireballSpell.ID)).getSpellPoints());
            assertEquals(0, role(p, MageRole.ID).getAvailablePoints(p));
        }
        List<String> text = text(screen);
        assertTrue(text.contains("gui.gahoodrpg.masterybook.tab.spells.spend[0]"), text::toString);
        // The single digits drawn are the page's point counts in order, Fireball first.
        assertEquals(List.of("1", "0", "0", "0"), text.stream().filter(s -> s.matches("\\d")).toList());
    }

    @Test
    void resetButtonRefundsThePointsButKeepsTheExperience() {
        GameHost host = Progression.fresh(1000, 220);
        host.run("/gahoodrpg experience role mage 500 Player"); // level 3
        MasteryBookScreen screen = openWithKey(host);
        turnTo(screen, MageRole.ID);
        click(screen, "gui.gahoodrpg.masterybook.tab.spells.activate");
        // Two of the three points go to Fireball.
        click(screen, "+");
        click(screen, "+");
        // The count is read on the client player, showing the spend was synced before the reset.
        assertEquals(2, ((ILevelingGahSpell) Capabilities.commonPlayer(host.clientPlayer).getSpell(FireballSpell.ID)).getSpellPoints());

        click(screen, "gui.gahoodrpg.masterybook.tab.spells.reset");
        for (Player p : List.of(host.player, host.clientPlayer)) {
            assertEquals(0, ((ILevelingGahSpell) Capabilities.commonPlayer(p).getSpell(FireballSpell.ID)).getSpellPoints());
            // With no points left, Fireball can't be used.
            assertFalse(Capabilities.commonPlayer(p).getSpell(FireballSpell.ID).canUse());
            // Experience stays at 500, because reset refunds points only.
            assertEquals(500, role(p, MageRole.ID).getExperience());
        }
        // spend[3]: all three level-3 points are back.
        assertTrue(text(screen).contains("gui.gahoodrpg.masterybook.tab.spells.spend[3]"));
    }
}
