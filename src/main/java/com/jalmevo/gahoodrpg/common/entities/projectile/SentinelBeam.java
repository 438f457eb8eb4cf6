/*
 * Runs a beam whose vertical scale grows by a synced rate on every m_8119_ call, with a hit area
 * that stretches as it grows. The rate and an optional player UUID are synced entity data with
 * defaults set in m_8097_, while scaleY is a plain field; all three are written to and read from
 * the NBT tag. With a resolved player and a LivingEntity owner, m_142242_ stretches the box along
 * the owner-to-player direction; otherwise it uses a 2-wide box scaled by scaleY. checkForHit
 * passes every targetable ServerPlayer inside that box to m_5790_, block hits are ignored and
 * gravity is zero.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class SentinelBeam extends GahProjectileBase<GahEntityState, GahAnimationState> {

    /**
     * Amount added to scaleY on each m_8119_ call, synced so every side grows at the same rate;
     * with the 0.2 default from m_8097_, scaleY goes from 1 to about 3 after ten calls.
     */
    private static final EntityDataAccessor<Float> SCALE_RATE = SynchedEntityData.m_135353_(SentinelBeam.class, EntityDataSerializers.f_135029_);
    /**
     * UUID of the aimed-at player, empty until setTarget; getPlayerTarget looks it up through the
     * level's m_46003_ on every call instead of caching a Player.
     */
    private static final EntityDataAccessor<Optional<UUID>> PLAYER_TARGET = SynchedEntityData.m_135353_(SentinelBeam.class, EntityDataSerializers.f_135041_);

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.sentinel_beam.idle");

    /**
     * Current length factor, set to 1 by both constructors; it is not synced, so each side adds
     * the synced rate itself, and it is saved to NBT so a reload keeps the reached length.
     */
    private float scaleY;

    public SentinelBeam(EntityType<? extends SentinelBeam> entityType, Level level) {
        super(entityType, level);
        scaleY = 1;
        disableVanillaRotation();
    }

    /**
     * Unlike the level constructor, this one also sets a lifetime of five seconds, converted to
     * ticks by TimeUtils.
     */
    public SentinelBeam(LivingEntity owner) {
        super(ProjectileEntityRegistry.SENTINEL_BEAM.get(), owner);
        scaleY = 1;
        disableVanillaRotation();
        setTicksToLive(TimeUtils.secondsToTicks(5));
    }

    /**
     * Only the player's UUID from m_20148_ goes into synced data, so the aim survives saving and
     * reaches other sides without holding the Player object.
     */
    public void setTarget(Player target) {
        this.f_19804_.m_135381_(PLAYER_TARGET, Optional.of(target.m_20148_()));
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128350_("scaleY", scaleY);
        nbt.m_128350_("scaleRate", this.f_19804_.m_135370_(SCALE_RATE));
        // The target is written only when present, so a beam without a target has no playerTarget
        // key.
        this.f_19804_.m_135370_(PLAYER_TARGET).ifPresent(t -> nbt.m_128362_("playerTarget", t));
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        scaleY = nbt.m_128457_("scaleY");
        this.f_19804_.m_135381_(SCALE_RATE, nbt.m_128457_("scaleRate"));
        // NbtUtils.getIfPresent yields the Optional for PLAYER_TARGET, matching the conditional
        // write in m_7380_.
        this.f_19804_.m_135381_(PLAYER_TARGET, NbtUtils.getIfPresent(nbt, "playerTarget", CompoundTag::m_128342_));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SCALE_RATE, 0.2f);
        this.f_19804_.m_135372_(PLAYER_TARGET, Optional.empty());
    }

    public float getScale() {
        return scaleY;
    }

    public void setScaleRate(float rate) {
        this.f_19804_.m_135381_(SCALE_RATE, rate);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Growth is linear: at the default 0.2 rate scaleY runs 1, 1.2, 1.4 and reaches 2 after
        // five calls.
        scaleY += this.f_19804_.m_135370_(SCALE_RATE);
        // Growth above happens on every side, but particles are only spawned where f_46443_ is
        // set.
        if (m_9236_().f_46443_) {
            tickParticles();
        }
    }

    public Optional<Player> getPlayerTarget() {
        // If m_46003_ finds no player and returns null, Optional.map turns that into an empty
        // result.
        return this.f_19804_.m_135370_(PLAYER_TARGET).map(m_9236_()::m_46003_);
    }

    @Override
    @NotNull
    protected AABB m_142242_() {
        var playerTarget = getPlayerTarget();
        // The box runs from the beam's block position to the block at its position plus the
        // owner-to-player direction times scaleY, then grows by 1 on x and z and 2 on y; a
        // direction of (1,0,0) at scaleY 3 reaches the block 3 further along x.
        if (!playerTarget.isEmpty() && this.m_19749_() instanceof LivingEntity owner) {
            var direction = EntityUtils.getAngleTo(owner, playerTarget.get())
                    .m_82490_(scaleY);
            return new AABB(
                this.m_20183_(),
                WorldUtils.toBlockPos(m_20182_().m_82549_(direction))
            ).m_82377_(1, 2, 1);
        }
        // Without a player target or a LivingEntity owner, the box is 2 wide and scaleY tall at
        // the current position, so the hit area still grows with the beam.
        return EntityDimensions.m_20395_(2, scaleY).m_20393_(this.m_20182_());
    }

    @Override
    protected void checkForHit() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // No earlier hits are recorded, so a player who stays inside the box is hit again on every
        // check.
        List<ServerPlayer> playersHit = EntityUtils.getTargetablePlayers(serverLevel, m_20191_());
        playersHit.stream()
                .map(EntityHitResult::new)
                .forEach(this::m_5790_);
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult result) {
        // Do not discard on hit
    }

    @Override
    @Nullable
    protected RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        return IDLE_ANIMATION;
    }

    @Override
    protected GahAnimationState valueToAnimationState(int value) {
        return GahAnimationState.EMPTY;
    }

    @Override
    protected GahEntityState valueToEntityState(int value) {
        return GahEntityState.EMPTY;
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        final var hitEntity = result.m_82443_();
        final var owner = m_19749_();
        // Damage needs both the owner and the hit entity to be LivingEntity, but the hit sound
        // still plays whenever getHitEntitySoundEffect is not null.
        if (owner instanceof LivingEntity livingOwner && hitEntity instanceof LivingEntity target) {
            hurtHitEntity(livingOwner, target);
        }
        Optional.ofNullable(getHitEntitySoundEffect())
                .ifPresent(this::m_216990_);
    }

    @Override
    protected float getGravity() {
        return 0;
    }

    private void tickParticles() {
        if (f_19797_ % 5 != 0) {
            return;
        }
        // Every 5 ticks, spawn a burst of particles offset by the beam's motion and scale
        final Level level = m_9236_();
        // Ten particles per burst, each placed back along the velocity: 1.5 times it on x and z
        // but scaleY times it on y, so with a y velocity of 0.2 at scaleY 3 a particle sits 0.6
        // below m_20187_.
        for (int times = 0; times < 10; ++times) {
            level.m_7106_(
                ParticleTypes.f_175827_,
                m_20208_(0.5) - m_20184_().f_82479_ * 1.5,
                this.m_20187_() - m_20184_().f_82480_ * scaleY,
                m_20262_(0.5) - m_20184_().f_82481_ * 1.5,
                0.05,
                0.05,
                0.05
            );
        }
    }
}
