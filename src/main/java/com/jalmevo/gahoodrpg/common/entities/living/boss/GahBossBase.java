/*
 * Base for boss mobs that stores its players and its friendly mobs as UUID lists and turns them
 * back into entities through a ServerLevel only when asked, so both lists can be saved by the NBT
 * read/write overrides. Each server tick, m_8024_ records firstTickPos once, pushes the health
 * ratio to bossEvent, rebuilds the event's audience when its size differs from players, and then
 * calls the onServerTick hook. m_8099_ takes goals from the subclass's registerBossGoals and adds
 * LoopMusicBossGoal at priority 11 only when getBossMusic is non-null. On removal, stop-sound
 * messages go to the resolved players and every resolvable friendly gets m_146870_.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.entities.living.GahMonsterBase;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientStopSound;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * S and A are passed straight to GahMonsterBase; this layer adds player and friendly tracking, bar
 * syncing and music on top.
 */
public abstract class GahBossBase<S extends GahEntityState, A extends GahAnimationState> extends GahMonsterBase<S, A> {

	/**
	 * Subclasses share this event; addPlayer, removePlayer and the per-tick resync keep its
	 * audience in step with players.
	 */
	protected final ServerBossEvent bossEvent;

	/**
	 * Holds -1 until LoopMusicBossGoal first starts, then the server's m_129921_ count at its last
	 * start. It is not written to NBT, so a reloaded boss begins again at -1.
	 */
	private int lastMusicTick;
	/**
	 * UUIDs rather than entity references, so an entry whose player cannot be found stays here and
	 * is only skipped by getPlayers; addPlayer does not check for duplicates.
	 */
	private final List<UUID> players;
	private final List<UUID> friendlies;

	/**
	 * Null until the first tick or an NBT load sets it.
	 */
	@Nullable
	protected BlockPos firstTickPos;

	public GahBossBase(final EntityType<? extends GahBossBase> entityType, final Level level) {
		super(entityType, level);
		bossEvent = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
		bossEvent.m_7003_(Boolean.TRUE);
		// -1 makes LoopMusicBossGoal.m_8036_ pass on its first check.
		lastMusicTick = -1;
		this.players = new ArrayList<>();
		this.friendlies = new ArrayList<>();
	}

	/**
	 * Uses the raw UUID count, so entries whose players cannot be found still count.
	 */
	public void scaleHealthToPlayers() {
		scaleHealth(players.size());
	}

	/**
	 * Keeps the same health fraction while the attribute changes: with m_22115_() at 100, times 2
	 * and a fraction of 0.4, m_22100_ gets 200 and health becomes 0.4 * m_21233_(). The fraction
	 * is read first because afterwards it would be measured against the new value.
	 */
	public void scaleHealth(final int times) {
		final float previousHealthPercent = getHealthPercent();
		final AttributeInstance attr = getAttributeUnsafe(Attributes.f_22276_);
		final double maxHealth = attr.m_22115_() * times;
		attr.m_22100_(maxHealth);
		m_21153_(previousHealthPercent * m_21233_());
	}

	public void addPlayer(final ServerPlayer player) {
		this.players.add(player.m_20148_());
		bossEvent.m_6543_(player);
	}

	public void removePlayer(final ServerPlayer player) {
		// removeIf drops every duplicate of that UUID, not just the first.
		this.players.removeIf(p -> player.m_20148_().equals(p));
		this.bossEvent.m_6539_(player);
	}

	public void removeAllPlayers() {
		this.players.clear();
		this.bossEvent.m_7706_();
	}

	/**
	 * Keeps insertion order and drops UUIDs that m_46003_ cannot resolve. Stream.toList gives an
	 * unmodifiable list.
	 */
	public List<ServerPlayer> getPlayers(final ServerLevel level) {
		return this.players.stream()
			.map(level::m_46003_)
			.filter(Objects::nonNull)
			.map(p -> (ServerPlayer) p)
			.toList();
	}

	public Optional<ServerPlayer> getRandomPlayer(final ServerLevel level) {
		final List<ServerPlayer> players = getPlayers(level);
		// Returns early so the random bound is never zero.
		if (players.isEmpty()) return Optional.empty();
		return Optional.of(players.get(m_217043_().m_188503_(players.size())));
	}

	/**
	 * Counts stored UUIDs, which can exceed getPlayers(level).size().
	 */
	public int getPlayerCount() {
		return this.players.size();
	}

	public boolean hasPlayers() {
		return !this.players.isEmpty();
	}

	public void addFriendly(final Mob mob) {
		this.friendlies.add(mob.m_20148_());
	}

	public void removeFriendly(final Mob mob) {
		this.friendlies.removeIf(f -> mob.m_20148_().equals(f));
	}

	public void removeDeadFriendlies(final ServerLevel level) {
		// Iterates a separate list from getFriendlies, so removing from friendlies inside forEach
		// is allowed. UUIDs that no longer resolve to a Mob are not removed here.
		getFriendlies(level).stream().filter(e -> !e.m_6084_()).forEach(this::removeFriendly);
	}

	public void removeAllFriendlies() {
		this.friendlies.clear();
	}

	public int getFriendliesCount() {
		return this.friendlies.size();
	}

	@Override
	public boolean isBoss() {
		return true;
	}

	public int getLastMusicTick() {
		return lastMusicTick;
	}

	public void setLastMusicTick(final int lastMusicTick) {
		this.lastMusicTick = lastMusicTick;
	}

	public boolean isSoloFight(final ServerLevel level) {
		// Counts resolved players, unlike getPlayerCount, so one online player plus one missing
		// UUID still counts as solo.
		return getPlayers(level).size() == 1;
	}

	public ServerBossEvent getBossEvent() {
		return bossEvent;
	}

	public List<Mob> getFriendlies(final ServerLevel level) {
		return this.friendlies.stream()
			.map(level::m_8791_)
			.filter(e -> e instanceof Mob)
			.map(e -> (Mob) e)
			.toList();
	}

	public List<Mob> getLivingFriendlies(final ServerLevel level) {
		return this.friendlies.stream()
			.map(level::m_8791_)
			.filter(e -> e instanceof Mob mob && mob.m_6084_())
			.map(e -> (Mob) e)
			.toList();
	}

	public List<ServerPlayer> getPlayersSortedByDistance(final ServerLevel level) {
		// Copied into an ArrayList because the list from getPlayers cannot be sorted in place; the
		// order is ascending by m_20270_.
		final ArrayList<ServerPlayer> players = new ArrayList<>(getPlayers(level));
		players.sort(Comparator.comparingDouble(this::m_20270_));
		return players;
	}

	@Override
	public void m_6667_(@NotNull DamageSource damageSource) {
		super.m_6667_(damageSource);
		bossEvent.m_142711_(0.0f);
	}

	@Override
	public void m_7378_(@NotNull CompoundTag nbt) {
		super.m_7378_(nbt);
		// The lists are replaced rather than appended to, and bossEvent is emptied so the next
		// tick's size check rebuilds it from the loaded players.
		friendlies.clear();
		friendlies.addAll(NbtUtils.readList(nbt, "friendlies", CompoundTag::m_128342_));
		this.bossEvent.m_7706_();
		this.players.clear();
		players.addAll(NbtUtils.readList(nbt, "playerIds", CompoundTag::m_128342_));
		// Without the flag, firstTickPos keeps its current value, so m_8024_ can still record it.
		if (nbt.m_128471_("firstTickPosExists")) {
			firstTickPos = NbtUtils.readBlockPos(nbt, "firstTickPos");
		}
	}

	@Override
	public void m_7380_(@NotNull CompoundTag nbt) {
		super.m_7380_(nbt);
		NbtUtils.writeList(nbt, "friendlies", friendlies, CompoundTag::m_128362_);
		NbtUtils.writeList(nbt, "playerIds", players, CompoundTag::m_128362_);
		// The flag lets m_7378_ tell a missing position from a saved one.
		nbt.m_128379_("firstTickPosExists", firstTickPos != null);
		if (firstTickPos != null) NbtUtils.writeBlockPos(nbt, "firstTickPos", firstTickPos);
	}

	public void clearFriendlies(final ServerLevel level) {
		// Friendlies that cannot be found are skipped, but the list is emptied either way.
		friendlies.stream().map(level::m_8791_).filter(Objects::nonNull).forEach(Entity::m_146870_);
		friendlies.clear();
	}

	public float getHealthPercent() {
		// For example, 30 / 120 gives 0.25.
		return m_21223_() / m_21233_();
	}

	@Override
	public void m_142687_(@NotNull RemovalReason removalReason) {
		super.m_142687_(removalReason);
		// On a client level it stops after the super call, so no messages are sent and friendlies
		// are left alone.
		if (!(this.m_9236_() instanceof final ServerLevel level)) return;
		if (getBossMusic() != null) {
			NetworkChannel.sendToClients(getPlayers(level), new ClientStopSound.Message(getBossMusic(), SoundSource.MUSIC));
		}
		this.bossEvent.m_7706_();
		clearFriendlies(level);
	}

	@Override
	protected boolean m_6125_() {
		return false;
	}

	@Override
	protected void m_8024_() {
		// Recorded while f_19797_ is 0 or 1. A position loaded from NBT is kept.
		if (this.f_19797_ <= 1 && firstTickPos == null) firstTickPos = m_20183_();
		this.bossEvent.m_142711_(m_21223_() / m_21233_());
		// If players holds 3 UUIDs and the event has 2 entries, the event is emptied and refilled
		// from getPlayers. The casts here assume this runs on a ServerLevel.
		if (this.bossEvent.m_8324_().size() != this.players.size()) {
			this.bossEvent.m_7706_();
			getPlayers((ServerLevel) this.m_9236_()).forEach(this.bossEvent::m_6543_);
		}
		onServerTick((ServerLevel) m_9236_());
	}

	@Override
	protected void m_8099_() {
		// Subclass goals go in first, then the music goal when getBossMusic is non-null at this
		// point.
		registerBossGoals(this.f_21345_);
		if (getBossMusic() != null) {
			this.f_21345_.m_25352_(11, new LoopMusicBossGoal());
		}
	}

	@Nullable
	protected SoundEvent getBossMusic() {
		// Subclasses can return null, which skips both the music goal and the stop message on
		// removal.
		return Sounds.BOSS_MUSIC.get();
	}

	/**
	 * Runs last in every m_8024_ call, after the bar and its audience have been updated.
	 */
	protected void onServerTick(final ServerLevel serverLevel) {}

	protected Optional<ServerPlayer> findRandomPlayerTarget(final ServerLevel level) {
		// Picks from EntityUtils.getTargetablePlayers for the whole level, not from the players
		// list.
		final List<ServerPlayer> players = EntityUtils.getTargetablePlayers(level);
		if (players.isEmpty()) return Optional.empty();
		final int randomIdx = m_217043_().m_188503_(players.size());
		return Optional.of(players.get(randomIdx));
	}

	protected abstract void registerBossGoals(final GoalSelector goalSelector);

	/**
	 * Non-static so it can read the boss's lastMusicTick, players and level.
	 */
	private class LoopMusicBossGoal extends Goal {

		private static final int MUSIC_DURATION_IN_SECONDS = 3 * 60 + 25;
		/**
		 * (3 * 60 + 25) * 20 = 205 * 20 = 4100.
		 */
		private static final int MUSIC_TICK_DURATION = 20 * MUSIC_DURATION_IN_SECONDS;

		@Override
		public boolean m_8036_() {
			if (getLastMusicTick() == -1) return true;
			final ServerLevel serverLevel = (ServerLevel) m_9236_();
			// With lastMusicTick 1000, a count of 5101 gives 4101 > 4100 and returns true, while
			// 5100 returns false.
			return serverLevel.m_7654_().m_129921_() - getLastMusicTick() > MUSIC_TICK_DURATION;
		}

		@Override
		public void m_8056_() {
			super.m_8056_();
			// Sent to every resolved player before lastMusicTick is stamped and before
			// getBossMusic is passed to m_247517_.
			final ClientStopSound.Message musicMessage = new ClientStopSound.Message(SoundEvents.f_271165_, SoundSource.MASTER);
			getPlayers((ServerLevel) m_9236_()).forEach(p -> NetworkChannel.sendToClient(p, musicMessage));
			final int tickCount = Optional.ofNullable(GahBossBase.this.m_20194_())
				.map(MinecraftServer::m_129921_)
				.orElseThrow();
			setLastMusicTick(tickCount);
			if (GahBossBase.this.getBossMusic() != null) {
				GahBossBase.this.m_9236_()
					.m_247517_(null, GahBossBase.this.m_20097_(), GahBossBase.this.getBossMusic(), SoundSource.MUSIC);
			}
		}
	}
}
