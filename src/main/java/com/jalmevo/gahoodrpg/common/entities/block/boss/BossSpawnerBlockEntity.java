/*
 * Runs one boss-spawner block. Its phase and tier live in block-state properties, while the
 * fighting players, the boss UUID and a cooldown live in fields saved to NBT. A successful start()
 * moves an idle spawner to PREPARING. After that, each server tick drives a goal selector whose
 * three goals advance PREPARING to SPAWNING to FIGHTING. Once the spawner is in COOLDOWN and the
 * cooldown check passes, serverTick returns it to IDLE. On the client, only an animation loop is
 * chosen from the current phase.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.blocks.BossSpawnerBlock;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.block.GahAnimatedLevelBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.ITickingBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.living.boss.GahBossBase;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientStopSound;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class BossSpawnerBlockEntity extends GahAnimatedLevelBlockEntity implements ITickingBlockEntity {

    /** Constants **/
    private static final int COOLDOWN_TICKS = TimeUtils.secondsToTicks(10.0f);
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.boss_spawner.idle");
    private static final RawAnimation ACTIVE_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.boss_spawner.active");
    private static final RawAnimation COOLDOWN_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.boss_spawner.cooldown");

    /** Variables and Fields **/
    @Nullable private GoalSelector goalSelector;
    /**
     * UUID of the spawned boss, which lets findBoss look it up again, including after a reload; it
     * stays null until setBossId or load gives it a value.
     */
    @Nullable private UUID bossId;
    /**
     * Holds at most one entry per player UUID, because PlayerBossFighter equality compares only
     * the id. Each entry also keeps the block position the player stood on when setPlayers
     * recorded it, which is before SpawnBossGoal teleports them.
     */
    private final Set<PlayerBossFighter> players;
    private final Cooldown cooldown;


    public BossSpawnerBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityRegistry.BOSS_SPAWNER_BLOCK_ENTITY.get(), pos, blockState);
        this.goalSelector = null;
        this.bossId = null;
        this.players = new HashSet<>();
        this.cooldown = new Cooldown(COOLDOWN_TICKS);
    }

    @Override
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level instanceof ServerLevel serverLevel) {
            serverTick(serverLevel, pos, state);
        } else {
            clientTick(level, pos, state);
        }
    }

    /** Utility Functions **/
    public boolean start(Player player, int tier) {
        // Returns false and changes nothing when the spawner isn't IDLE or the cooldown check for
        // this player fails.
        if (this.getState() == BossSpawnerState.IDLE && cooldown.check(player)) {
            setTier(tier);
            setState(BossSpawnerState.PREPARING);
            return true;
        }
        return false;
    }

    public void resetCooldown() {
        // Restarts the cooldown against this level and parks the spawner in COOLDOWN, from which
        // serverTick releases it to IDLE once the cooldown check passes.
        this.getCooldown().reset(this.getLevelUnsafe());
        setState(BossSpawnerState.COOLDOWN);
    }

    public Cooldown getCooldown() {
        return this.cooldown;
    }

    public void setBossId(@Nullable UUID bossId) {
        this.bossId = bossId;
    }

    public Optional<GahBossBase<?, ?>> findBoss() {
        // Works on the server only, since the cast fails on a client level. The result is empty
        // when no boss id is set, when no entity with that id is loaded in this level, or when
        // that entity isn't a GahBossBase.
        final var level = (ServerLevel)this.getLevelUnsafe();
        return Optional.ofNullable(bossId)
                .map(level::m_8791_)
                .filter(e -> e instanceof GahBossBase<?, ?>)
                .map(e -> (GahBossBase<?, ?>)e);
    }

    public List<ServerPlayer> getPlayers() {
        final var level = this.getLevelUnsafe();
        // Resolves the stored ids to players present in this level. Players who are offline or in
        // another dimension are dropped silently, so the list can be shorter than the fighter set.
        return this.players.stream()
                .map(p -> p.playerId)
                .filter(Objects::nonNull)
                .map(level::m_46003_)
                .filter(Objects::nonNull)
                .map(p -> (ServerPlayer)p)
                .toList();
    }

    public BlockPos getPlayerSpawnPosition(ServerPlayer player) {
        // Falls back to the spawner's own position when the player isn't a fighter or their
        // fighter has no saved origin, because a null origin maps to an empty Optional.
        return this.players.stream()
                .filter(p -> Objects.equals(p.playerId, player.m_20148_()))
                .findFirst()
                .map(p -> p.playerOrigin)
                .orElse(this.m_58899_());
    }

    public void setPlayers(List<ServerPlayer> players) {
        // Replaces the whole set, and each new fighter captures the player's current block
        // position as their origin.
        this.players.clear();
        this.players.addAll(players.stream().map(PlayerBossFighter::new).toList());
    }

    public void removePlayer(ServerPlayer player) {
        // A fresh fighter works as a lookup key because equality compares only the player UUID.
        // The boss is also told to drop the player, and the player's client is told to stop the
        // boss music.
        this.players.remove(new PlayerBossFighter(player));
        this.findBoss().ifPresent(boss -> boss.removePlayer(player));
        NetworkChannel.sendToClient(player, new ClientStopSound.Message(Sounds.BOSS_MUSIC.get(), SoundSource.MUSIC));
    }

    public int getTier() {
        // Tier and phase are block-state properties, so they are saved with the block and reach
        // the client, where handleAnimation reads the phase.
        return this.m_58900_().m_61143_(BossSpawnerBlock.BOSS_SPAWNER_TIER);
    }

    public void setTier(int tier) {
        // Flag 3 updates neighbours and also sends the new block state to clients.
        this.getLevelUnsafe().m_7731_(
                this.m_58899_(),
                this.m_58900_().m_61124_(BossSpawnerBlock.BOSS_SPAWNER_TIER, tier),
                3
        );
    }

    public BossSpawnerState getState() {
        return this.m_58900_().m_61143_(BossSpawnerBlock.BOSS_SPAWNER_STATE_PROPERTY);
    }

    public void setState(BossSpawnerState state) {
        this.getLevelUnsafe().m_7731_(
                this.m_58899_(),
                this.m_58900_().m_61124_(BossSpawnerBlock.BOSS_SPAWNER_STATE_PROPERTY, state),
                3
        );
    }

    public Level getLevelUnsafe() {
        // Throws NoSuchElementException when the block entity isn't attached to a level yet.
        return Optional.ofNullable(this.m_58904_()).orElseThrow();
    }

    @Override public void m_142466_(@NotNull CompoundTag nbt) {
        super.m_142466_(nbt);
        cooldown.deserializeNBT(nbt.m_128469_("cooldown"));
        // bossId is overwritten only when the key is present, so a tag without it leaves the
        // current value in place.
        if (nbt.m_128441_("bossId")) {
            bossId = nbt.m_128342_("bossId");
        }
        // Fighters are read from playerId0 up to playerId(playerSize - 1). Clearing first stops a
        // reload from merging with old entries.
        this.players.clear();
        final int playerSize = nbt.m_128451_("playerSize");
        for (int idx = 0; idx < playerSize; idx++) {
            final var player = new PlayerBossFighter();
            player.deserializeNBT(nbt.m_128469_(String.format("playerId%d", idx)));
            this.players.add(player);
        }
    }

    @Override protected void m_183515_(@NotNull CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128365_("cooldown", cooldown.serializeNBT());
        Optional.ofNullable(bossId).ifPresent(id -> nbt.m_128362_("bossId", id));
        nbt.m_128405_("playerSize", players.size());
        // Indices follow HashSet iteration order, which carries no meaning; load only needs them
        // to run from 0 to playerSize - 1.
        int idx = 0;
        for (final var fighter : this.players) {
            nbt.m_128365_(String.format("playerId%d", idx), fighter.serializeNBT());
            idx++;
        }
    }

    @Nullable @Override protected PlayState handleAnimation(AnimationState<GahAnimatedLevelBlockEntity> state) {
        // PREPARING, SPAWNING and FIGHTING all share the active loop.
        return switch (getState()) {
            case IDLE -> state.setAndContinue(IDLE_ANIMATION);
            case COOLDOWN -> state.setAndContinue(COOLDOWN_ANIMATION);
            default -> state.setAndContinue(ACTIVE_ANIMATION);
        };
    }

    /** Private Functions **/
    private void serverTick(ServerLevel level, BlockPos pos, BlockState state) {
        // Goals tick first and may change the phase; the cooldown check afterwards releases only a
        // spawner that is in COOLDOWN.
        this.getGoalSelector(level).m_25373_();
        if (cooldown.check(level) && getState() == BossSpawnerState.COOLDOWN) {
            setState(BossSpawnerState.IDLE);
        }
    }

    private void clientTick(Level level, BlockPos pos, BlockState state) {
    }

    private void registerGoals(GoalSelector goalSelector) {
        // None of these goals sets control flags, so their priorities don't block one another, and
        // each goal gates itself on the spawner's phase.
        goalSelector.m_25352_(1, new PreparePlayersGoal(this));
        goalSelector.m_25352_(2, new SpawnBossGoal(this));
        goalSelector.m_25352_(3, new BossFightGoal(this));
    }

    private GoalSelector getGoalSelector(Level level) {
        // Created lazily because the selector needs the level's profiler supplier and the
        // constructor receives no level; the goals are registered once, together with the
        // selector.
        if (goalSelector == null) {
            goalSelector = new GoalSelector(level.m_46658_());
            registerGoals(goalSelector);
        }
        return goalSelector;
    }
}
