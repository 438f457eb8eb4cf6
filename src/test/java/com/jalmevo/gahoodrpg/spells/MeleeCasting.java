package com.jalmevo.gahoodrpg.spells;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.client.events.listeners.RegisterKeyMappingsListener;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import standin.GameHost;

/** What the Warrior, Guardian and rule tests (area x 2000..3000) do to play a role. */
final class MeleeCasting {

    static final KeyMapping[] KEYS = {
        RegisterKeyMappingsListener.SPELL_ONE_MAPPING, RegisterKeyMappingsListener.SPELL_TWO_MAPPING,
        RegisterKeyMappingsListener.SPELL_THREE_MAPPING, RegisterKeyMappingsListener.SPELL_FOUR_MAPPING};

    private MeleeCasting() {}

    /**
     * A fresh player at (x, 64, z) facing +z on the ground: powers reset, the role given experience by
     * command, picked as the mastery book picks it, the points spent as its plus button spends them,
     * and the level clock past every spell's first cooldown (a new world starts at tick 0).
     */
    static GameHost become(String role, UUID roleId, int x, int z, UUID... spentOn) {
        GameHost host = TestHost.get();
        if (host.player.m_21224_() || host.player.m_213877_()) host.respawn(); // left dead: Respawn is clicked
        host.player.setCreative(false);
        if (host.player.m_9236_() != host.overworld) host.player.m_264318_(host.overworld, x + 0.5, 64, z + 0.5, java.util.Set.of(), 0f, 0f);
        if (host.overworld.m_46467_() < 500) host.tick((int) (500 - host.overworld.m_46467_()));
        host.run("/gahoodrpg reset all Player");
        host.run("/gahoodrpg experience role " + role + " 5000 Player");
        Capabilities.serverPlayer(host.player).setSpellBlocked(false);
        host.player.m_150109_().m_6211_();
        host.player.m_21153_(host.player.m_21233_());
        for (var p : List.of(host.player, host.clientPlayer)) {
            p.m_7678_(x + 0.5, 64, z + 0.5, 0f, 0f);
            p.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
            p.m_6853_(true);
        }
        NetworkChannel.sendToServer(new ServerChangeRole.Message(roleId));
        for (UUID spell : spentOn) NetworkChannel.sendToServer(new ServerIncrementSpellPoint.Message(spell));
        return host;
    }

    static void hold(ItemStack stack) {
        GameHost host = TestHost.get();
        host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        host.clientPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
    }

    /** Spell key n (0..3) pressed, then released, on the client's keyboard. */
    static void press(int n) {
        TestHost.get().pressKey(KEYS[n].getKey().m_84873_());
    }

    static void release(int n) {
        TestHost.get().releaseKey(KEYS[n].getKey().m_84873_());
    }

    static void cast(int n) {
        press(n);
        release(n);
    }

    static Zombie zombie(double x, double y, double z) {
        GameHost host = TestHost.get();
        Zombie zombie = EntityType.f_20501_.m_20615_(host.overworld);
        zombie.m_6034_(x, y, z);
        zombie.m_21557_(true); // a training dummy: it stands and takes hits
        zombie.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(200);
        zombie.m_21153_(200);
        host.overworld.m_7967_(zombie);
        return zombie;
    }

    static <T extends Entity> List<T> spawned(Class<T> type) {
        return TestHost.get().overworld.m_6443_(type, new net.minecraft.world.phys.AABB(2000, -100, -1000, 3000, 400, 1000), e -> !e.m_213877_());
    }

    /** Takes out everything a test left in the area and gives the player back a clean state. */
    static void cleanUp() {
        GameHost host = TestHost.get();
        // leaving the role turns its spells off, as a role change does (Sword Barrage's reach goes)
        Capabilities.commonPlayer(host.player).getCurrentRole()
            .ifPresent(role -> role.getAllSpells(host.player).forEach(spell -> spell.onDisable(host.player)));
        spawned(Entity.class).stream().filter(e -> !(e instanceof net.minecraft.world.entity.player.Player)).forEach(Entity::m_146870_);
        host.player.m_150109_().m_6211_();
        host.clientPlayer.m_150109_().m_6211_();
        host.player.m_21153_(host.player.m_21233_());
        host.player.m_20331_(false);
        Capabilities.serverPlayer(host.player).setSpellBlocked(false);
        host.run("/gahoodrpg experience max Player"); // leaves no role selected, so no passive spell stays on
        host.run("/gahoodrpg reset all Player");
        for (var p : List.of(host.player, host.clientPlayer)) p.m_7678_(0.5, 0, 0.5, 0f, 0f);
    }

    /** Whether the client's copy of the spell (as the server last synced it) is off cooldown. */
    static boolean ready(GameHost host, UUID spell) {
        var cooldown = ((com.jalmevo.gahoodrpg.common.capabilities.spell.ICooldownGahSpell)
            Capabilities.commonPlayer(host.clientPlayer).getSpell(spell)).getCooldown();
        return cooldown.check(host.clientPlayer);
    }

    static float lost(LivingEntity entity) {
        return entity.m_21233_() - entity.m_21223_();
    }
}
