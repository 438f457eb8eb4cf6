/*
 * Boss variant that gathers its own fight. Every 20 values of f_19797_, tickPlayers replaces the
 * player list with the targetable players inside getPlayerSearchBox. When the count beats the
 * largest seen so far, maxPlayerCount grows, health is rescaled to it and each resolved player
 * gets a message. Dead friendlies are pruned each tick, one optional target UUID is kept, and both
 * values are saved to NBT. Music is switched off by returning null from getBossMusic.
 */
package com.jalmevo.gahoodrpg.common.entities.living.boss;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GahWorldBossBase<S extends GahEntityState, A extends GahAnimationState> extends GahBossBase<S, A> {

	/**
	 * Starts at 1 and only rises, so health scaling never shrinks when players leave.
	 */
	private int maxPlayerCount = 1;

	@Nullable
	private UUID playerTarget;

	public GahWorldBossBase(EntityType<? extends GahWorldBossBase> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	public void m_7378_(@NotNull CompoundTag nbt) {
		super.m_7378_(nbt);
		// A missing key keeps the current value, which is 1 on a fresh entity.
		this.maxPlayerCount = NbtUtils.getIfPresent(nbt, "maxPlayerCount", CompoundTag::m_128451_).orElse(this.maxPlayerCount);
		this.playerTarget = NbtUtils.getIfPresent(nbt, "playerTarget", CompoundTag::m_128342_).orElse(null);
	}

	@Override
	public void m_7380_(@NotNull CompoundTag nbt) {
		super.m_7380_(nbt);
		nbt.m_128405_("maxPlayerCount", maxPlayerCount);
		NbtUtils.putIfPresent(nbt, "playerTarget", this.playerTarget, CompoundTag::m_128362_);
	}

	@Override
	public Optional<ServerPlayer> getPlayerTarget() {
		if (!(this.m_9236_() instanceof final ServerLevel serverLevel)) return Optional.empty();
		// Optional.map turns a null m_46003_ lookup into an empty result, and a client level is
		// always empty.
		return Optional.ofNullable(this.playerTarget)
			.map(serverLevel::m_46003_)
			.map(p -> (ServerPlayer) p);
	}

	public void setPlayerTarget(@Nullable final Player player) {
		// Passing null clears the target.
		this.playerTarget = Optional.ofNullable(player).map(Entity::m_20148_).orElse(null);
	}

	public int getMaxPlayerCount() {
		return maxPlayerCount;
	}

	@Override
	protected boolean m_6125_() {
		return true;
	}

	@Override
	protected void onServerTick(ServerLevel serverLevel) {
		super.onServerTick(serverLevel);
		tickPlayers(serverLevel);
		removeDeadFriendlies(serverLevel);
	}

	@Override
	@Nullable
	protected SoundEvent getBossMusic() {
		// Null stops the base class from adding LoopMusicBossGoal and from sending the stop
		// message on removal.
		return null;
	}

	/** @return a box of area around the boss used for getting nearby players. */
	protected AABB getPlayerSearchBox() {
		return m_20191_().m_82377_(50.0f, 10.0f, 50.0f);
	}

	protected void tickPlayers(final ServerLevel serverLevel) {
		// When f_19797_ is 40 the list is rebuilt, and when it is 41 the previous list is kept.
		if (f_19797_ % 20 == 0) {
			final AABB searchBox = getPlayerSearchBox();
			// Emptying the list first drops players who left the box.
			removeAllPlayers();
			EntityUtils.getTargetablePlayers(serverLevel, searchBox).forEach(this::addPlayer);
		}
		// Checked every tick but fires only on growth: with a maximum of 1, finding 3 players sets
		// it to 3 and calls scaleHealth(3), while a later drop to 2 changes nothing.
		if (this.maxPlayerCount < getPlayerCount()) {
			this.maxPlayerCount = getPlayerCount();
			scaleHealth(maxPlayerCount);
			for (final ServerPlayer player : getPlayers(serverLevel)) {
				player.m_5661_(Component.m_237115_("message.gahoodrpg.boss.more_players"), true);
			}
		}
	}
}
