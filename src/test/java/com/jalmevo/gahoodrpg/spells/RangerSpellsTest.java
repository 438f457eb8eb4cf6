package com.jalmevo.gahoodrpg.spells;

import static com.jalmevo.gahoodrpg.spells.RangedCasting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.common.capabilities.role.MageRole;
import com.jalmevo.gahoodrpg.common.capabilities.role.RangerRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.CallOfTheWildSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ExplodingArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.RainingArrowsSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.RootingVineSpell;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.living.RangerWolf;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.entities.projectile.RangerRootingVine;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The Ranger's spells cast as a player casts them; an iron bow gives strength 1 and intelligence 0.5. */
class RangerSpellsTest {

    @AfterEach
    void cleanUpArea() {
        cleanUp();
    }

    /** The bow drawn for a second and let go, as the use key is held and released. */
    static void shoot(GameHost host) {
        host.useItem(InteractionHand.MAIN_HAND);
        host.tick(20);
        host.releaseUseItem();
    }

    /** A pickaxe in the off hand sends the Wolf Pack wolf away (its next check, within 20 ticks), so only the spell hits. */
    static void awayWolf(GameHost host) {
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.BRONZE_PICKAXE.get()));
        host.tick(20);
    }

    static void look(GameHost host, float pitch) {
        host.player.m_146926_(pitch);
        host.clientPlayer.m_146926_(pitch);
    }

    @Test
    void rainingArrowsFallOnTheBlockLookedAt() {
        GameHost host = become("ranger", RangerRole.ID, 3500, 0, RainingArrowsSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_BOW));
        awayWolf(host);
        place(3500, 63, 5);
        Zombie zombie = zombie(3500.5, 64, 5.5);
        look(host, 17f);
        cast(0);
        List<GahArrow> arrows = spawned(GahArrow.class);
        assertEquals(25, arrows.size());
        assertTrue(arrows.stream().noneMatch(GahArrow::isAutoAttack));
        host.tick(30);
        // the one arrow over it hits: 2 for its fall, plus power (2 + 0.5 a point) + 1.2 × strength 1, halved
        assertEquals(2 + 3.7f / 2, lost(zombie), 1e-4);
        assertEquals(24, spawned(GahArrow.class).size());
        assertFalse(ready(RainingArrowsSpell.ID, host.clientPlayer));
    }

    @Test
    void rainingArrowsAtTheSkyShootNothingAndKeepTheSpellReady() {
        GameHost host = become("ranger", RangerRole.ID, 3510, 0, RainingArrowsSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_BOW));
        look(host, -30f);
        cast(0);
        assertTrue(spawned(GahArrow.class).isEmpty());
        assertTrue(ready(RainingArrowsSpell.ID, host.player));
        place(3510, 63, 5);
        look(host, 17f);
        cast(0);
        assertEquals(25, spawned(GahArrow.class).size());
    }

    @Test
    void explodingArrowsAddMagicDamageToEveryThirdBowHit() {
        GameHost host = become("ranger", RangerRole.ID, 3550, 0, ExplodingArrowsSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_BOW));
        awayWolf(host);
        Zombie zombie = zombie(3550.5, 64, 6.5);
        float[] hits = new float[4];
        for (int i = 0; i < 4; i++) {
            zombie.m_21153_(zombie.m_21233_());
            shoot(host);
            host.tick(5);
            hits[i] = lost(zombie);
        }
        // each auto-attack arrow: 6 at full draw, plus the 0.5 least a hit deals (Unlimited Arrows' strength
        // bonus, 1/8 of strength 1, is less); the third adds magic (2 + 0.5 a point) + 1.1 × intelligence 0.5, halved
        assertArrayEquals(new float[] {6.5f, 6.5f, 6 + 0.25f + 3.05f / 2, 6.5f}, hits, 1e-4f);
    }

    @Test
    void rootingVineRootsAndHurtsTheTarget() {
        GameHost host = become("ranger", RangerRole.ID, 3600, 0, RootingVineSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_BOW));
        Zombie zombie = zombie(3600.5, 64, 5.5);
        cast(2);
        assertEquals(1, spawned(RangerRootingVine.class).size());
        host.tick(8);
        assertTrue(spawned(RangerRootingVine.class).isEmpty());
        MobEffectInstance rooted = zombie.m_21124_(MobEffects.ROOTED.get());
        // 2 for its speed 1, plus magic (1 + 0.5 a point) + 1.325 × intelligence 0.5, halved
        assertEquals(2 + 2.1625f / 2, lost(zombie), 1e-4);
        // rooted for 3 s + 0.25 s a point, 3 ticks of which have passed since the hit
        assertEquals(65 - 3, rooted.m_19557_());
        assertFalse(ready(RootingVineSpell.ID, host.clientPlayer));
    }

    @Test
    void rootingVineSparesTamedPets() {
        GameHost host = become("ranger", RangerRole.ID, 3610, 0, RootingVineSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_BOW));
        Wolf pet = EntityType.f_20499_.m_20615_(host.overworld);
        pet.m_6034_(3610.5, 64.8, 4.5);
        pet.m_21828_(host.player);
        host.overworld.m_7967_(pet);
        cast(2);
        host.tick(8);
        assertFalse(pet.m_21023_(MobEffects.ROOTED.get()));
        assertTrue(spawned(RangerRootingVine.class).isEmpty());
    }

    @Test
    void callOfTheWildPoisonsWithTheWolfsNextBite() {
        GameHost host = become("ranger", RangerRole.ID, 3650, 0, CallOfTheWildSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_BOW));
        Zombie zombie = zombie(3650.5, 64, 2.5);
        cast(3);
        assertFalse(ready(CallOfTheWildSpell.ID, host.clientPlayer));
        host.attack(zombie);
        host.tick(1);
        MobEffectInstance poison = zombie.m_21124_(MobEffects.GAH_POISON.get());
        // the owner's punch (1 + 0.5), then the wolf's bite (2 + 0.5) with poison for half of 10 s, its
        // strength the bite's magic (0.5 + 0.25 a point + 0.35 × intelligence 0.5, halved) but at least 1
        assertEquals(1.5f + 2.5f, lost(zombie), 1e-4);
        assertEquals(1, poison.m_19564_());
        assertEquals(100 - 1, poison.m_19557_());
        // the next bite is a plain one
        zombie.m_21195_(MobEffects.GAH_POISON.get());
        host.tick(40);
        assertEquals(1.5f + 2.5f + 2.5f, lost(zombie), 1e-4);
        assertFalse(zombie.m_21023_(MobEffects.GAH_POISON.get()));
    }

    @Test
    void wolfPackWolfBitesWhatItsOwnerHits() {
        GameHost host = become("ranger", RangerRole.ID, 3700, 0);
        List<RangerWolf> wolves = spawned(RangerWolf.class);
        assertEquals(1, wolves.size());
        assertEquals(host.player.m_20148_(), wolves.get(0).m_21805_());
        hold(new ItemStack(GahWeapons.AMETHYST_BOW_OF_THE_FIELDS));
        assertEquals(6.5f, GahStats.player(host.player).strength());
        Zombie zombie = zombie(3700.5, 64, 2.5);
        host.attack(zombie);
        float byOwner = lost(zombie);
        host.tick(1);
        // the bite: the wolf's 2, plus half of half the power damage of half the owner's strength 6.5
        assertEquals(2 + 6.5f / 8, lost(zombie) - byOwner, 1e-4);
    }

    @Test
    void wolfPackWolfLeavesForAPickaxeAndFollowsFarMoves() {
        GameHost host = become("ranger", RangerRole.ID, 3710, 0);
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.BRONZE_PICKAXE.get()));
        host.tick(20);
        assertTrue(spawned(RangerWolf.class).isEmpty());
        host.player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        host.tick(20);
        assertEquals(1, spawned(RangerWolf.class).size());
        RangerWolf wolf = spawned(RangerWolf.class).get(0);
        host.player.m_6021_(3790.5, 64, 0.5);
        host.tick(20);
        List<RangerWolf> wolves = spawned(RangerWolf.class);
        assertEquals(1, wolves.size());
        assertNotSame(wolf, wolves.get(0));
        assertTrue(wolves.get(0).m_20270_(host.player) < 1);
    }

    @Test
    void unlimitedArrowsLetTheBowShootWithoutArrows() {
        GameHost host = become("ranger", RangerRole.ID, 3750, 0);
        hold(new ItemStack(GahWeapons.AMETHYST_BOW_OF_THE_FIELDS));
        awayWolf(host);
        Zombie zombie = zombie(3750.5, 64, 6.5);
        host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(host.player.m_6117_());
        host.tick(20);
        host.releaseUseItem();
        GahArrow arrow = spawned(GahArrow.class).get(0);
        assertTrue(arrow.isAutoAttack());
        host.tick(5);
        // 6 at full draw, plus half of the power damage of strength 6.5
        assertEquals(6 + 6.5f / 4, lost(zombie), 1e-4);
    }

    @Test
    void withoutUnlimitedArrowsABowNeedsArrows() {
        GameHost host = become("mage", MageRole.ID, 3760, 0);
        hold(new ItemStack(GahWeapons.IRON_BOW));
        host.useItem(InteractionHand.MAIN_HAND);
        assertFalse(host.player.m_6117_());
        host.tick(20);
        host.releaseUseItem();
        assertTrue(spawned(GahArrow.class).isEmpty());
    }
}
