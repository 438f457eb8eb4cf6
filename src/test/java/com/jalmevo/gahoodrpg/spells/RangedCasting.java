package com.jalmevo.gahoodrpg.spells;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ICooldownGahSpell;
import com.jalmevo.gahoodrpg.common.entities.living.RangerWolf;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import standin.GameHost;

/** What the Ranger and Mage tests (area x 3000..4000) do to play a role. */
final class RangedCasting {

    private RangedCasting() {}

    /** As for the melee roles: a fresh player at (x, 64, z) in the role, with its points spent. */
    static GameHost become(String role, UUID roleId, int x, int z, UUID... spentOn) {
        return MeleeCasting.become(role, roleId, x, z, spentOn);
    }

    static void hold(ItemStack stack) {
        MeleeCasting.hold(stack);
    }

    static void press(int n) {
        MeleeCasting.press(n);
    }

    static void release(int n) {
        MeleeCasting.release(n);
    }

    static void cast(int n) {
        MeleeCasting.cast(n);
    }

    static Zombie zombie(double x, double y, double z) {
        GameHost host = TestHost.get();
        Zombie zombie = EntityType.f_20501_.m_20615_(host.overworld);
        zombie.m_6034_(x, y, z);
        zombie.m_21557_(true);
        host.overworld.m_7967_(zombie);
        return zombie;
    }

    static <T extends Entity> List<T> spawned(Class<T> type) {
        return TestHost.get().overworld.m_6443_(type, new AABB(3000, -1e6, -1000, 4000, 1e6, 1000), e -> !e.m_213877_());
    }

    static void cleanUp() {
        GameHost host = TestHost.get();
        host.run("/gahoodrpg reset all Player");
        spawned(Entity.class).stream().filter(e -> !(e instanceof Player)).forEach(Entity::m_146870_);
        // no role stays picked, so no Wolf Pack wolf follows the player into other tests
        Capabilities.commonPlayer(host.player).setRole(null);
        Capabilities.commonPlayer(host.clientPlayer).setRole(null);
        host.overworld.m_6443_(RangerWolf.class, new AABB(-1e6, -1e6, -1e6, 1e6, 1e6, 1e6), w -> true).forEach(Entity::m_146870_);
        host.player.m_150109_().m_6211_();
        host.clientPlayer.m_150109_().m_6211_();
        host.player.m_21153_(host.player.m_21233_());
        Capabilities.serverPlayer(host.player).setSpellBlocked(false);
        for (Player p : List.of(host.player, host.clientPlayer)) p.m_7678_(0.5, 0, 0.5, 0f, 0f);
    }

    /** Whether the spell's cooldown is over, on the server's or the client's copy of the player. */
    static boolean ready(UUID spellId, Player side) {
        return ((ICooldownGahSpell) Capabilities.commonPlayer(side).getSpell(spellId)).getCooldown().check(side);
    }

    static void place(int x, int y, int z) {
        TestHost.get().overworld.m_7731_(new BlockPos(x, y, z), Blocks.ANCIENT_OAK_PLANK.get().m_49966_(), 3);
    }

    static float lost(LivingEntity entity) {
        return MeleeCasting.lost(entity);
    }
}
