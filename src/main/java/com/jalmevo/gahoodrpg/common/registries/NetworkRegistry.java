/*
 * Binds every network message codec to one SimpleChannel and gives each a numeric id in list
 * order. register() fetches the channel from the NetworkChannel singleton and walks
 * NETWORK_ENCODERS. For each encoder, the generic helper wires in the message class, the encode,
 * decode and handler methods, and the allowed direction. Client and server both build this list,
 * so ids match across the connection only if both sides hold the same entries in the same order.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkEncoder;
import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientChangeScreen;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientEntityChangeAnimationState;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientEntityTransform;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientInventorySwap;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientPlayerDamage;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientRoleSync;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetBlockOwner;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetProgressBar;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSpawnParticles;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSpellSync;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientStopSound;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSyncOptions;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSyncSwapItem;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerClearSpellPoints;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerEnterBossRoom;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerInventorySwap;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerLeaveBossRoom;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerOpenMasteryBook;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPlayerLevelUp;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPlayerSync;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPressJump;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPressSpell;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPressTrinketAction;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerReleaseJump;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerReleaseSpell;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSetOptions;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSpellSync;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerSyncSwapItem;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerUpdateOptions;

import java.util.List;
import java.util.Optional;

import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry implements IRegistry {

    /**
     * Shared counter for message ids. It is static and never reset, so with 33 encoders one
     * register() call hands out 0 through 32, and a second call would continue at 33.
     */
    private static int messageId = 0;
    /**
     * Position in this immutable list decides each message's id: ClientChangeRole gets 0,
     * ClientSetBlockOwner 14, ServerChangeRole 15 and ServerSpellSync 32. Inserting an entry
     * anywhere but the end shifts every id after it, so such a change must reach both sides
     * together.
     */
    private static final List<INetworkEncoder<?>> NETWORK_ENCODERS = List.of(
            //CLIENT
            new ClientChangeRole(),
            new ClientChangeScreen(),
            new ClientSpellSync(),
            new ClientEntityChangeAnimationState(),
            new ClientInventorySwap(),
            new ClientMagicExplosion(),
            new ClientPlayerDamage(),
            new ClientEntityTransform(),
            new ClientRoleSync(),
            new ClientSetProgressBar(),
            new ClientStopSound(),
            new ClientSyncSwapItem(),
            new ClientSpawnParticles(),
            new ClientSyncOptions(),
            new ClientSetBlockOwner(),
            //SERVER
            new ServerChangeRole(),
            new ServerClearSpellPoints(),
            new ServerEnterBossRoom(),
            new ServerIncrementSpellPoint(),
            new ServerInventorySwap(),
            new ServerLeaveBossRoom(),
            new ServerOpenMasteryBook(),
            new ServerPlayerSync(),
            new ServerPressJump(),
            new ServerPressSpell(),
            new ServerReleaseSpell(),
            new ServerSyncSwapItem(),
            new ServerUpdateOptions(),
            new ServerPressTrinketAction(),
            new ServerSetOptions(),
            new ServerPlayerLevelUp(),
            new ServerReleaseJump(),
            new ServerSpellSync()
    );

    @Override
    public void register() {
        // The channel is taken from the singleton rather than created here, so every registration
        // below goes onto that one shared instance.
        SimpleChannel channel = NetworkChannel.getInstance().getChannel();
        NETWORK_ENCODERS.forEach(encoder -> registerMessage(channel, encoder));
    }

    /**
     * The type parameter ties the encoder's message class to its encode, decode and onMessage
     * references, so SimpleChannel receives one consistent message type T.
     */
    private static <T extends INetworkMessage> void registerMessage(final SimpleChannel channel, final INetworkEncoder<T> processor) {
        // The post-increment hands out the current id and then advances the counter. Wrapping the
        // direction in Optional limits the message to that one network direction.
        channel.registerMessage(messageId++, processor.getMessageClass(), processor::encode, processor::decode, processor::onMessage, Optional.of(processor.getDirection()));
    }

}
