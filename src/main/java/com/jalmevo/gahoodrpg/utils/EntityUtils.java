/*
 * Static helpers for entities: health scaling by tier, view-based entity lookups and facing
 * checks, direction and rotation math, targeting and ownership tests, moving players between the
 * overworld and a boss room level, Curios slot access, sound playback and a swing message for the
 * client. The view helpers build on each other: raytraceLivingEntity takes its candidates from
 * legacyRaytraceEntitiesInView and filters them with isLookingAt. Boss room travel keeps state in
 * the player's server capability. sendPlayerToBossRoom stores the overworld position that
 * sendPlayerToOverworld later reads back, so the two are meant to be called in that order.
 */
package com.jalmevo.gahoodrpg.utils;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientEntityTransform;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.SlotTypePreset;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class EntityUtils {

	public static final float DEFAULT_MAX_HEALTH = (float)Attributes.f_22276_.m_22082_();
	
	private EntityUtils() {}
	
	public static float toHealth(float hearts) {
		// Two health points per heart, so 2 hearts give 4 and 0.5 hearts give 1.
		return hearts * 2f;
	}

	/**
	 * Linear in tier: each tier adds DEFAULT_MAX_HEALTH plus 4 (two hearts), so tier 3 gives 3 ×
	 * (DEFAULT_MAX_HEALTH + 4). Tier 0 yields 0 and a negative tier yields a negative value.
	 */
	public static float getTieredHealth(int tier) {
		return (EntityUtils.DEFAULT_MAX_HEALTH + EntityUtils.toHealth(2)) * tier;
	}

	/**
	 * Fifteen times the regular tiered value, so tier 2 gives 30 × (DEFAULT_MAX_HEALTH + 4).
	 */
	public static float getTieredBossHealth(int tier) {
		return getTieredHealth(tier) * 15f;
	}

	/**
	 * Takes the first LivingEntity from the legacy query that also passes isLookingAt with
	 * threshold 0.03, slightly looser than the 0.025 default. The legacy query is not sorted, so
	 * first means first in the order the level returned, not nearest. The result is empty when
	 * none qualify.
	 */
	public static Optional<LivingEntity> raytraceLivingEntity(LivingEntity viewer, double maxDistance) {
		final List<Entity> raytrace = legacyRaytraceEntitiesInView(viewer, maxDistance);
		return raytrace.stream()
			.filter(e -> e instanceof LivingEntity)
			.filter(e -> isLookingAt(viewer, e, 0.03d))
			.map(e -> (LivingEntity)e)
			.findFirst();
	}

	/**
	 * Coarse query with no ordering and no facing test on its result; raytraceLivingEntity adds
	 * the facing test afterwards.
	 */
	@Deprecated
	public static List<Entity> legacyRaytraceEntitiesInView(LivingEntity viewer, double maxDistance) {
		final Vec3 viewVector = viewer.m_20252_(1f);
		final AABB viewBox = viewer.m_20191_()
			.m_82369_(viewVector.m_82490_(maxDistance))
			.m_82377_(1,1,1);
		return viewer.m_9236_().m_45933_(viewer, viewBox);
	}

	public static List<Entity> raytraceEntitiesInView(LivingEntity viewer, double maxDistance) {
		final Vec3 viewVector = viewer.m_20154_();
		// Starts from a 0.2-wide cube centred on the viewer's (m_20185_, m_20188_, m_20189_)
		// point; viewBox is derived from it using the view vector scaled by maxDistance.
		final AABB box = new AABB(
			viewer.m_20185_() - 0.1,
			viewer.m_20188_() - 0.1,
			viewer.m_20189_() - 0.1,
			viewer.m_20185_() + 0.1,
			viewer.m_20188_() + 0.1,
			viewer.m_20189_() + 0.1
		);
		// Candidates come first from a wider query around the viewer's box with amount
		// ceil(maxDistance) × 2, e.g. 10 for a maxDistance of 4.5, so only those are tested
		// against viewBox.
		final List<Entity> viableEntities = viewer.m_9236_().m_45933_(
			viewer, viewer.m_20191_().m_82400_(Math.ceil(maxDistance) * 2)
		);
		final AABB viewBox = box.m_82369_(viewVector.m_82490_(maxDistance));
		// Keeps candidates whose box passes m_82381_ against viewBox and orders them by ascending
		// viewer.m_20270_ value. Stream.toList makes the returned list unmodifiable.
		return viableEntities.stream()
			.filter(e -> e.m_20191_().m_82381_(viewBox))
			.sorted(Comparator.comparingDouble(viewer::m_20270_))
			.toList();
	}

	/**
	 * Turns yaw and pitch in degrees into a direction: yRot 0 with xRot 0 gives (0, 0, 1), yRot 90
	 * gives (-1, 0, 0) and xRot 90 gives (0, -1, 0). The three components already have unit length
	 * before m_82541_ is applied.
	 */
	public static Vec3 getAngleFrom(float yRot, float xRot) {
		final double yaw = Math.toRadians(yRot);
		final double pitch = Math.toRadians(xRot);
		final double x = -Math.sin(yaw) * Math.cos(pitch);
		final double y = -Math.sin(pitch);
		final double z = Math.cos(yaw) * Math.cos(pitch);
		return new Vec3(x,y,z).m_82541_();
	}

	public static Vec3 getAngleTo(LivingEntity viewer, Entity target) {
		return viewer.m_146892_().m_82505_(target.m_20318_(1f)).m_82541_();
	}

	public static Vec3 getEyeAngleTo(LivingEntity viewer, LivingEntity target) {
		return viewer.m_146892_().m_82505_(target.m_146892_()).m_82541_();
	}

	/**
	 * Each Mth.m_14136_ result is multiplied by 180/π computed in float; yaw is then shifted by
	 * −90 and pitch is negated.
	 */
	public static Pair<Float, Float> getRotation(Vec3 angle) {
		final float yRot = (float)(Mth.m_14136_(angle.f_82481_,angle.f_82479_)*(180f/(float)Math.PI)) - 90f;
		final float xRot = (float)-(Mth.m_14136_(angle.f_82480_,angle.m_165924_())*(180f/(float)Math.PI));
		return Pair.of(yRot, xRot);
	}

	/**
	 * Builds on getEyeAngleTo, so the direction runs between the two entities' m_146892_ points,
	 * unlike getAngleTo, which aims at the target's m_20318_(1f) position.
	 */
	public static Pair<Float, Float> getRotationTo(LivingEntity viewer, LivingEntity target) {
		final Vec3 angle = getEyeAngleTo(viewer, target);
		return getRotation(angle);
	}

	public static double getDistanceToEntity(LivingEntity viewer, Entity target) {
		return viewer.m_146892_().m_82554_(target.m_20318_(1f));
	}

	public static boolean isLookingAt(LivingEntity viewer, Entity target) {
		return isLookingAt(viewer, target, 0.025d);
	}

	public static boolean isLookingAt(LivingEntity viewer, Entity target, double threshold) {
		Vec3 viewVector = viewer.m_20252_(1f).m_82541_();
		// The offset's length is kept before the offset is replaced by its m_82541_() form,
		// because the tolerance below divides by it.
		Vec3 targetOffset = new Vec3(
			target.m_20185_() - viewer.m_20185_(),
			target.m_20188_() - viewer.m_20188_(),
			target.m_20189_() - viewer.m_20189_()
		);
		final double distance = targetOffset.m_82553_();
		targetOffset = targetOffset.m_82541_();
		double dotProduct = viewVector.m_82526_(targetOffset);
		// The bound 1 − threshold/distance tightens with distance: with 0.025 at distance 5 the
		// dot product must exceed 0.995, but at 0.5 it only has to exceed 0.95. A distance of 0
		// makes the bound negative infinity. Both the angle test and viewer.m_142582_(target) must
		// pass.
		return dotProduct > (1d-(threshold/distance)) && viewer.m_142582_(target);
	}

	/**
	 * False when either entity is null, including when both are; otherwise defers to
	 * e1.m_7306_(e2).
	 */
	public static boolean is(@Nullable Entity e1, @Nullable Entity e2) {
		if(e1 != null && e2 != null) {
			return e1.m_7306_(e2);
		}
		return false;
	}

	/**
	 * True for a Player itself, a TamableAnimal whose m_269323_() is a Player, or a Projectile
	 * whose m_19749_() is a Player. A null entity fails every instanceof and yields false.
	 */
	public static boolean isPlayerOwnedEntity(Entity entity) {
		if(entity instanceof Player) {
			return true;
		} else if(entity instanceof TamableAnimal animal && animal.m_269323_() instanceof Player) {
			return true;
		} else if(entity instanceof Projectile projectile && projectile.m_19749_() instanceof Player) {
			return true;
		}
		return false;
	}
	
	public static List<ServerPlayer> getTargetablePlayers(ServerLevel level) {
		return level.m_8795_(EntityUtils::isPlayerTargetable);
	}
	
	/**
	 * Applies isPlayerTargetable first, then additionalCheck, and returns an unmodifiable list.
	 */
	public static List<ServerPlayer> getTargetablePlayers(ServerLevel level, Predicate<ServerPlayer> additionalCheck) {
		return level.m_8795_(EntityUtils::isPlayerTargetable).stream().filter(additionalCheck).toList();
	}
	
	public static List<ServerPlayer> getTargetablePlayers(ServerLevel level, AABB boundingBox) {
		return level.m_6443_(ServerPlayer.class, boundingBox, EntityUtils::isPlayerTargetable);
	}
	
	/**
	 * A player is targetable only when m_5833_, m_7500_ and m_21224_ are all false.
	 */
	public static boolean isPlayerTargetable(Player player) {
		return !player.m_5833_() && !player.m_7500_() && !player.m_21224_();
	}
	
	/**
	 * Throws NoSuchElementException when no overworld level is found. The destination is the
	 * location sendPlayerToBossRoom saved in the player's capability.
	 */
	public static void sendPlayerToOverworld(ServerPlayer player) {
		final ServerLevel overworldLevel = WorldUtils.getOverworldLevel(player).orElseThrow();
		final Vec3 overworldLocation = Capabilities.serverPlayer(player).getOverworldLocation();
		sendEntityToLevel(overworldLevel, player, overworldLocation);
	}

	public static void sendPlayerToBossRoom(ServerPlayer player) {
		// Saves the return point only when leaving from the overworld dimension, so entering again
		// from another level keeps the earlier overworld location.
		if(WorldUtils.isOverworldDimension(player.m_9236_())) {
			Capabilities.serverPlayer(player).setOverworldLocation(player.m_20318_(1f));
		}
		// Arrival is always at (0, 32, 0), and orElseThrow raises NoSuchElementException if the
		// boss room level can't be found.
		final ServerLevel bossRoomLevel = WorldUtils.getBossRoomLevel(player).orElseThrow();
		final Vec3 location = new Vec3(0, 32, 0);
		sendEntityToLevel(bossRoomLevel, player, location);
	}
	
	public static void sendEntityToLevel(ServerLevel level, LivingEntity entity, Vec3 location) {
		entity.m_264318_(level, location.f_82479_, location.f_82480_, location.f_82481_, new HashSet<>(), 0f, 0f);
	}

	public static void teleportToTarget(
		LivingEntity entityToTeleport,
		LivingEntity target,
		int offset,
		boolean checkIfLookingAt
	) {
		// The destination is the target's eyePosition shifted by offset times only the x and z
		// parts of its lookVector; height stays the teleported entity's own m_20186_(). Example:
		// offset 3 with a lookVector of (0.6, y, 0.8) moves it by 1.8 on x and 2.4 on z.
		final Vec3 eyePosition = target.m_20299_(1f);
		final Vec3 lookVector = target.m_20252_(1);
		double offsetX = lookVector.f_82479_ * offset;
		double offsetZ = lookVector.f_82481_ * offset;
		// With threshold 1 the facing test is loose: at distance 10 the dot product need only
		// exceed 0.9. When the target is looking at the entity, the shift is mirrored to the
		// opposite side, e.g. −1.8 and −2.4 in the example above.
		if(checkIfLookingAt && EntityUtils.isLookingAt(target, entityToTeleport, 1d)) {
			offsetX *= -1;
			offsetZ *= -1;
		}
		entityToTeleport.m_6021_(
			eyePosition.f_82479_ + offsetX,
			entityToTeleport.m_20186_(),
			eyePosition.f_82481_ + offsetZ
		);
		entityToTeleport.m_9236_().m_245803_(
			entityToTeleport, 
			entityToTeleport.m_20097_(), 
			SoundEvents.f_11852_, 
			SoundSource.HOSTILE, 
			1, 
			1
		);
	}
	
	/**
	 * Looks up only index 0 of the back, belt and necklace slots, drops those that return nothing,
	 * and keeps that order in an unmodifiable list.
	 */
	public static List<SlotResult> getCuriosSlots(LivingEntity entity) {
		final List<String> registeredCuriosSlots = Lists.newArrayList(SlotTypePreset.BACK.getIdentifier(),
			SlotTypePreset.BELT.getIdentifier(), SlotTypePreset.NECKLACE.getIdentifier()
		);
		return registeredCuriosSlots.stream()
			.map(id -> getCuriosSlot(entity, id))
			.filter(Optional::isPresent)
			.map(Optional::get)
			.toList();
	}
	
	public static void removeCurios(LivingEntity entity) {
		final List<String> registeredCuriosSlots = Lists.newArrayList(SlotTypePreset.BACK.getIdentifier(),
			SlotTypePreset.BELT.getIdentifier(), SlotTypePreset.NECKLACE.getIdentifier()
		);
		// Writes ItemStack.f_41583_ into index 0 of the same three slots; other slot types and
		// other indexes are left as they are.
		registeredCuriosSlots.forEach(s -> setCuriosSlot(entity, s, ItemStack.f_41583_)); 
	}
	
	public static void setCuriosSlot(LivingEntity entity, String slotId, ItemStack stack) {
		final LazyOptional<ICuriosItemHandler> inventory = 
			CuriosApi.getCuriosInventory(entity);
		// Entities without a Curios inventory are skipped silently, so the orElseThrow below
		// cannot fire after this check.
		if(!inventory.isPresent()) return;
		inventory.orElseThrow(IllegalStateException::new).setEquippedCurio(slotId, 0, stack);
	}
	
	public static Optional<SlotResult> getCuriosSlot(LivingEntity entity, String curioSlotId) {
		final LazyOptional<ICuriosItemHandler> inventory = 
				CuriosApi.getCuriosInventory(entity);
		if(!inventory.isPresent()) return Optional.empty();
		return inventory.orElseThrow(IllegalStateException::new).findCurio(curioSlotId, 0);
	}
	
	public static Optional<ICurio> getCurio(LivingEntity entity, String curioSlotId) {
		// Stacks for which m_41619_() is true count as no curio, so CuriosApi.getCurio is only
		// asked about the remaining stacks.
		final Optional<ItemStack> itemStack = getCuriosSlot(entity, curioSlotId)
			.map(SlotResult::stack)
			.filter(stack -> !stack.m_41619_());
		if(itemStack.isEmpty()) {
			return Optional.empty();
		}
		final LazyOptional<ICurio> curio = CuriosApi.getCurio(itemStack.get());
		return curio.resolve();
	}

	public static boolean isClientSide(Entity entity) {
		return entity.m_9236_().f_46443_;
	}

	/**
	 * Empty on the client side. Otherwise the level is cast, which throws ClassCastException if it
	 * isn't a ServerLevel.
	 */
	public static Optional<ServerLevel> getServerLevel(LivingEntity entity) {
		if(isClientSide(entity)) return Optional.empty();
		return Optional.of((ServerLevel)entity.m_9236_());
	}

	public static void playSound(LivingEntity entity, SoundEvent sound) {
		playSound(entity, sound, 1f);
	}

	public static void playSound(LivingEntity entity, SoundEvent sound, float volume) {
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.PLAYERS, volume, 1f);
	}

	/**
	 * Each sound goes through playSound at volume 1, in list order; an empty list plays nothing.
	 */
	public static void playSounds(LivingEntity entity, List<SoundEvent> sounds) {
		for(final SoundEvent sound : sounds) {
			playSound(entity, sound);
		}
	}

	public static void swing(ServerPlayer serverPlayer) {
		final ClientEntityTransform.Message.Builder message = new ClientEntityTransform.Message.Builder(serverPlayer.m_19879_()).swing();
		NetworkChannel.sendToClient(serverPlayer, message.build());
	}

	public static boolean isFalling(LivingEntity entity) {
		final BlockPos onPos = entity.m_20097_();
		final Level level = entity.m_9236_();
		return level.m_8055_(onPos).m_60795_();
	}

	/**
	 * Unlike isPlayerOwnedEntity, projectiles are not covered and the owner must be a
	 * ServerPlayer. For a tamed animal the owner's capability flag decides. All other entities,
	 * including players that aren't ServerPlayer, give false.
	 */
	public static boolean isPvpEnabledEntity(LivingEntity livingEntity) {
		if(livingEntity instanceof ServerPlayer serverPlayer) {
			return Capabilities.serverPlayer(serverPlayer).isPvpEnabled();
		} else if(livingEntity instanceof TamableAnimal animal && animal.m_269323_() instanceof ServerPlayer ownerPlayer) {
			return Capabilities.serverPlayer(ownerPlayer).isPvpEnabled();
		}
		return false;
	}
}
