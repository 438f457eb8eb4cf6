package com.jalmevo.gahoodrpg.progression;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import standin.GameHost;
import top.theillusivec4.curios.api.CuriosApi;

/** Set-up and clean-up shared by the progression tests (area x 1000..2000). */
final class Progression {

    private Progression() {}

    /**
     * The player with no role and no powers, empty hands and inventory, full health, no screen, at
     * (x, 64, z) on both sides, and the level clocks past the first cool-downs.
     */
    static GameHost fresh(int x, int z) {
        GameHost host = TestHost.get();
        if (host.clientLevel.m_46467_() < 40) host.tick(40);
        // a player another test left dead comes back first
        if (host.player.m_21224_() || host.player.m_213877_()) host.respawn();
        host.player.setCreative(false);
        cleanUp();
        for (Player p : List.of(host.player, host.clientPlayer)) {
            p.m_7678_(x + 0.5, 64, z + 0.5, 0f, 0f);
            p.m_20256_(Vec3.f_82478_);
        }
        return host;
    }

    /** Undoes what these tests change on the shared player and removes what they spawned. */
    static void cleanUp() {
        GameHost host = TestHost.get();
        Minecraft.m_91087_().m_91152_(null);
        // "experience max" leaves no role selected; "reset all" then wipes every role and spell
        host.run("/gahoodrpg experience max Player");
        host.run("/gahoodrpg reset all Player");
        Capabilities.serverPlayer(host.player).setPvpEnabled(false);
        Capabilities.clientPlayer(host.clientPlayer).getConfig().setPvpEnabled(false);
        Capabilities.clientPlayer(host.clientPlayer).getConfig().setDpsMeterEnabled(false);
        for (Player p : List.of(host.player, host.clientPlayer)) {
            p.m_150109_().m_6211_();
            p.m_21153_(p.m_21233_());
            p.getReceivedMessages().clear();
            CuriosApi.getCuriosInventory(p).ifPresent(c -> {
                for (int i = 0; i < c.getEquippedCurios().getSlots(); i++) c.getEquippedCurios().setStackInSlot(i, ItemStack.f_41583_);
            });
        }
        for (ServerLevel level : host.server.m_129785_()) {
            level.m_6443_(Entity.class, new AABB(990, -100, -1000, 2000, 400, 1000), e -> !(e instanceof Player)).forEach(Entity::m_146870_);
        }
        if (host.player.m_9236_() != host.overworld) host.player.m_264318_(host.overworld, 0.5, 0, 0.5, java.util.Set.of(), 0f, 0f);
        for (Player p : List.of(host.player, host.clientPlayer)) p.m_7678_(0.5, 0, 0.5, 0f, 0f);
    }

    /** The registered role of the given class, as the player's capability on the given side holds it. */
    static IGahRole role(Player player, java.util.UUID id) {
        return Capabilities.commonPlayer(player).getRole(id).orElseThrow();
    }
}
