// Stand-in for net.minecraft.client.player.LocalPlayer: the client's own player, with its connection.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_; // connection

    public LocalPlayer(ClientLevel level, GameProfile profile, ClientPacketListener connection) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108617_ = connection;
    }

    // closeContainer(): clientSideCloseContainer; the menu goes and the screen closes
    @Override
    public void m_6915_() {
        super.m_6915_();
        net.minecraft.client.Minecraft.m_91087_().m_91152_(null);
    }
}
