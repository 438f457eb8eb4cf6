// Stand-in for net.minecraft.network.protocol.Packet: a message written to a buffer and handled by a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
    void m_5779_(FriendlyByteBuf buf); // write(FriendlyByteBuf)

    void m_5797_(T listener); // handle(T)
}
