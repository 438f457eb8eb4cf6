/*
 * Runs a horde encounter at a spawner block. A player begins it through start, which enables the
 * block state, enrolls the targetable players around it in a purple boss bar and generates the
 * first wave. On each server tick, updateState keeps the block's cooldown property in step with
 * the Cooldown. While the block is enabled, tickWaveMobs advances the waves and pulls stray mobs
 * back, and tickPlayers drops players who left the area. When the generator yields no wave, loot
 * drops once and the block is disabled, which restarts the cooldown, and the next tick resets all
 * horde state. The roster, wave, counters, difficulty and cooldown are saved to NBT.
 */
package com.jalmevo.gahoodrpg.common.entities.block.horde;

import com.jalmevo.gahoodrpg.common.blocks.HordeSpawnerBlock;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.block.GahAnimatedLevelBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.ITickingBlockEntity;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientSpawnParticles;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class HordeSpawnerBlockEntity extends GahAnimatedLevelBlockEntity implements ITickingBlockEntity {

    private static final String DISPLAY_NAME = "gahoodrpg.horde.name";
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.horde_spawner.idle");
    private static final RawAnimation ACTIVE_ANIMATION = RawAnimation.begin().thenLoop("animation.horde_spawner.active");
    private static final RawAnimation COOLDOWN_ANIMATION = RawAnimation.begin().thenLoop("animation.horde_spawner.cooldown");
    /**
     * 300 seconds converted to ticks; this length is given to every Cooldown this entity creates.
     */
    private static final int COOLDOWN_TICKS = TimeUtils.secondsToTicks(60F * 5F);
    /**
     * Stays null until onLoad or NBT loading sets it; only its ordinal is ever saved.
     */
    @Nullable private HordeDifficulty difficulty;
    /**
     * Stays null until onLoad or NBT loading creates it; while it is null, checkCooldown returns
     * false and start refuses.
     */
    @Nullable private Cooldown cooldown;
    /**
     * Null means there is no current wave; while enabled, tickWaveMobs treats null as the end of
     * the horde.
     */
    @Nullable private HordeWave hordeWave;
    /**
     * Counts ticks spent enabled since the last reset, and is saved with the entity.
     */
    private int activeTick = 0;

    /**
     * Roster of participants. start fills it, tickPlayers only shrinks it, and reset empties it,
     * so players arriving after the start never join.
     */
    private final List<UUID> playerUUIDs;
    private final HordeGenerator hordeGenerator;
    private final HordeLootGenerator hordeLootGenerator;

    // Horde state
    private final ServerBossEvent event = new ServerBossEvent(
            Component.m_237115_(DISPLAY_NAME),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.PROGRESS
    );
    /**
     * Built from the block state's tier, difficulty and location; updateDifficulty later replaces
     * only the difficulty.
     */
    private HordeIdentifier hordeIdentifier;
    /**
     * Index handed to the generator for the next wave. It is incremented after each generation, so
     * during the wave with index 0 it already holds 1.
     */
    private int currentWaveIdx;
    /**
     * Makes sure loot drops only once per horde until reset clears it.
     */
    private boolean lootDropped;

    public HordeSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.HORDE_SPAWNER_BLOCK_ENTITY.get(), pos, state);
        this.playerUUIDs = new ArrayList<>();
        this.hordeGenerator = new HordeGenerator();
        this.hordeLootGenerator = new HordeLootGenerator();
        this.hordeIdentifier = new HordeIdentifier(
                state.m_61143_(HordeSpawnerBlock.HORDE_TIER),
                HordeDifficulty.fromBlockState(state),
                HordeLocation.fromBlockState(state)
        );
        this.currentWaveIdx = 0;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        final int difficultyValue;
        // Difficulty is settled only on the server. A saved value is reused, otherwise a new one
        // is generated, and either way updateDifficulty writes it into the block state.
        if (f_58857_ instanceof ServerLevel serverLevel) {
            if (difficulty == null) {
                difficultyValue = generateDifficulty(serverLevel);
            } else {
                difficultyValue = difficulty.ordinal();
            }
            updateDifficulty(difficultyValue);
            if (cooldown == null) {
                // A fresh cooldown is forced ready so the first horde can start right away.
                cooldown = new Cooldown(COOLDOWN_TICKS);
                cooldown.forceReady(serverLevel);
            }
        }
    }

    /**
     * Returns true only if a horde actually began. It refuses players that match either of the two
     * player checks, non-server levels, an already enabled block, and a cooldown that is not ready
     * or absent. reset runs first so that mobs, players and counters left from an earlier horde
     * are cleared.
     */
    public boolean start(Player player, BlockState state) {
        if (player.m_7500_() || player.m_5833_()) {
            return false;
        }
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        if (isEnabled(state) || !checkCooldown(serverLevel)) {
            return false;
        }
        reset();
        setEnabled(serverLevel, this.m_58899_(), this.m_58900_());
        findPlayers(serverLevel).forEach((p) -> {
            playerUUIDs.add(p.m_20148_());
            event.m_6543_(p);
        });
        // The first wave is generated immediately with index 0.
        generateNextWave(serverLevel, this.m_58899_());
        return true;
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        reset();
    }

    @Override
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        updateState(level, pos, state);
        if (!isEnabled(state)) {
            reset();
            return;
        }

        tickWaveMobs(serverLevel, pos, state);
        tickPlayers(serverLevel, pos, state);
        activeTick++;
    }

    @Override
    public void m_142466_(@NotNull CompoundTag nbt) {
        super.m_142466_(nbt);
        // Players are stored as a count plus one key per index ("playerUUID0", "playerUUID1", …),
        // so this loop must mirror the write loop. Loaded entries are appended to the existing
        // list.
        int playersSize = nbt.m_128451_("playerUuidsSize");
        for (int idx = 0; idx < playersSize; idx++) {
            playerUUIDs.add(nbt.m_128342_(String.format("playerUUID%d", idx)));
        }
        currentWaveIdx = nbt.m_128451_("currentWaveIdx");
        activeTick = nbt.m_128451_("activeTick");
        lootDropped = nbt.m_128471_("lootDropped");
        if (nbt.m_128441_("hordeWave")) {
            hordeWave = new HordeWave();
            hordeWave.deserializeNBT(nbt.m_128469_("hordeWave"));
        }
        if (nbt.m_128441_("difficulty")) {
            // Difficulty is stored as an ordinal and mapped back through values().
            difficulty = HordeDifficulty.values()[nbt.m_128451_("difficulty")];
        }
        if (nbt.m_128441_("cooldown")) {
            // The cooldown is rebuilt with the same length before its saved state is restored.
            cooldown = new Cooldown(COOLDOWN_TICKS);
            cooldown.deserializeNBT(nbt.m_128469_("cooldown"));
        }
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128405_("playerUuidsSize", playerUUIDs.size());
        for (int idx = 0; idx < playerUUIDs.size(); idx++) {
            nbt.m_128362_(String.format("playerUUID%d", idx), playerUUIDs.get(idx));
        }
        nbt.m_128405_("currentWaveIdx", currentWaveIdx);
        nbt.m_128405_("activeTick", activeTick);
        nbt.m_128379_("lootDropped", lootDropped);
        Optional.ofNullable(hordeWave).ifPresent((h) -> {
            nbt.m_128365_("hordeWave", h.serializeNBT());
        });
        Optional.ofNullable(difficulty).ifPresent((d) -> {
            nbt.m_128405_("difficulty", difficulty.ordinal());
        });
        Optional.ofNullable(cooldown).ifPresent((c) -> {
            nbt.m_128365_("cooldown", cooldown.serializeNBT());
        });
    }

    @Override
    protected @Nullable PlayState handleAnimation(AnimationState<GahAnimatedLevelBlockEntity> state) {
        if (isEnabled(this.m_58900_())) {
            return state.setAndContinue(ACTIVE_ANIMATION);
        }
        boolean onCooldown = this.m_58900_().m_61143_(HordeSpawnerBlock.HORDE_COOLDOWN);
        if (onCooldown) {
            return state.setAndContinue(COOLDOWN_ANIMATION);
        } else {
            return state.setAndContinue(IDLE_ANIMATION);
        }
    }

    private List<ServerPlayer> findPlayers(ServerLevel level) {
        return EntityUtils.getTargetablePlayers(level, getArea());
    }

    /**
     * The bar title gets the difficulty name and a 1-based wave number. An empty Optional from the
     * generator becomes null, which ends the horde. For example, with currentWaveIdx 2 the title
     * shows wave 3, the generator receives 2, and the field becomes 3.
     */
    private void generateNextWave(ServerLevel level, BlockPos pos) {
        event.m_6456_(Component.m_237110_(DISPLAY_NAME, hordeIdentifier.difficulty().name(), currentWaveIdx + 1));
        hordeWave = hordeGenerator.generateWave(level, pos, hordeIdentifier, currentWaveIdx, findPlayers(level)).orElse(null);
        currentWaveIdx++;
    }

    /**
     * Takes an ordinal; an index outside values() throws. The identifier is rebuilt with the same
     * tier and location, and the difficulty is written into the block state.
     */
    private void updateDifficulty(int difficultyValue) {
        this.difficulty = HordeDifficulty.values()[difficultyValue];
        if (difficulty == null) {
            return;
        }
        int tier = hordeIdentifier.tier();
        HordeLocation location = hordeIdentifier.location();
        hordeIdentifier = new HordeIdentifier(tier, difficulty, location);
        if (f_58857_ != null) {
            f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(HordeSpawnerBlock.HORDE_DIFFICULTY, difficultyValue), 3);
        }
    }

    private void tickWaveMobs(ServerLevel serverLevel, BlockPos pos, BlockState state) {
        // A new wave found done here is replaced now, and its mobs are handled from the next tick
        // on.
        if (hordeWave == null) {
            // Done with all waves, drop loot and disable the spawner
            if (!lootDropped) {
                dropLoot(serverLevel, pos);
                lootDropped = true;
                setDisabled(serverLevel, pos, state);
            }
            return;
        }
        if (hordeWave.isDone(serverLevel)) {
            generateNextWave(serverLevel, pos);
            return;
        }

        AABB hordeArea = getArea();
        for (Mob mob : hordeWave.getLivingMobs(serverLevel)) {
            if (mob.m_6060_()) {
                mob.m_20095_();
            }
            // Mobs whose bounding box no longer intersects the horde area are moved back to a
            // position derived from the spawner's, keeping their rotation.
            if (!hordeArea.m_82381_(mob.m_20191_())) {
                mob.m_20035_(pos.m_7494_(), mob.m_146908_(), mob.m_146909_());
            }
            // When a random draw against 30 returns zero, each online roster player gets a
            // particle message at two positions derived from the mob's position.
            if (mob.m_217043_().m_188503_(30) == 0) {
                playerUUIDs.stream()
                        .map(serverLevel::m_46003_)
                        .filter(Objects::nonNull)
                        .forEach((player) -> {
                            Lists.newArrayList(mob.m_20183_(), mob.m_20183_().m_7494_()).forEach((mobPos) -> {
                                NetworkChannel.sendToClient((ServerPlayer) player, new ClientSpawnParticles.Message("#f2ff42", mobPos));
                            });
                        });
            }
        }
        // The bar drains as mobs die; for example, 3 of 12 still alive gives 0.25.
        event.m_142711_(hordeWave.getProgress(serverLevel));
    }

    /**
     * Each stack the loot generator returns for this identifier is dropped at the spawner's
     * position.
     */
    private void dropLoot(ServerLevel level, BlockPos pos) {
        List<ItemStack> drops = hordeLootGenerator.getLoot(level, this.hordeIdentifier);
        drops.forEach((drop) -> Block.m_49840_(level, pos, drop));
    }

    /**
     * A state without the property, or any other exception while reading it, counts as disabled.
     */
    private boolean isEnabled(BlockState state) {
        try {
            return state.m_61143_(BlockStateProperties.f_61431_);
        } catch (Exception e) {
            return false;
        }
    }

    private void setEnabled(Level level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61431_, true), 3);
    }

    /**
     * Both the finished-horde path and the empty-roster path end here, so the next start must wait
     * a full cooldown.
     */
    private void setDisabled(Level level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61431_, false), 3);
        if (cooldown != null) {
            cooldown.reset(level);
        }
    }

    /**
     * Returns early when the server-side count checked first is zero, leaving the roster
     * untouched. Otherwise the roster is split into players still found in the area, in roster
     * order. If none were lost, the bar is rebuilt only when its size has drifted. If all were
     * lost, the horde is disabled. If some were lost, the roster shrinks, so A, B, C with only A
     * and C present becomes A, C.
     */
    private void tickPlayers(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.m_7654_().m_7416_() == 0) {
            return;
        }

        ArrayList<UUID> playerUUIDsToKeep = new ArrayList<>();
        List<ServerPlayer> playersInArea = findPlayers(level);
        for (UUID playerUUID : playerUUIDs) {
            boolean keep = false;
            for (ServerPlayer playerInArea : playersInArea) {
                if (!playerInArea.m_20148_().equals(playerUUID)) {
                    continue;
                }
                keep = true;
                break;
            }
            if (keep) {
                playerUUIDsToKeep.add(playerUUID);
            }
        }

        // Rebuilds the bar from scratch with the roster players currently present in the level.
        Runnable eventPlayerUpdate = () -> {
            event.m_7706_();
            playerUUIDs.stream()
                    .map(level::m_46003_)
                    .map((p) -> (ServerPlayer) p)
                    .filter(Objects::nonNull)
                    .forEach(event::m_6543_);
        };

        if (playerUUIDsToKeep.size() == playerUUIDs.size()) {
            if (event.m_8324_().size() != playerUUIDs.size()) {
                eventPlayerUpdate.run();
            }
            return;
        }

        if (playerUUIDsToKeep.isEmpty()) {
            // No tracked players left in the area, stop the horde
            playerUUIDs.clear();
            setDisabled(level, pos, state);
            return;
        }

        playerUUIDs.clear();
        playerUUIDs.addAll(playerUUIDsToKeep);
        eventPlayerUpdate.run();
    }

    /**
     * The property is true while on cooldown; the block state is written only when it disagrees
     * with the Cooldown, avoiding an update every tick.
     */
    private void updateState(Level level, BlockPos pos, BlockState state) {
        boolean offCooldown = checkCooldown(level);
        boolean stateOffCooldown = !state.m_61143_(HordeSpawnerBlock.HORDE_COOLDOWN);
        if (offCooldown == stateOffCooldown) {
            return;
        }
        level.m_7731_(pos, state.m_61124_(HordeSpawnerBlock.HORDE_COOLDOWN, !offCooldown), 3);
    }

    /**
     * Zeroes the counters, empties the roster and the bar, removes the current wave's living mobs
     * and refills the bar. The wave object itself is kept.
     */
    private void reset() {
        activeTick = 0;
        currentWaveIdx = 0;
        lootDropped = false;
        clearPlayers();
        if (f_58857_ instanceof ServerLevel serverLevel && hordeWave != null) {
            hordeWave.clear(serverLevel);
        }
        event.m_142711_(1F);
    }

    private void clearPlayers() {
        event.m_7706_();
        playerUUIDs.clear();
    }

    /**
     * Box around the block, grown by HORDE_RADIUS on every side; it is used both for finding
     * players and for containing mobs.
     */
    private AABB getArea() {
        return new AABB(this.m_58899_()).m_82400_(HordeGenerator.HORDE_RADIUS);
    }

    private boolean checkCooldown(Level level) {
        return Optional.ofNullable(cooldown).map((c) -> c.check(level)).orElse(false);
    }

    /**
     * COLD locations always get HARD; otherwise the ordinal is a random draw with a bound of
     * HARD's ordinal plus one.
     */
    private int generateDifficulty(ServerLevel serverLevel) {
        if (hordeIdentifier.location() == HordeLocation.COLD) {
            return HordeDifficulty.HARD.ordinal();
        }
        return serverLevel.m_213780_().m_188503_(HordeDifficulty.HARD.ordinal() + 1);
    }
}
