// Stand-in for net.minecraft.server.level.ServerLevel: a server-side level of a MinecraftServer.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final Raids raids = new Raids();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    public Raids m_8905_() { return raids; } // getRaids()

    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage()

    // getEntity(UUID)
    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : allEntities()) {
            if (uuid.equals(entity.m_20148_())) {
                return entity;
            }
        }
        return null;
    }

    public Iterable<Entity> m_8583_() { return List.copyOf(allEntities()); } // getAllEntities()

    // getEntities(EntityTypeTest, Predicate)
    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : allEntities()) {
            T cast = test.m_141992_(entity);
            if (cast != null && filter.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }

    @Override
    public List<ServerPlayer> m_6907_() { return m_8795_(p -> true); } // players()

    // getPlayers(Predicate)
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> found = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (entity instanceof ServerPlayer player && filter.test(player)) {
                found.add(player);
            }
        }
        return found;
    }

    // gameEvent(GameEvent, Vec3, Context): Forge's VanillaGameEvent comes first and may cancel it
    @Override
    public void m_214171_(net.minecraft.world.level.gameevent.GameEvent event, net.minecraft.world.phys.Vec3 pos, net.minecraft.world.level.gameevent.GameEvent.Context context) {
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.VanillaGameEvent(this, event, pos, context));
    }

    // sendParticles: no client receives particles here, so none is sent
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        return 0;
    }

    // Not Minecraft API: the random ticks of tickChunk. Each section picks randomTickSpeed (3) of its 4096
    // blocks a tick, so each randomly ticking block here gets its random tick with a chance of 3 in 4096.
    private void tickRandomBlocks() {
        for (java.util.Map.Entry<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> entry : List.copyOf(blockStates.entrySet())) {
            if (entry.getValue().m_60823_() && m_213780_().m_188503_(4096) < 3) {
                entry.getValue().m_222963_(this, entry.getKey(), m_213780_());
            }
        }
    }

    // tick(BooleanSupplier): the level's game tick between Forge's start and end level tick events
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        trackEntities();
        tickRandomBlocks();
        raids.m_37957_();
        tickContents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }

    // ChunkMap's entity tracking (run by the chunk source's tick, before the entities tick), in its smallest form:
    // the client level showing this dimension gets a copy of each non-player entity under the same id
    // (ClientboundAddEntityPacket with its synced data), then each tick its changed synced data, position,
    // rotation and motion (ServerEntity.sendChanges), and loses it once it is gone from here.
    private final Map<Entity, Entity> tracked = new LinkedHashMap<>();

    private void trackEntities() {
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        if (client == null || !client.m_46472_().equals(m_46472_())) return;
        tracked.entrySet().removeIf(e -> {
            if (e.getKey().m_213877_() || m_6815_(e.getKey().m_19879_()) != e.getKey()) {
                e.getValue().m_142687_(Entity.RemovalReason.DISCARDED);
                return true;
            }
            return false;
        });
        for (Entity entity : List.copyOf(allEntities())) {
            Entity copy = tracked.get(entity);
            if (copy == null) {
                if (entity instanceof Player) continue;
                copy = entity.m_6095_().m_20615_(client);
                if (copy == null) continue;
                copy.m_20234_(entity.m_19879_());
                copy.m_20084_(entity.m_20148_());
                // Projectile.recreateFromPacket: the packet's data names the owner, found on the client
                if (entity instanceof Projectile projectile && projectile.m_19749_() != null) {
                    UUID owner = projectile.m_19749_().m_20148_();
                    for (Entity candidate : client.m_104735_()) {
                        if (owner.equals(candidate.m_20148_())) ((Projectile) copy).m_5602_(candidate);
                    }
                }
                copy.m_20088_().m_135356_(entity.m_20088_().m_252804_());
                entity.m_20088_().m_135378_();
                client.m_7967_(copy);
                tracked.put(entity, copy);
            } else if (entity.m_20088_().m_135352_()) {
                copy.m_20088_().m_135356_(entity.m_20088_().m_135378_());
            }
            copy.m_6453_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_(), 3, false);
            copy.m_6541_(entity.m_6080_(), 3);
            copy.m_20256_(entity.m_20184_());
        }
    }
}
