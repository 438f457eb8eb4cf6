/*
 * Exercises the Guardian's four spells and the Divine Guard blocking rule in the live test world.
 * Each test takes the role through MeleeCasting.become at its own x between 2100 and 2160, facing
 * +z. It then casts with the spell keys, ticks the host, and reads health lost, cooldowns and
 * spawned entities. Expected damage comes from spellDamage, the same GahCombat calculation that
 * the spell's stats give. Blocks put down by place are recorded and reset after each test, before
 * MeleeCasting.cleanUp clears the area.
 */
package com.jalmevo.gahoodrpg.spells;

import static com.jalmevo.gahoodrpg.spells.MeleeCasting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.GuardianRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.CrashGuardSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ShieldThrowSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ThornShieldSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ValiantChargeSpell;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.entities.living.GahZombie;
import com.jalmevo.gahoodrpg.common.entities.projectile.CrashGuardShield;
import com.jalmevo.gahoodrpg.common.entities.projectile.GuardianShield;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class GuardianSpellsTest {

    /**
     * Holds every position that place set; cleanUpArea writes the vanilla default state over each
     * one, so no block survives into the next test.
     */
    private final List<BlockPos> placed = new ArrayList<>();

    @AfterEach
    void cleanUpArea() {
        GameHost host = TestHost.get();
        placed.forEach(pos -> host.overworld.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3));
        host.player.m_5810_();
        host.clientPlayer.m_5810_();
        cleanUp();
    }

    private void place(int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        TestHost.get().overworld.m_7731_(pos, Blocks.TIN_ORE.get().m_49966_(), 3);
        placed.add(pos);
    }

    /**
     * Builds a GahCombat from the spell's stats, as the server-side capability reports them for
     * the player, and returns the total it would deal to target. The stats are read at call time,
     * so what the player holds at that moment counts.
     */
    private static float spellDamage(GameHost host, UUID spell, LivingEntity target) {
        IGahSpell cast = Capabilities.commonPlayer(host.player).getSpell(spell);
        return new GahCombat(cast.getStats(host.player)).calculateDamage(target).total();
    }

    /**
     * An enraged zombie at y 64 that does not move on its own; tests make it strike by calling
     * m_7327_ on it directly.
     */
    private static GahZombie attacker(GameHost host, double x, double z) {
        GahZombie zombie = LivingEntityRegistry.ENRAGED_ZOMBIE.get().m_20615_(host.overworld);
        zombie.m_6034_(x, 64, z);
        zombie.m_21557_(true);
        host.overworld.m_7967_(zombie);
        return zombie;
    }

    /** The shield goes up (right click held) and has been up long enough to block. */
    private static void raiseShield(GameHost host) {
        // Five ticks of holding use are enough for the block to count; the assertion stops the
        // test early if the shield is not up.
        host.useItem(InteractionHand.MAIN_HAND);
        host.tick(5);
        assertTrue(host.player.m_21254_());
    }

    @Test
    void shieldThrowFliesHitsAndComesBackReady() {
        GameHost host = become("guardian", GuardianRole.ID, 2100, 0, ShieldThrowSpell.ID);
        ItemStack shield = new ItemStack(GahWeapons.IRON_SHIELD);
        hold(shield);
        // Eight blocks straight ahead of the player, who stands at z 0.5.
        Zombie zombie = zombie(2100.5, 64, 8.5);
        cast(0);
        assertTrue(host.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        GuardianShield thrown = spawned(GuardianShield.class).get(0);
        assertEquals(GahWeapons.IRON_SHIELD, thrown.getItem().orElseThrow());
        assertFalse(ready(host, ShieldThrowSpell.ID));
        float expected = 2 + spellDamage(host, ShieldThrowSpell.ID, zombie); // the shield is out of the hand
        host.tick(10);
        assertTrue(thrown.m_213877_());
        assertEquals(expected, lost(zombie), 1e-3f);
        // The very ItemStack the player held comes back, not a copy.
        assertSame(shield, host.player.m_21120_(InteractionHand.MAIN_HAND));
        assertTrue(ready(host, ShieldThrowSpell.ID));
        // a throw taken out of the level before it hits anything still gives the shield back
        cast(0);
        // Discarding the throw returns the shield at once, with no tick.
        spawned(GuardianShield.class).get(0).m_146870_();
        assertSame(shield, host.player.m_21120_(InteractionHand.MAIN_HAND));
    }

    @Test
    void shieldThrowNeedsAShieldAndAWallHitKeepsTheCooldown() {
        GameHost host = become("guardian", GuardianRole.ID, 2110, 0, ShieldThrowSpell.ID);
        // With a sword in hand the cast does nothing: no throw appears and the cooldown stays
        // ready.
        hold(new ItemStack(GahWeapons.BRONZE_SWORD_OF_THE_FIELDS));
        cast(0);
        assertTrue(spawned(GuardianShield.class).isEmpty());
        assertTrue(ready(host, ShieldThrowSpell.ID));

        ItemStack shield = new ItemStack(GahWeapons.IRON_SHIELD);
        hold(shield);
        // Tin ore at z 5, one block above the feet, stands in the throw's path. The shield comes
        // back after hitting it, but the cooldown stays spent.
        place(2110, 65, 5);
        cast(0);
        host.tick(10);
        assertTrue(spawned(GuardianShield.class).isEmpty());
        assertSame(shield, host.player.m_21120_(InteractionHand.MAIN_HAND));
        assertFalse(ready(host, ShieldThrowSpell.ID));
    }

    @Test
    void thornShieldStrikesBackAtWhatHitsTheRaisedShield() {
        GameHost host = become("guardian", GuardianRole.ID, 2120, 0, ThornShieldSpell.ID);
        hold(new ItemStack(GahWeapons.IRON_SHIELD));
        cast(1); // no cast effect of its own
        raiseShield(host);
        // One block in front of the guardian, so it strikes the face of the raised shield.
        GahZombie zombie = attacker(host, 2120.5, 1.5);
        zombie.m_7327_(host.player);
        assertEquals(host.player.m_21233_(), host.player.m_21223_());
        // The thorn hit is exactly the spell's damage, with no base amount added as there is for
        // the throw.
        assertEquals(spellDamage(host, ThornShieldSpell.ID, zombie), lost(zombie), 1e-3f);
        assertTrue(lost(zombie) > 0);
        float after = zombie.m_21223_();
        zombie.m_7327_(host.player); // within 5 ticks: no second thorn
        assertEquals(after, zombie.m_21223_());
    }

    @Test
    void valiantChargeDashesInvulnerableAndHitsEachTargetOnce() {
        GameHost host = become("guardian", GuardianRole.ID, 2130, 0, ValiantChargeSpell.ID);
        double knockback = host.player.m_21133_(Attributes.f_22282_);
        Zombie zombie = zombie(2130.5, 64, 2.5);
        cast(2);
        assertTrue(host.player.m_20147_());
        // The charge adds 0.7 to the knockback attribute while it lasts.
        assertEquals(knockback + 0.7, host.player.m_21133_(Attributes.f_22282_), 1e-6);
        assertFalse(ready(host, ValiantChargeSpell.ID));
        host.tick(1);
        // After one tick the client moves 1.25 along +z, and the zombie two blocks ahead has
        // already been hit once.
        assertEquals(1.25, host.clientPlayer.m_20184_().f_82481_, 1e-6);
        float first = lost(zombie);
        assertEquals(spellDamage(host, ValiantChargeSpell.ID, zombie), first, 1e-3f);
        host.tick(19); // the charge lasts 21 ticks
        assertTrue(host.player.m_20147_());
        host.tick(2);
        // 22 ticks after the cast the zombie has still lost only the first hit, invulnerability is
        // over and knockback is back to its starting value.
        assertEquals(first, lost(zombie));
        assertFalse(host.player.m_20147_());
        assertEquals(knockback, host.player.m_21133_(Attributes.f_22282_), 1e-6);
    }

    @Test
    void crashGuardDropsFourShieldsThatSlamWhatIsNear() {
        GameHost host = become("guardian", GuardianRole.ID, 2140, 0, CrashGuardSpell.ID);
        // A 9 by 9 floor of tin ore at y 63 around the guardian, covering x 2136..2144 and z
        // -4..4.
        for (int x = 2136; x <= 2144; x++) for (int z = -4; z <= 4; z++) place(x, 63, z);
        Zombie zombie = zombie(2140.5, 64, 3.5);
        cast(3);
        assertEquals(4, spawned(CrashGuardShield.class).size());
        assertFalse(ready(host, CrashGuardSpell.ID));
        host.tick(20);
        // This is a lower bound: 2 plus the spell's damage, less a small tolerance.
        assertTrue(lost(zombie) >= 2 + spellDamage(host, CrashGuardSpell.ID, zombie) - 1e-3f);
        assertTrue(zombie.m_20184_().f_82481_ > 0); // pushed away from the guardian
        // 110 ticks after the cast no shield is left.
        host.tick(90);
        assertTrue(spawned(CrashGuardShield.class).isEmpty());
    }

    @Test
    void crashGuardNeedsRoomForEveryShield() {
        GameHost host = become("guardian", GuardianRole.ID, 2150, 0, CrashGuardSpell.ID);
        place(2150, 67, -3); // the spot behind, at z -2.5, is in block z -3
        // One blocked spot cancels the whole cast: no shields appear and the cooldown is not
        // spent.
        cast(3);
        assertTrue(spawned(CrashGuardShield.class).isEmpty());
        assertTrue(ready(host, CrashGuardSpell.ID));
    }

    @Test
    void divineGuardNegatesOneHitEveryTenSecondsWhileBlocking() {
        GameHost host = become("guardian", GuardianRole.ID, 2160, 0);
        // Standing at z -1.5, behind a guardian who faces +z.
        GahZombie behind = attacker(host, 2160.5, -1.5);
        float full = host.player.m_21233_();
        behind.m_7327_(host.player); // not blocking: the hit lands
        assertTrue(host.player.m_21223_() < full);
        host.player.m_21153_(full);
        hold(new ItemStack(GahWeapons.IRON_SHIELD));
        raiseShield(host);
        behind.m_7327_(host.player); // from behind the shield: only Divine Guard stops it
        assertEquals(full, host.player.m_21223_());
        // A second hit right after the first lands, since the one negation has been used.
        behind.m_7327_(host.player);
        assertTrue(host.player.m_21223_() < full);
    }
}
