// Stand-in for net.minecraftforge.network.simple.SimpleChannel: encodes each message to bytes, decodes it and runs its handler on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Registration<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    /** Client and server share this process: the server-side player of the local client, set by the host at login. */
    private static Supplier<ServerPlayer> connectedPlayer = () -> null;

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> messages = new LinkedHashMap<>();

    /** Host: every channel made, so a run can report what was registered. */
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
        CHANNELS.add(this);
    }

    public static List<SimpleChannel> channels() {
        return List.copyOf(CHANNELS);
    }

    public ResourceLocation name() {
        return name;
    }

    public int messageCount() {
        return messages.size();
    }

    public static void setConnectedPlayer(Supplier<ServerPlayer> player) {
        connectedPlayer = player;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection) {
        if (messages.values().stream().anyMatch(r -> r.index() == index)) {
            throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        }
        messages.put(messageType, new Registration<>(index, encoder, decoder, messageConsumer, networkDirection));
    }

    /** Delivers the message where the target reaches in this process: to the server as the connected player, or to the client. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer connected = connectedPlayer.get();
        NetworkDirection direction = target.getDirection();
        // With only one connected player in the process, a client-bound target is delivered only
        // if it reaches that player, where Forge would send to every player the target covers.
        if (direction == NetworkDirection.PLAY_TO_SERVER ? connected == null : !target.reaches(connected)) return;
        // The handler runs at once on the calling thread, unlike Forge, which writes to the
        // connection and handles the message later on a network thread.
        deliver(message, new NetworkEvent.Context(direction, direction == NetworkDirection.PLAY_TO_SERVER ? connected : null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Registration<M> reg = (Registration<M>) messages.get(message.getClass());
        if (reg == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        }
        if (reg.direction().isPresent() && reg.direction().get() != context.getDirection()) {
            System.err.println("Dropped " + message.getClass().getName() + ": sent " + context.getDirection()
                + " but registered for " + reg.direction().get());
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        reg.encoder().accept(message, buf);
        M decoded = reg.decoder().apply(buf);
        reg.handler().accept(decoded, () -> context);
    }
}
