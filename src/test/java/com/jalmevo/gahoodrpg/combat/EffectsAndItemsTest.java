/*
 * Tests the mod's status effects as the server ticks them, then the tooltips and use behaviour of
 * boss-spawn items and upgrade items. Effects are added to the Arena player or to a spawned
 * zombie, the host is ticked, and health, food or motion are checked. The item tests read tooltip
 * Components back as translatable or literal contents, and check keys, arguments and text colours.
 */
package com.jalmevo.gahoodrpg.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The mod's effects as the game ticks them, and the items' own paths. */
class EffectsAndItemsTest {

    @Test
    void magicPoisonHurtsEveryTwoSecondsUntilNaturesEmbraceCleansesIt() {
        try (Arena a = new Arena(4510.5)) {
            // Amplifier 3 for 200 ticks; the assertions expect 3 damage per pulse.
            a.player.m_7292_(new MobEffectInstance(MobEffects.GAH_POISON.get(), 200, 3));
            a.host.tick(40);
            // After 40 ticks one pulse has landed, the one from the first tick.
            assertEquals(17f, a.player.m_21223_(), 1e-4, "the amplifier is the damage, on the first tick");
            a.host.tick(1);
            // The 41st tick is 40 ticks (two seconds) after the first, so a second pulse takes
            // health from 17 to 14.
            assertEquals(14f, a.player.m_21223_(), 1e-4, "and again two seconds later");
            // Food is set to 10 so that the one point each pulse of Nature's Embrace adds shows up
            // as 11.
            a.player.m_36324_().m_38705_(10);
            a.player.m_7292_(new MobEffectInstance(MobEffects.NATURES_EMBRACE.get(), 100, 0));
            a.host.tick(25);
            // Within 25 ticks Nature's Embrace has removed the poison, and one pulse has fed the
            // player.
            assertFalse(a.player.m_21023_(MobEffects.GAH_POISON.get()));
            assertEquals(11, a.player.m_36324_().m_38702_(), "one food point per pulse");
            a.host.tick(80);
            // Health holds at 14 through 80 more ticks, so the cleansed poison deals no further
            // damage.
            assertEquals(14f, a.player.m_21223_(), 1e-4);

            // rooted and frozen entities lose their motion each tick
            Zombie zombie = a.spawn(EntityType.f_20501_, 3, 0);
            for (var effect : List.of(MobEffects.ROOTED.get(), MobEffects.FROZEN.get())) {
                // Motion is set after the effect and checked after one tick, so the reset must
                // come from the effect's own tick.
                zombie.m_7292_(new MobEffectInstance(effect, 20, 0));
                zombie.m_20256_(new Vec3(0.4, 0.3, 0));
                a.host.tick(1);
                assertEquals(Vec3.f_82478_, zombie.m_20184_());
                // Each effect is removed before the next one is applied, so every pass of the loop
                // tests a single effect.
                zombie.m_21195_(effect);
            }
        }
    }

    @Test
    void bossSpawnItemsNameTheirBossAndDoNothingInTheAir() {
        try (Arena a = new Arena(4530.5)) {
            ItemStack seed = new ItemStack(Items.RAGE_SEED.get());
            List<Component> lines = seed.m_41651_(a.player, () -> false);
            // The boss-spawn line is expected last in the seed's tooltip.
            Component spawn = lines.get(lines.size() - 1);
            TranslatableContents text = (TranslatableContents) spawn.m_214077_();
            assertEquals("item.gahoodrpg.tooltip.boss_spawn_item", text.m_237508_());
            // Argument 0 of that line is the boss's display name, compared as a plain string.
            assertEquals(LivingEntityRegistry.THE_ENRAGED.get().m_20676_().getString(), text.m_237523_()[0]);
            assertEquals(TextColor.m_131270_(ChatFormatting.DARK_RED), spawn.m_7383_().m_131135_());
            assertEquals(LivingEntityRegistry.THE_DRUID.get().m_20676_().getString(),
                ((TranslatableContents) new ItemStack(Items.JUNGLE_MAGIC.get()).m_41651_(null, () -> false).get(2).m_214077_()).m_237523_()[0]);

            a.player.m_21008_(InteractionHand.MAIN_HAND, seed);
            a.host.useItem(InteractionHand.MAIN_HAND);
            // Using the seed at nothing in the main hand leaves the same stack in the hand with
            // its count still 1, so nothing is spent.
            assertEquals(seed, a.player.m_21120_(InteractionHand.MAIN_HAND));
            assertEquals(1, seed.m_41613_());
        }
    }

    @Test
    void upgradeItemsListTheirStatsInTheStatsColours() {
        try (Arena a = new Arena(4550.5)) {
            Component strength = new ItemStack(Items.STRENGTH_UPGRADE_V1.get()).m_41651_(a.player, () -> false).get(1);
            // The first stat line begins with the literal "+1.0 ", and the attribute's translated
            // name comes as its first sibling.
            assertEquals("+1.0 ", ((LiteralContents) strength.m_214077_()).text());
            assertEquals(GahAttribute.STRENGTH.get().m_22087_(), ((TranslatableContents) strength.m_7360_().get(0).m_214077_()).m_237508_());
            assertEquals(TextColor.m_131268_("#fff700"), strength.m_7383_().m_131135_());

            List<Component> toughness = new ItemStack(Items.TOUGHNESS_UPGRADE_V1.get()).m_41651_(a.player, () -> false);
            // One header line plus one stat line: only the raised stat is listed.
            assertEquals(2, toughness.size(), "only the one stat it raises");
            assertTrue(toughness.get(1).getString().startsWith("+6.0 "));
            assertEquals(TextColor.m_131268_("#ffcd78"), toughness.get(1).m_7383_().m_131135_());
        }
    }
}
