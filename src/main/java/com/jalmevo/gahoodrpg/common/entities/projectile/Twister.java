/*
 * Runs a zero-gravity projectile that hurts each living entity around it at most once, keeping the
 * UUIDs already hit in a set that is saved and restored through NBT. checkForHit works only on a
 * ServerLevel with a ServerPlayer owner: it searches the bounding box widened by 8 horizontally
 * and 1.5 vertically, hurts each new entity and pushes it horizontally, harder the farther away it
 * is. m_20101_ ends the projectile when the block at its slightly raised position passes
 * m_280296_. animate replaces the base behaviour with randomly placed particle emitters.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.blocks.BlockParticleEmitter;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.NbtUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class Twister extends GahProjectileBase<GahEntityState, GahAnimationState> {

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.twister.idle");

    /**
     * UUIDs already hurt; it is saved under "hits" so a reloaded twister does not hurt the same
     * entities again.
     */
    private final Set<UUID> hitEntities;

    public Twister(EntityType<? extends Twister> entityType, Level level) {
        super(entityType, level);
        hitEntities = new HashSet<>();
    }

    /**
     * Lifetime is four seconds via TimeUtils; the level constructor sets none.
     */
    public Twister(LivingEntity owner) {
        super(ProjectileEntityRegistry.TWISTER.get(), owner);
        setTicksToLive(TimeUtils.secondsToTicks(4));
        hitEntities = new HashSet<>();
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        NbtUtils.writeList(nbt, "hits", hitEntities.stream().toList(), CompoundTag::m_128362_);
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        // Cleared before addAll so the set holds exactly the saved list rather than a merge with
        // older contents.
        hitEntities.clear();
        hitEntities.addAll(NbtUtils.readList(nbt, "hits", CompoundTag::m_128342_));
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
    protected void animate() {
        // Do not animate the base class
        if (f_19796_.m_188503_(5) == 0) {
            Vec3 location = new Vec3(1, f_19796_.m_188501_() * 2, 0);
            location = f_19796_.m_188499_() ? m_20182_().m_82549_(location) : m_20182_().m_82546_(location);
            new BlockParticleEmitter(ParticleTypes.f_123796_, m_9236_(), WorldUtils.toBlockPos(location)).addParticles(f_19796_);
        }
        if (f_19796_.m_188503_(5) == 0) {
            Vec3 location = new Vec3(0, f_19796_.m_188501_() * 2.5f, 1);
            location = f_19796_.m_188499_() ? m_20182_().m_82549_(location) : m_20182_().m_82546_(location);
            new BlockParticleEmitter(ParticleTypes.f_123796_, m_9236_(), WorldUtils.toBlockPos(location)).addParticles(f_19796_);
        }
    }

    @Override
    protected float getGravity() {
        return 0;
    }

    @Override
    protected void m_20101_() {
        final Level level = m_9236_();
        // The probe point is raised by 0.25, so a y of 63.9 becomes 64.15 and tests block 64
        // instead of 63.
        final Vec3 position = m_20318_(1).m_82520_(0, 0.25, 0);
        final BlockPos center = WorldUtils.toBlockPos(position);
        if (level.m_8055_(center).m_280296_()) {
            // The discard reason is reported before m_146870_ is called.
            onDiscard(DiscardReason.BLOCK_HIT);
            m_146870_();
        }
    }

    @Override
    protected void checkForHit() {
        // Nothing is hit unless the owner is a ServerPlayer; with any other owner the twister
        // never hurts anything.
        if (m_9236_() instanceof ServerLevel level && m_19749_() instanceof ServerPlayer player) {
            // The hit area is far larger than the entity: the bounding box widened by 8 on x and z
            // and by 1.5 on y.
            final AABB hitbox = m_20191_().m_82377_(8, 1.5, 8);
            final List<LivingEntity> hits = level.m_45976_(LivingEntity.class, hitbox)
                    .stream()
                    .filter(e -> !hitEntities.contains(e.m_20148_()))
                    .toList();
            for (LivingEntity entity : hits) {
                if (hitEntities.contains(entity.m_20148_())) {
                    continue;
                }
                // The UUID is recorded before hurting, so each entity is hurt at most once over
                // the twister's life.
                hitEntities.add(entity.m_20148_());
                hurtHitEntity(player, entity);
                double distanceTo = EntityUtils.getDistanceToEntity(entity, this);
                // Flattened to the horizontal plane, normalized, then scaled by distance over 8:
                // an entity 4 away gets strength 0.5 and one 8 away gets 1.
                Vec3 knockback = EntityUtils.getAngleTo(entity, this)
                        .m_82542_(1, 0, 1)
                        .m_82541_()
                        .m_82490_(distanceTo / 8);
                // The push, with a fixed 0.1 upward part, is skipped when the squared length from
                // m_82556_ is 0, such as at zero distance.
                if (knockback.m_82556_() > 0) {
                    entity.m_5997_(knockback.f_82479_, 0.1, knockback.f_82481_);
                }
            }
        }
    }
}
