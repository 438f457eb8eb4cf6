// Stand-in for net.minecraftforge.network.NetworkEvent: holds Context, what a message handler learns about its delivery.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The sending player for a message to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        /** Client and server share the host's one thread, the main thread of both sides, so the work runs at once. */
        public java.util.concurrent.CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return java.util.concurrent.CompletableFuture.completedFuture(null);
        }
    }
}
