// Stand-in for net.minecraft.server.level.ServerBossEvent: a boss bar and the players who see it.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /**
     * Unlike Minecraft's, adding or removing a player here sends no boss bar packet, even while
     * the bar is visible.
     */
    public void m_6543_(ServerPlayer player) { players.add(player); } // addPlayer(ServerPlayer)

    public void m_6539_(ServerPlayer player) { players.remove(player); } // removePlayer(ServerPlayer)

    public void m_7706_() { players.clear(); } // removeAllPlayers()

    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableCollection(players); } // getPlayers()
}
