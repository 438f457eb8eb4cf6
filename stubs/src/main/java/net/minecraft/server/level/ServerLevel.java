// Stand-in for net.minecraft.server.level.ServerLevel: a server-side level of a MinecraftServer.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import java.util.ArrayList;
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

    // sendParticles: no client receives particles here, so none is sent
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        return 0;
    }

    // tick(BooleanSupplier): the level's game tick between Forge's start and end level tick events
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        tickContents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }
}
