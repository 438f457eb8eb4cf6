/*
 * Static world helpers, with no mutable state. They cover getting registry access on either side,
 * tracing from an entity to the first living entity or block, air checks, playing sounds at a
 * point, and finding server levels. Dimension checks compare a level's identifier with the
 * constants below. The level getters pass those checks as filters to getLevel, which scans the
 * server's levels.
 */
package com.jalmevo.gahoodrpg.utils;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class WorldUtils {

    /**
     * Both boss room identifiers are in the gahoodrpg namespace with no path prefix, via
     * ResourceLocationBuilder.named().
     */
    public static final ResourceLocation BOSS_ROOM_DIMENSION = new ResourceLocationBuilder("boss_room").named();
    public static final ResourceLocation BOSS_ROOM_BIOME = new ResourceLocationBuilder("boss_room_biome").named();
    public static final ResourceLocation VANILLA_OVERWORLD_DIMENSION = new ResourceLocation("minecraft", "overworld");

    private WorldUtils() {}

    /**
     * A null level gives empty. When the level's flag is set, access comes from the client's
     * packet listener through the Minecraft instance; otherwise it comes from the level's server.
     * A null at any step of the map chain also gives empty instead of throwing.
     */
    public static Optional<RegistryAccess> getRegistryAccess(@Nullable Level level) {
        if(level == null) return Optional.empty();
        if(level.f_46443_) {
            return Optional.of(Minecraft.m_91087_())
                    .map(Minecraft::m_91403_)
                    .map(ClientPacketListener::m_105152_);
        } else {
            return Optional.of(level)
                    .map(Level::m_7654_)
                    .map(MinecraftServer::m_206579_);
        }
    }

    /**
     * Entities take priority: the block trace runs only when EntityUtils.raytraceLivingEntity
     * finds nothing. An entity comes back as Left, a block position as Right, and empty means
     * neither trace hit.
     */
    public static Optional<Either<LivingEntity, BlockPos>> findFirstHit(LivingEntity viewer, double maxDistance) {
        final Optional<LivingEntity> entity = EntityUtils.raytraceLivingEntity(viewer, maxDistance);
        if(entity.isPresent()) {
            return Optional.of(Either.left(entity.get()));
        }

        final Optional<BlockPos> hitBlockPos = raytraceBlock(viewer, maxDistance);
        return hitBlockPos.map(Either::right);
    }

    public static Optional<BlockPos> raytraceBlock(Entity viewer, double maxDistance) {
        // Only a BlockHitResult that is not a miss yields a position. Any other result gives empty.
        final HitResult hitResult = viewer.m_19907_(maxDistance, 1, false);
        if(hitResult instanceof BlockHitResult blockHitResult && hitResult.m_6662_() != HitResult.Type.MISS) {
            return Optional.of(blockHitResult.m_82425_());
        }
        return Optional.empty();
    }

    // Horizontal trace from eye height; falls back to a trace from the feet when the first one ends in air.
    public static BlockPos raytraceBlockNoY(Entity viewer, double maxDistance) {
        Vec3 eyePos = viewer .m_146892_();
        BlockPos blockPos = raytraceBlockAtPos(eyePos, viewer, maxDistance);

        if (isNotAir(viewer .m_9236_(), blockPos)) {
            return blockPos;
        }

        Vec3 pos = viewer .m_20318_(1);
        // This second result has no air check of its own, so the position returned can still be an
        // air block.
        return raytraceBlockAtPos(pos, viewer, maxDistance);
    }

    private static BlockPos raytraceBlockAtPos(Vec3 pos, Entity viewer, double distance) {
        Vec3 lookVec = viewer .m_20154_();
        // Only the x and z parts of the look vector are used and y stays 0, so the trace is level
        // and gets shorter the steeper the view. For example, a look vector of (0.6, -0.8, 0) with
        // distance 10 gives an offset of (6, 0, 0).
        Vec3 target = pos .m_82520_(lookVec.f_82479_ * distance, 0, lookVec.f_82481_ * distance);
        // Outline shapes and any fluid stop the trace. The clip's block position is returned
        // whether or not anything was hit.
        return viewer .m_9236_() .m_45547_(new ClipContext(pos, target, ClipContext.Block.OUTLINE,
                ClipContext.Fluid.ANY, viewer))
                .m_82425_();
    }

    public static Vec3 getBlockPosCenter(BlockPos pos) {
        // Example: (3, 64, -2) gives (3.5, 64.5, -1.5).
        return new Vec3(pos .m_123341_() + 0.5d, pos .m_123342_() + 0.5d, pos .m_123343_() + 0.5d);
    }

    public static boolean isNotAir(Level level, Vec3 pos) {
        // The coordinates are floored, so negative values move down: x = -0.5 becomes -1,
        // not 0.
        Vec3i vec3i = new Vec3i((int) Math.floor(pos.f_82479_), (int) Math.floor(pos .f_82480_), (int) Math.floor(pos .f_82481_));
        return !level .m_8055_(new BlockPos(vec3i)) .m_60795_();
    }

    public static boolean isNotAir(Level level, BlockPos pos) {
        return !level .m_8055_(new BlockPos(pos)) .m_60795_();
    }

    public static void playSound(Level level, SoundEvent sound, BlockPos location, float volume) {
        // Uses the block's corner coordinates, not the centre that getBlockPosCenter gives.
        playSound(level, sound, new Vec3(location.m_123341_(), location.m_123342_(), location.m_123343_()), volume);
    }

    public static void playSound(Level level, SoundEvent sound, Vec3 location, float volume) {
        // Plays in the PLAYERS category at a fixed pitch of 1, passing null as the first argument.
        level.m_6263_(
                null, location.f_82479_, location.f_82480_, location.f_82481_,
                sound, SoundSource.PLAYERS, volume, 1f);
    }

    public static boolean isOverworldDimension(Level level) {
        return level.m_46472_().m_135782_().equals(VANILLA_OVERWORLD_DIMENSION);
    }

    public static boolean isBossRoomDimension(Level level) {
        return level .m_46472_() .m_135782_() .equals(BOSS_ROOM_DIMENSION);
    }

    // Identifies the boss room by the biome at a fixed probe position.
    public static boolean isBossRoomDimension(LevelAccessor level) {
        // Only the biome at (0, 32, 0) is checked, so any level whose biome at that spot is
        // BOSS_ROOM_BIOME counts.
        return level
                .m_204166_(new BlockPos(0, 32, 0))
                .m_203373_(BOSS_ROOM_BIOME);
    }

    public static Optional<ServerLevel> getBossRoomLevel(ServerPlayer player) {
        if(player.m_20194_() == null) return Optional.empty();
        // The method reference resolves to the Level overload, the more specific of the two, so
        // this matches by dimension identifier rather than by biome. A null server gives empty.
        return getLevel(player.m_20194_(), WorldUtils::isBossRoomDimension);
    }

    public static Optional<ServerLevel> getOverworldLevel(ServerPlayer player) {
        if(player.m_20194_() == null) return Optional.empty();
        return getLevel(player.m_20194_(), WorldUtils::isOverworldDimension);
    }

    public static Optional<ServerLevel> getOverworldLevel(MinecraftServer server) {
        return getLevel(server, WorldUtils::isOverworldDimension);
    }

    public static BlockPos toBlockPos(Vec3 vec3) {
        return BlockPos .m_274561_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
    }

    public static Vec3 toVec3(BlockPos pos) {
        return new Vec3(pos.m_123341_(), pos .m_123342_(), pos .m_123343_());
    }

    public static boolean isBiome(Level level, BlockPos pos, String tag) {
        final Holder<Biome> currentBiome = level.m_204166_(pos);
        // orElseThrow throws NoSuchElementException when the registry access holds no biome
        // registry.
        final Registry<Biome> biomeRegistry = level.m_9598_().m_6632_(Registries.f_256952_).orElseThrow();
        // Tags match by substring of their identifier's string, and the first match in the
        // registry's stream order wins. For example, "forest" picks any tag whose identifier
        // contains that text. No matching tag gives false.
        final Optional<TagKey<Biome>> biomeTag = biomeRegistry.m_203613_()
                .filter(t -> t.f_203868_().toString().contains(tag))
                .findFirst();
        return biomeTag.map(currentBiome::containsTag).orElse(false);
    }

    private static Optional<ServerLevel> getLevel(MinecraftServer server, Predicate<ServerLevel> levelFilter) {
        // Scans the levels in the server's iteration order and returns the first one that passes
        // the filter, or empty when none does.
        final Iterable<ServerLevel> levels = server.m_129785_();
        for(ServerLevel level : levels) {
            if(levelFilter.test(level)) {
                return Optional.of(level);
            }
        }
        return Optional.empty();
    }
}
