/*
 * Sends each server-to-client message through NetworkChannel.sendToClient to the host's player and
 * checks its effect on the client: screens opened or closed, entity animation and transforms,
 * particles, sound stop requests and gravebox ownership. Each test starts from Client.fresh at its
 * own z near x 8200 so their areas don't overlap, and Client.cleanUp runs after every test. Blocks
 * placed in a test are set back to f_50016_'s default state in a finally block on each level they
 * were placed in, so a failed assertion does not leave them for the next test.
 */
package com.jalmevo.gahoodrpg.client;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.client.screens.ForgingStationScreen;
import com.jalmevo.gahoodrpg.client.screens.masterybook.MasteryBookScreen;
import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.entities.block.GraveboxBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.living.Scorpion;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientChangeScreen;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientEntityChangeAnimationState;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientEntityTransform;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSetBlockOwner;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSpawnParticles;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientStopSound;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel.AddedParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The client halves of the server's messages, each sent through the mod's channel as the server sends it. */
class ServerMessagesTest {

    @AfterEach
    void cleanUpArea() {
        // Runs after every test, passing or failing, so client state a test left behind does not
        // leak into the next.
        Client.cleanUp();
    }

    private static void toClient(GameHost host, Object message) {
        // Any object can be passed, but one that is not an INetworkMessage fails with
        // ClassCastException at this cast.
        NetworkChannel.sendToClient(host.player, (com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage) message);
    }

    @Test
    void changeScreenOpensTheMasteryBookOnTheNextTickAndNoneClosesTheOpenMenu() {
        GameHost host = Client.fresh(8200, 0);
        toClient(host, new ClientChangeScreen.Message(GahoodRPGClient.ScreenType.MASTERY_BOOK));
        // Nothing opens while the message is handled; the screen change waits for the next tick.
        assertNull(Minecraft.m_91087_().f_91080_);
        host.tick(1);
        assertInstanceOf(MasteryBookScreen.class, Minecraft.m_91087_().f_91080_);
        host.tick(1); // the request was used up: the book is not opened again
        // Once the book has opened, the requested screen type is back to NONE, so later ticks open
        // nothing.
        assertEquals(GahoodRPGClient.ScreenType.NONE, GahoodRPGClient.getInstance().getScreenType());
        Minecraft.m_91087_().m_91152_(null);

        BlockPos pos = new BlockPos(8200, 64, 2);
        // A real station is needed so the server opens a menu and the client a
        // ForgingStationScreen for the NONE message to close.
        host.overworld.m_7731_(pos, Blocks.FORGING_STATION.get().m_49966_(), 3);
        try {
            host.useItemOn(pos, Direction.UP);
            assertInstanceOf(ForgingStationScreen.class, Minecraft.m_91087_().f_91080_);
            // NONE closes both the client's screen and its copy of the menu, checked on the next
            // two lines.
            toClient(host, new ClientChangeScreen.Message(GahoodRPGClient.ScreenType.NONE));
            assertNull(Minecraft.m_91087_().f_91080_);
            assertNull(host.clientPlayer.f_36096_);
        } finally {
            host.overworld.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        }
    }

    @Test
    void animationStateAndTransformReachTheClientsCopyOfTheEntity() {
        GameHost host = Client.fresh(8200, 20);
        // Spawned near the fresh spot so the client receives it on the next tick.
        Scorpion scorpion = LivingEntityRegistry.SCORPION.get().m_20615_(host.overworld);
        scorpion.m_6034_(8202.5, 64, 20.5);
        scorpion.m_21557_(true);
        host.overworld.m_7967_(scorpion);
        host.tick(1); // the client is sent the scorpion
        // The client's copy is looked up by the server entity's id; the two are separate objects.
        Scorpion seen = (Scorpion) host.clientLevel.m_6815_(scorpion.m_19879_());
        // the server's state change: only the client's copy restarts its attack animation
        scorpion.setAnimationState(2);
        assertTrue(seen.shouldResetAnimation());
        assertFalse(scorpion.shouldResetAnimation());
        // messages for entities the client doesn't have, or that aren't animated mobs, are dropped
        Zombie zombie = EntityType.f_20501_.m_20615_(host.overworld);
        zombie.m_6034_(8204.5, 64, 20.5);
        host.overworld.m_7967_(zombie);
        host.tick(1);
        Entity seenZombie = host.clientLevel.m_6815_(zombie.m_19879_());
        // Neither send asserts anything directly: one targets a zombie, which is not an animated
        // mod mob, and the other id -5, which matches no entity. Both must be dropped without
        // throwing.
        toClient(host, new ClientEntityChangeAnimationState.Message(zombie.m_19879_(), 2));
        toClient(host, new ClientEntityChangeAnimationState.Message(-5, 2));

        // a transform moves and turns only what it carries
        seenZombie.m_146926_(12f);
        // The builder sets only location and yRot; pitch stays 12 and the zombie is not made to
        // swing.
        toClient(host, new ClientEntityTransform.Message.Builder(zombie.m_19879_()).location(new Vec3(8206.5, 65, 21.5)).yRot(90f).build());
        assertEquals(new Vec3(8206.5, 65, 21.5), seenZombie.m_20182_());
        assertEquals(90f, seenZombie.m_146908_());
        assertEquals(12f, seenZombie.m_146909_());
        assertFalse(((Zombie) seenZombie).f_20911_);
        // the server swings the player's arm on its client
        EntityUtils.swing(host.player);
        assertTrue(host.clientPlayer.f_20911_);
        assertEquals(InteractionHand.MAIN_HAND, host.clientPlayer.f_20912_);
        // Reset so the swing does not carry into later tests that share the client player.
        host.clientPlayer.f_20911_ = false;
    }

    @Test
    void particlesAndExplosionsAreAddedToTheClientLevel() {
        GameHost host = Client.fresh(8200, 40);
        // addedParticles gives the live list the client level appends to, so it is cleared before
        // each send and after the test.
        List<AddedParticle> added = host.clientLevel.addedParticles();
        added.clear();
        BlockPos pos = new BlockPos(8200, 70, 40);
        toClient(host, new ClientSpawnParticles.Message("#f2ff42", pos));
        // A lone block with no neighbours gets six particles, one per face.
        assertEquals(6, added.size()); // one on each open face
        for (AddedParticle p : added) {
            DustParticleOptions dust = assertInstanceOf(DustParticleOptions.class, p.options());
            // Each pair of hex digits in the colour string becomes one float component divided by
            // 255, for example 0xf2 / 255.
            assertEquals(new Vector3f(0xf2 / 255f, 0xff / 255f, 0x42 / 255f), dust.m_252837_());
            // Every particle stays within 0.0625 of the block's unit box: x from 8200 to 8201 and
            // y from 70 to 71, each widened by that margin.
            assertTrue(p.x() >= 8200 - 0.0625 && p.x() <= 8201.0625 && p.y() >= 69.9375 && p.y() <= 71.0625);
        }
        // Only the top face's particle sits 0.0625 above the block, at y 71.0625.
        assertEquals(1, added.stream().filter(p -> p.y() == 71.0625).count());
        // a solid neighbour hides its face
        host.clientLevel.m_7731_(pos.m_7494_(), net.minecraft.world.level.block.Blocks.f_50069_.m_49966_(), 3);
        added.clear();
        try {
            toClient(host, new ClientSpawnParticles.Message("#f2ff42", pos));
            // With the top face covered, five faces remain.
            assertEquals(5, added.size());
        } finally {
            host.clientLevel.m_7731_(pos.m_7494_(), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        }

        added.clear();
        toClient(host, new ClientMagicExplosion.Message(8201.5, 64.25, 41.5));
        // An explosion message adds exactly one particle of type f_123813_ at the message's exact
        // coordinates.
        assertEquals(List.of(new AddedParticle(ParticleTypes.f_123813_, 8201.5, 64.25, 41.5)), added);
        added.clear();
    }

    @Test
    void stopSoundStopsThatSoundOnItsSourceOrEverythingForTheEmptySound() {
        GameHost host = Client.fresh(8200, 60);
        List<String> stops = Minecraft.m_91087_().m_91106_().stopRequests();
        stops.clear();
        // A named sound is stopped only on its source, recorded as the sound's id followed by the
        // source name.
        toClient(host, new ClientStopSound.Message(SoundEvents.f_11685_, SoundSource.MUSIC));
        toClient(host, new ClientStopSound.Message(SoundEvents.f_271165_, SoundSource.MASTER));
        // The second message, with source MASTER, is recorded as "*", the request that stops
        // everything.
        assertEquals(List.of("minecraft:entity.arrow.hit MUSIC", "*"), stops);
        stops.clear();
    }

    @Test
    void graveboxOwnerReachesTheClientsGraveboxOfNearbyPlayersOnly() {
        GameHost host = Client.fresh(8200, 80);
        BlockPos pos = new BlockPos(8203, 64, 80);
        BlockState box = Blocks.GRAVEBOX.get().m_49966_();
        host.overworld.m_7731_(pos, box, 3);
        // The block is also set on the client level directly, so the test does not wait for the
        // server's block update.
        host.clientLevel.m_7731_(pos, box, 3); // the block update the client gets
        try {
            GraveboxBlockEntity server = (GraveboxBlockEntity) host.overworld.m_7702_(pos);
            GraveboxBlockEntity client = (GraveboxBlockEntity) host.clientLevel.m_7702_(pos);
            server.setOwner(host.player);
            // Moved 17 blocks away in x; after one tick the client's box still has no owner.
            host.player.m_6021_(8220.5, 64, 80.5); // 17 blocks away: out of the box's reach
            host.tick(1);
            assertFalse(client.isOwner(host.clientPlayer));
            host.player.m_6021_(8210.5, 64, 80.5);
            // At 7.5 blocks in x the player is in range, and twenty ticks span one of the box's
            // once-a-second updates.
            host.tick(20); // it tells nearby players once a second
            assertTrue(client.isOwner(host.clientPlayer));
            // another message can't take an owned box, and one for a block without a box does nothing
            toClient(host, new ClientSetBlockOwner.Message(UUID.randomUUID(), pos));
            toClient(host, new ClientSetBlockOwner.Message(UUID.randomUUID(), pos.m_7494_()));
            assertTrue(client.isOwner(host.clientPlayer));
        } finally {
            host.overworld.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
            host.clientLevel.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
