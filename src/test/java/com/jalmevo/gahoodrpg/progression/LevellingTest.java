/*
 * Checks how role experience is gained and turned into levels: from kills, from the experience
 * potion, through the level-up sound, and the starter kit given at first login. asMage sets mage
 * experience with the command, makes mage the current role through a client message, and empties
 * the played-sound record so that levelUps counts only the step under test. kill spawns a mob
 * beside the player and hits it for 10000 with a damage source built from host.player, so the kill
 * counts as the player's. Progression.cleanUp runs after every test.
 */
package com.jalmevo.gahoodrpg.progression;

import static com.jalmevo.gahoodrpg.progression.Progression.role;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.WarriorRole;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.common.Sounds;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** Role experience from kills and potions, level-ups, and the starter kit. */
class LevellingTest {

    @AfterEach
    void cleanUp() {
        Progression.cleanUp();
    }

    private static GameHost asMage(int z, int experience) {
        GameHost host = Progression.fresh(1300, z);
        host.run("/gahoodrpg experience role mage " + experience + " Player");
        NetworkChannel.sendToServer(new ServerChangeRole.Message(MageRole.ID));
        // Clearing after setup keeps any level-up from the command itself out of the count.
        host.overworld.playedSounds().clear();
        return host;
    }

    /** The player kills a fresh mob of the given type with one blow. */
    private static void kill(GameHost host, EntityType<? extends LivingEntity> type) {
        LivingEntity mob = type.m_20615_(host.overworld);
        mob.m_6034_(host.player.m_20185_() + 2, 64, host.player.m_20189_());
        host.overworld.m_7967_(mob);
        mob.m_6469_(host.overworld.m_269111_().m_269075_(host.player), 10000f);
        // The test fails at once if the mob survived, so later experience checks never run against
        // a living mob.
        assertTrue(mob.m_21224_());
    }

    private static long levelUps(GameHost host) {
        // Only LEVEL_UP sounds are counted; each test compares this with the number of new levels
        // it expects.
        return host.overworld.playedSounds().stream().filter(s -> s == Sounds.LEVEL_UP.get()).count();
    }

    @Test
    void killingAMonsterGivesItsExperienceAndLevelsUp() {
        GameHost host = asMage(0, 40);
        kill(host, LivingEntityRegistry.ENRAGED_ZOMBIE.get()); // worth 5: 45 is level 1
        for (Player p : List.of(host.player, host.clientPlayer)) {
            // 40 + 5 = 45 on both sides.
            assertEquals(45, role(p, MageRole.ID).getExperience());
            // Reaching level 1 gives one point to spend.
            assertEquals(1, role(p, MageRole.ID).getAvailablePoints(p));
        }
        // One level crossed gives one sound.
        assertEquals(1, levelUps(host));
    }

    @Test
    void killExperienceRules() {
        GameHost host = Progression.fresh(1300, 30);
        host.overworld.playedSounds().clear();
        // with no role, a kill gives nothing
        kill(host, LivingEntityRegistry.ENRAGED_ZOMBIE.get());
        // With no current role, no role gains anything, not even the two checked here.
        assertEquals(0, role(host.player, MageRole.ID).getExperience());
        assertEquals(0, role(host.player, WarriorRole.ID).getExperience());

        // a monster without experience of its own is worth 1, and only the current role gains
        host = asMage(30, 10);
        kill(host, EntityType.f_20501_);
        // 10 + 1 = 11, read on the client player.
        assertEquals(11, role(host.clientPlayer, MageRole.ID).getExperience());
        assertEquals(0, role(host.player, WarriorRole.ID).getExperience());
        // no new level, no level-up
        assertEquals(0, levelUps(host));
    }

    @Test
    void drinkingAnExperiencePotionAddsToTheCurrentRole() {
        GameHost host = asMage(60, 30);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            // The potion goes into both players' hands, so client and server start the use holding
            // the same item.
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.GAH_EXPERIENCE_POTION_TIER_1.get()));
        }
        host.useItem(InteractionHand.MAIN_HAND);
        // After 31 ticks the experience is still 30, because it is added only when drinking ends.
        host.tick(31);
        assertEquals(30, role(host.player, MageRole.ID).getExperience());
        host.tick(1); // drinking takes 32 ticks
        // 55 - 30 = 25, so the tier 1 potion is worth 25 here, enough to reach level 1 from 30.
        for (Player p : List.of(host.player, host.clientPlayer)) assertEquals(55, role(p, MageRole.ID).getExperience());
        assertEquals(1, levelUps(host));
    }

    @Test
    void withNoRoleThePotionIsRefused() {
        GameHost host = Progression.fresh(1300, 90);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.GAH_EXPERIENCE_POTION_TIER_3.get()));
        }
        host.useItem(InteractionHand.MAIN_HAND);
        // The server player isn't using the item, so drinking never started.
        assertFalse(host.player.m_6117_());
        // The message is checked as its translation key.
        assertEquals(List.of("message.gahoodrpg.potion.no_role_selected"),
            host.player.getReceivedMessages().stream().map(c -> c.getString()).toList());
        // Forty ticks is longer than the 32-tick drink, and the experience still stays at 0.
        host.tick(40);
        assertEquals(0, role(host.player, MageRole.ID).getExperience());
    }

    @Test
    void aNewPlayerGetsTheStarterKitOnlyOnTheirFirstLogin() {
        GameHost host = Progression.fresh(1300, 120);
        ServerPlayer newcomer = host.logIn("Newcomer");
        List<Item> kit = List.of(Items.MASTERY_BOOK.get(), net.minecraft.world.item.Items.f_42420_,
            net.minecraft.world.item.Items.f_42740_, net.minecraft.world.item.Items.f_42411_, Items.WOODEN_WAND.get());
        // The kit fills the first five slots in list order.
        for (int i = 0; i < kit.size(); i++) assertTrue(newcomer.m_150109_().m_8020_(i).m_150930_(kit.get(i)));
        host.logOut(newcomer);

        // The same name logging in again is a returning player; an empty inventory shows the kit
        // wasn't given a second time.
        ServerPlayer back = host.logIn("Newcomer");
        // The finally block logs the player out even if the check fails, so the extra player
        // doesn't stay on the host.
        try {
            assertTrue(back.m_150109_().m_7983_());
        } finally {
            host.logOut(back);
        }
    }
}
