/*
 * Mob attributes and the experience paid per kill must match the stat tables. The first test gives
 * the player the first role from GahRoles and kills a mod zombie, a vanilla cave spider and a
 * vanilla zombie through experienceAfterKill, which measures that role's experience before and
 * after. The second test only reads the resist percents a mod frog spawns with.
 */
package com.jalmevo.gahoodrpg.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class MobStatsTest {

    @Test
    void killsPayTheExperienceTheStatTablesGive() {
        MobWorld w = new MobWorld();
        UUID role = GahRoles.getRoles().get(0).getKey();
        // The role change goes through the network channel, so experience is credited to this
        // role, the same one experienceAfterKill reads.
        NetworkChannel.sendToServer(new ServerChangeRole.Message(role));
        w.placePlayer(6702.5, 64, 6000.5, 90);
        LivingEntity zombie = w.spawn(LivingEntityRegistry.ENRAGED_ZOMBIE.get(), 6700.5, 64, 6000.5);
        LivingEntity caveSpider = w.spawn(EntityType.f_20554_, 6700.5, 64, 6003.5);
        LivingEntity plainZombie = w.spawn(EntityType.f_20501_, 6700.5, 64, 6006.5);
        try {
            // tier 1 health (20 + 4), strength 10; the cave spider gets tier 2 health and intelligence 25
            assertEquals(24, zombie.m_21233_());
            assertEquals(10, zombie.m_21133_(GahAttribute.STRENGTH.get()));
            assertEquals(48, caveSpider.m_21233_());
            assertEquals(25, caveSpider.m_21133_(GahAttribute.INTELLIGENCE.get()));
            assertNotNull(w.host.player.m_21051_(GahAttribute.VITALITY.get()));
            // The expected gains are 5 for the tier 1 mod zombie, 20 for the cave spider and 1 for
            // a vanilla zombie outside the tables.
            assertEquals(5, experienceAfterKill(w, role, zombie));
            assertEquals(20, experienceAfterKill(w, role, caveSpider));
            assertEquals(1, experienceAfterKill(w, role, plainZombie), "a monster outside the tables still gives 1");
        } finally {
            w.cleanup(zombie, caveSpider, plainZombie);
            // The reset command clears the experience this test paid so it does not carry into
            // other tests on the shared player.
            w.host.run("/gahoodrpg reset all Player");
        }
    }

    @Test
    void modMobsGetTheResistPercentsOfTheirStatTables() {
        MobWorld w = new MobWorld();
        LivingEntity frog = w.spawn(LivingEntityRegistry.POISONOUS_FROG.get(), 6700.5, 64, 6010.5);
        try {
            assertEquals(25, frog.m_21133_(GahAttribute.TOUGHNESS_PERCENT.get()));
            assertEquals(30, frog.m_21133_(GahAttribute.AEGIS_PERCENT.get()));
        } finally {
            w.cleanup(frog);
        }
    }

    /**
     * Each hit deals 1000 through a damage source tied to the player, so the kill is credited to
     * that player; at most 100 hits are made, so a mob that outlasts them cannot hang the test.
     * For example, experience 40 before and 45 after returns 5, the zombie's expected gain.
     */
    private static int experienceAfterKill(MobWorld w, UUID role, LivingEntity mob) {
        int before = Capabilities.commonPlayer(w.host.player).getRole(role).orElseThrow().getExperience();
        for (int i = 0; i < 100 && mob.m_6084_(); i++) {
            mob.m_6469_(w.host.overworld.m_269111_().m_269075_(w.host.player), 1000);
        }
        return Capabilities.commonPlayer(w.host.player).getRole(role).orElseThrow().getExperience() - before;
    }
}
