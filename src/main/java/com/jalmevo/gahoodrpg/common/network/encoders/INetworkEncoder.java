/*
 * Describes how one message type is handled: its class, how it is written to and read back from a
 * FriendlyByteBuf, how it is handled when it arrives, and which network direction it travels.
 */
package com.jalmevo.gahoodrpg.common.network.encoders;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public interface INetworkEncoder<T extends INetworkMessage> {
    Class<T> getMessageClass();

    void encode(T message, FriendlyByteBuf pBuffer);

    /**
     * Implementations must read values in exactly the order encode wrote them, because the buffer
     * carries no field names.
     */
    T decode(FriendlyByteBuf pBuffer);

    void onMessage(T message, Supplier<NetworkEvent.Context> context);

    NetworkDirection getDirection();
}
