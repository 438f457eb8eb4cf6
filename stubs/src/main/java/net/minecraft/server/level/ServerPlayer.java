// Stand-in for net.minecraft.server.level.ServerPlayer: the server side of a player, with connection, respawn point and open menu.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    public ServerGamePacketListenerImpl f_8906_; // connection
    private BlockPos respawnPosition;
    private float respawnAngle;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.f_8924_ = server;
    }

    @Override
    public MinecraftServer m_20194_() { // getServer()
        return f_8924_;
    }

    public BlockPos m_8961_() { // getRespawnPosition()
        return respawnPosition;
    }

    public float m_8962_() { // getRespawnAngle()
        return respawnAngle;
    }

    public void setRespawnPosition(BlockPos pos, float angle) { // host: setRespawnPosition without the dimension
        this.respawnPosition = pos;
        this.respawnAngle = angle;
    }

    public void m_240418_(Component message, boolean overlay) { // sendSystemMessage(Component, boolean)
        m_5661_(message, overlay);
    }

    @Override
    public void m_6021_(double x, double y, double z) { // teleportTo(double, double, double)
        m_7678_(x, y, z, m_146908_(), m_146909_());
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) { // openMenu(MenuProvider)
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }
}
