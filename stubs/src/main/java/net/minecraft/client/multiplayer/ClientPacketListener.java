// Stand-in for net.minecraft.client.multiplayer.ClientPacketListener: the client connection; only its registry access.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public class ClientPacketListener {
    private final RegistryAccess registryAccess;

    public ClientPacketListener(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    // registryAccess()
    public RegistryAccess m_105152_() {
        return registryAccess;
    }
}
