// Stand-in for net.minecraft.world.level.Level: a level keeping its entities, block states and block entities in maps.
package net.minecraft.world.level;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public final boolean f_46443_; // isClientSide
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected Holder<Biome> biome = Holder.m_205709_(new Biome());
    protected long gameTime;
    protected long dayTime;
    protected int skyFlashTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension()

    @Override
    public boolean m_5776_() { return f_46443_; }

    @Override
    public RandomSource m_213780_() { return random; }

    @Override
    @Nullable
    public MinecraftServer m_7654_() { return null; }

    @Override
    public RegistryAccess m_9598_() {
        MinecraftServer server = m_7654_();
        return server == null ? null : server.m_206579_();
    }

    // getRecipeManager(): the server's; a client level overrides it with its connection's
    @Nullable
    public RecipeManager m_7465_() {
        MinecraftServer server = m_7654_();
        return server == null ? null : server.m_129894_();
    }

    public DamageSources m_269111_() { return damageSources; } // damageSources()

    public long m_46467_() { return gameTime; } // getGameTime()

    // isDay(): the clear-weather daylight span of the day cycle
    public boolean m_46461_() {
        long time = Math.floorMod(dayTime, 24000L);
        return time < 13000L || time >= 23000L;
    }

    public void m_6580_(int ticks) { skyFlashTime = ticks; } // setSkyFlashTime(int)

    public Supplier<ProfilerFiller> m_46658_() { return () -> null; } // getProfilerSupplier()

    // --- entities

    @Override
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    // Not Minecraft API: takes an entity out of the level (what discard()/remove() leads to).
    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_(), entity);
    }

    @Nullable
    public Entity m_6815_(int id) { return entities.get(id); } // getEntity(int)

    protected Collection<Entity> allEntities() { return entities.values(); }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (entity != except && entity.m_20191_().m_82381_(box) && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    @Override
    public List<? extends Player> m_6907_() {
        return allEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    // --- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blockStates.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    // setBlock: stores the state and gives an entity block its block entity
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) {
            blockStates.remove(pos);
        } else {
            blockStates.put(pos, state);
        }
        if (old.m_60734_() != state.m_60734_()) {
            // onRemove of the old block, then its block entity goes
            old.m_60734_().m_6810_(old, this, pos, state, false);
            BlockEntity removed = blockEntities.remove(pos);
            if (removed != null) removed.m_7651_();
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).m_155250_(state);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.m_142339_(this);
                blockEntities.put(pos, blockEntity);
                blockEntity.onLoad();
            }
        }
        return true;
    }

    // Not Minecraft API: one game tick of the level's contents, as the game runs it. Entities count
    // their tickCount up and tick; entity blocks' block entities run their tickers.
    public void tickContents() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(allEntities())) {
            if (entity.m_213877_()) continue;
            entity.f_19797_++;
            entity.m_8119_();
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            if (blockEntity.m_58901_() || !(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            tickBlockEntity(entityBlock, blockEntity, state);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, T blockEntity, BlockState state) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) blockEntity.m_58903_());
        if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
    }

    // Not Minecraft API: sets the biome found everywhere in this level.
    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void m_46717_(BlockPos pos, Block block) { } // updateNeighbourForOutputSignal: no redstone here

    // getBlockStates(AABB)
    public Stream<BlockState> m_45556_(AABB box) {
        List<BlockState> states = new ArrayList<>();
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    states.add(m_8055_(new BlockPos(x, y, z)));
                }
            }
        }
        return states.stream();
    }

    // clip(ClipContext): walks the segment in small steps up to the first non-air block
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        Vec3 delta = context.m_45693_().m_82546_(from);
        int steps = (int) Math.ceil(delta.m_82553_() / 0.05);
        BlockPos previous = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = steps == 0 ? from : from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!m_8055_(pos).m_60795_()) {
                return new BlockHitResult(at, faceEntered(previous, pos), pos, i == 0);
            }
            previous = pos;
        }
        Vec3 to = context.m_45693_();
        return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static Direction faceEntered(BlockPos from, BlockPos to) {
        if (from.m_123341_() != to.m_123341_()) return from.m_123341_() < to.m_123341_() ? Direction.WEST : Direction.EAST;
        if (from.m_123343_() != to.m_123343_()) return from.m_123343_() < to.m_123343_() ? Direction.NORTH : Direction.SOUTH;
        return from.m_123342_() < to.m_123342_() ? Direction.DOWN : Direction.UP;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    // gameEvent(GameEvent, BlockPos, Context): raised at the block's centre
    public void m_220407_(net.minecraft.world.level.gameevent.GameEvent event, BlockPos pos, net.minecraft.world.level.gameevent.GameEvent.Context context) {
        m_214171_(event, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), context);
    }

    // gameEvent(GameEvent, Vec3, Context): no listeners here; the server level tells Forge
    public void m_214171_(net.minecraft.world.level.gameevent.GameEvent event, Vec3 pos, net.minecraft.world.level.gameevent.GameEvent.Context context) { }

    // --- sounds and particles: nothing is played or drawn here; the level keeps the sounds played at a position

    private final java.util.List<SoundEvent> playedSounds = new java.util.ArrayList<>();

    public java.util.List<SoundEvent> playedSounds() { // host: the sounds this level was asked to play at a position, in order
        return playedSounds;
    }

    // playSound(Player, double, double, double, SoundEvent, SoundSource, float, float)
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }

    // playSound(Entity, BlockPos, SoundEvent, SoundSource, float, float)
    public void m_245803_(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    // playSound(Player, BlockPos, SoundEvent, SoundSource)
    public void m_247517_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source) { }

    // playLocalSound(double, double, double, SoundEvent, SoundSource, float, float, boolean)
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { }

    // addParticle(ParticleOptions, double, double, double, double, double, double)
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }

    @Override
    public void close() { }
}
