package com.jalmevo.gahoodrpg.client;

import static com.jalmevo.gahoodrpg.client.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.client.widgets.PowerSlashBarWidget;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.WarriorRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.BladeCrashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.PowerSlashSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.WarCrySpell;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetProgressBar;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** What the in-game overlay and the inventory screen draw, frame by frame. */
class HudTest {

    private static final ResourceLocation WAR_CRY = new ResourceLocationBuilder("war_cry").overlay();
    private static final ResourceLocation BLADE_CRASH = new ResourceLocationBuilder("blade_crash").overlay();

    @AfterEach
    void cleanUpArea() {
        Capabilities.clientPlayer(TestHost.get().clientPlayer).getConfig().setDpsMeterEnabled(false);
        cleanUp();
    }

    @Test
    void cooldownOverlayEmptiesOnCastRefillsWithTimeAndShowsOnlyWithTheRoleWeapon() {
        GameHost host = become("warrior", WarriorRole.ID, 8000, 0, WarCrySpell.ID, BladeCrashSpell.ID);
        hold(new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS));
        int y = screenHeight() - 24;
        // Power Slash has no point: War Cry takes the first column, Blade Crash the second; both full
        assertEquals(List.of(new Blit(WAR_CRY, 8, y, 16, 16), new Blit(WAR_CRY, 8, y, 16, 16)), blits(host.renderFrame(0, 0), WAR_CRY));
        assertEquals(List.of(new Blit(BLADE_CRASH, 32, y, 16, 16), new Blit(BLADE_CRASH, 32, y, 16, 16)), blits(host.renderFrame(0, 0), BLADE_CRASH));

        press(1);
        release(1);
        assertEquals(0, blits(host.renderFrame(0, 0), WAR_CRY).get(1).width());
        host.tick(91); // 91 of War Cry's 455 ticks (23 s less 0.25 s for its point)
        assertEquals(3, blits(host.renderFrame(0, 0), WAR_CRY).get(1).width());
        assertEquals(16, blits(host.renderFrame(0, 0), BLADE_CRASH).get(1).width());

        // without a sword in hand no spell icon is drawn
        hold(new ItemStack(Items.f_42415_));
        GuiGraphics frame = host.renderFrame(0, 0);
        assertTrue(blits(frame, WAR_CRY).isEmpty());
        assertTrue(blits(frame, BLADE_CRASH).isEmpty());
    }

    @Test
    void aPassiveIconShowsOnTheRowAboveOnlyWhileItCoolsDown() {
        GameHost host = become("mage", MageRole.ID, 8000, 10);
        hold(new ItemStack(GahWeapons.IRON_WAND));
        ResourceLocation windslash = new ResourceLocationBuilder("windslash").overlay();
        assertTrue(blits(host.renderFrame(0, 0), windslash).isEmpty()); // ready: not shown
        host.useItem(InteractionHand.MAIN_HAND); // the wand fires Windslash; the server restarts its cooldown and syncs it
        int y = screenHeight() - 48;
        // second passive of the role (after Portal Jump): second column, one row up
        assertEquals(List.of(new Blit(windslash, 32, y, 16, 16), new Blit(windslash, 32, y, 0, 16)), blits(host.renderFrame(0, 0), windslash));
        host.tick(10);
        assertEquals(8, blits(host.renderFrame(0, 0), windslash).get(1).width());
        host.tick(10);
        assertTrue(blits(host.renderFrame(0, 0), windslash).isEmpty());
    }

    @Test
    void aWornBeltsCooldownShowsBesideThePassivesUntilItEnds() {
        GameHost host = become("warrior", WarriorRole.ID, 8000, 30);
        ResourceLocation belt = new ResourceLocationBuilder("spells/overlays/belt").gui();
        try {
            // the heal belt starts its cooldown when put on; Curios syncs the worn stack to the client
            assertTrue(host.placeCurio("belt", new ItemStack(GahTrinkets.HEAL_BELT)));
            host.tick(1);
            int y = screenHeight() - 48;
            assertEquals(List.of(new Blit(belt, 32, y, 16, 16), new Blit(belt, 32, y, 0, 16)), blits(host.renderFrame(0, 0), belt));
            host.tick(600);
            assertTrue(blits(host.renderFrame(0, 0), belt).isEmpty());
        } finally {
            EntityUtils.removeCurios(host.player);
            host.tick(1);
        }
    }

    @Test
    void dpsMeterShowsThePlayersDamagePerSecondFromItsHitsWhileEnabled() {
        GameHost host = become("warrior", WarriorRole.ID, 8000, 20);
        Zombie zombie = EntityType.f_20501_.m_20615_(host.overworld);
        zombie.m_6034_(8000.5, 64, 21.5);
        zombie.m_21557_(true);
        host.overworld.m_7967_(zombie);
        host.tick(601); // any earlier damage idles out
        Capabilities.clientPlayer(host.clientPlayer).getConfig().setDpsMeterEnabled(true);

        host.attack(zombie);
        float dealt = zombie.m_21233_() - zombie.m_21223_();
        assertTrue(dealt > 0);
        List<String> text = host.renderFrame(0, 0).drawnStrings();
        assertEquals(List.of("Player", "DPS: %.2f".formatted(dealt)), text);

        // a second of idling: the damage is spread over two seconds
        host.tick(20);
        assertEquals("DPS: %.2f".formatted(dealt / 2), host.renderFrame(0, 0).drawnStrings().get(1));
        // fifteen seconds on it still shows; thirty seconds without a hit clear the meter
        host.tick(280);
        assertEquals("DPS: %.2f".formatted(dealt / 16), host.renderFrame(0, 0).drawnStrings().get(1));
        host.tick(301);
        assertEquals("DPS: 0.00", host.renderFrame(0, 0).drawnStrings().get(1));
        // switched off in the options: no ribbon
        Capabilities.clientPlayer(host.clientPlayer).getConfig().setDpsMeterEnabled(false);
        assertTrue(host.renderFrame(0, 0).drawnStrings().isEmpty());
    }

    @Test
    void powerSlashChargeAndFrostBeamChannelBarsFillAndClearThemselves() {
        GameHost host = become("warrior", WarriorRole.ID, 8000, 40, PowerSlashSpell.ID);
        hold(new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS));
        ResourceLocation slashBg = new ResourceLocationBuilder("spells/power_slash_progress").gui();
        ResourceLocation slash = new ResourceLocationBuilder("spells/power_slash_progress_filled").gui();
        int y = screenHeight() - 37;

        press(0); // the server's ClientSetProgressBar(POWER_SLASH) turns the bar on
        GuiGraphics frame = host.renderFrame(0, 0);
        assertEquals(List.of(new Blit(slashBg, 4, y, 100, 10)), blits(frame, slashBg));
        assertEquals(List.of(new Blit(slash, 4, y, 0, 10)), blits(frame, slash));
        host.tick(15);
        assertEquals(25, blits(host.renderFrame(0, 0), slash).get(0).width());
        host.tick(15);
        assertEquals(50, blits(host.renderFrame(0, 0), slash).get(0).width());
        for (int i = 0; i < 31; i++) { // full charge fires the slash and the server turns the bar off
            host.tick(1);
            blits(host.renderFrame(0, 0), slash).forEach(b -> assertTrue(b.width() <= PowerSlashBarWidget.GUI_WIDTH));
        }
        assertTrue(blits(host.renderFrame(0, 0), slashBg).isEmpty());
        release(0);

        // the frost beam's channel bar, as the server turns it on, clears itself after 4 s
        ResourceLocation frost = new ResourceLocationBuilder("spells/mage_frost_beam_progress_filled").gui();
        NetworkChannel.sendToClient(host.player, new ClientSetProgressBar.Message(GahoodRPGClient.ProgressBarType.FROST_BLAST));
        host.tick(40);
        assertEquals(List.of(new Blit(frost, 4, y, 50, 10)), blits(host.renderFrame(0, 0), frost));
        host.tick(39);
        assertEquals(98, blits(host.renderFrame(0, 0), frost).get(0).width());
        host.tick(1);
        assertEquals(GahoodRPGClient.ProgressBarType.NONE, GahoodRPGClient.getInstance().getProgressBarType());
        assertTrue(blits(host.renderFrame(0, 0), frost).isEmpty());
    }

    @Test
    void inventoryScreenBordersEverySlotHoldingAChosenSwapItem() {
        GameHost host = fresh(8000, 60);
        var inventory = host.clientPlayer.m_150109_();
        inventory.m_6836_(0, new ItemStack(Items.f_42420_));  // hotbar: a sword
        inventory.m_6836_(9, new ItemStack(Items.f_42420_));  // and another in the first inventory row
        inventory.m_6836_(40, new ItemStack(Items.f_42740_)); // a shield in the off hand
        inventory.m_6836_(12, new ItemStack(Items.f_42415_)); // chosen for nothing
        var swaps = Capabilities.commonPlayer(host.clientPlayer);
        swaps.setMainHandSwapItemId(Item.m_41393_(Items.f_42420_));
        swaps.setOffHandSwapItemId(Item.m_41393_(Items.f_42740_));
        ResourceLocation main = new ResourceLocationBuilder("main_hand_select_border").gui();
        ResourceLocation off = new ResourceLocationBuilder("off_hand_select_border").gui();

        InventoryScreen screen = new InventoryScreen(host.clientPlayer); // the inventory key opens it
        Minecraft.m_91087_().m_91152_(screen);
        GuiGraphics frame = host.renderFrame(0, 0);
        int left = screen.getGuiLeft();
        int top = screen.getGuiTop();
        assertEquals(List.of(new Blit(main, left + 8, top + 84, 16, 16), new Blit(main, left + 8, top + 142, 16, 16)), blits(frame, main));
        assertEquals(List.of(new Blit(off, left + 77, top + 62, 16, 16)), blits(frame, off));

        // no choice, no border; and none over any other screen
        swaps.setMainHandSwapItemId(-1);
        assertTrue(blits(host.renderFrame(0, 0), main).isEmpty());
        Minecraft.m_91087_().m_91152_(null);
        assertTrue(blits(host.renderFrame(0, 0), off).isEmpty());
        swaps.setOffHandSwapItemId(-1);
    }
}
