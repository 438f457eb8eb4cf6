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
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this); // gameMode
    private BlockPos respawnPosition;
    private float respawnAngle;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.f_8924_ = server;
    }

    // tick(): the player's own tick, then the open menu sends what changed in its slots and data, and closes once it is no longer valid
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36096_ != null) f_36096_.m_38946_();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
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
    public boolean m_264318_(ServerLevel target, double x, double y, double z, java.util.Set<net.minecraft.world.entity.RelativeMovement> relative, float yRot, float xRot) { // teleportTo(ServerLevel, ...)
        net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> from = m_9236_().m_46472_();
        super.m_264318_(target, x, y, z, relative, yRot, xRot);
        // Forge: a player moved to another level fires PlayerChangedDimensionEvent
        if (!from.equals(target.m_46472_())) {
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent(this, from, target.m_46472_()));
        }
        return true;
    }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) { // teleportTo(ServerLevel, double, double, double, float, float)
        m_264318_(target, x, y, z, java.util.Set.of(), yRot, xRot);
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) { // openMenu(MenuProvider)
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        // the open-screen packet reaches this player's client: it makes its own menu and opens the screen registered for its type
        net.minecraft.client.player.LocalPlayer client = localClient();
        if (client != null) {
            net.minecraft.client.gui.screens.MenuScreens.m_96201_(menu.m_6772_(), net.minecraft.client.Minecraft.m_91087_(), containerCounter, provider.m_5446_());
            // initMenu: the container synchronizer carries the slots and data to the client's menu of that id
            menu.m_150416_(new ClientMenuSynchronizer(client, containerCounter));
        }
        return OptionalInt.of(containerCounter);
    }

    // closeContainer(): the close packet reaches the client, which drops its menu and closes its screen; then doCloseContainer
    @Override
    public void m_6915_() {
        net.minecraft.client.player.LocalPlayer client = localClient();
        if (client != null) {
            client.f_36096_ = null;
            net.minecraft.client.Minecraft.m_91087_().m_91152_(null);
        }
        super.m_6915_();
    }

    /** Host: the local client's player when it plays as this server player (one process, one client), else null. */
    private net.minecraft.client.player.LocalPlayer localClient() {
        net.minecraft.client.player.LocalPlayer client = net.minecraft.client.Minecraft.m_91087_().f_91074_;
        return client != null && client.m_20148_().equals(m_20148_()) ? client : null;
    }

    /** The container packets as the client's handlers apply them: only to the client's open menu of the same id. */
    private record ClientMenuSynchronizer(Player client, int containerId) implements net.minecraft.world.inventory.ContainerSynchronizer {
        private AbstractContainerMenu remote() {
            return client.f_36096_ != null && client.f_36096_.f_38840_ == containerId ? client.f_36096_ : null;
        }

        @Override
        public void m_142589_(AbstractContainerMenu menu, net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> items, net.minecraft.world.item.ItemStack carried, int[] data) {
            AbstractContainerMenu remote = remote();
            if (remote == null) return;
            remote.m_182410_(0, items, carried);
            for (int i = 0; i < data.length; i++) remote.m_7511_(i, data[i]);
        }

        @Override
        public void m_142074_(AbstractContainerMenu menu, int slot, net.minecraft.world.item.ItemStack stack) {
            if (remote() != null) remote().m_182406_(slot, 0, stack);
        }

        @Override
        public void m_142529_(AbstractContainerMenu menu, net.minecraft.world.item.ItemStack stack) {
            if (remote() != null) remote().m_142503_(stack);
        }

        @Override
        public void m_142145_(AbstractContainerMenu menu, int id, int value) {
            if (remote() != null) remote().m_7511_(id, value);
        }
    }
}
