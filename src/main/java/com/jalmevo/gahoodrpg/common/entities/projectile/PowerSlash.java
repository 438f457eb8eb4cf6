/*
 * A gravity-free slash projectile whose hitbox grows with a synced size and which lives 3.5
 * seconds. It has no state or GeckoLib animation. Each hit check requires a server-player owner
 * and hurts every living entity inside the box except that player. animate emits particles on
 * about half its calls, at random points along the owner's look direction. A stored size below 0.5
 * reads as 0.5.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.blocks.BlockParticleEmitter;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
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

public class PowerSlash extends GahProjectileBase<GahEntityState, GahAnimationState> {
    /**
     * Three seconds expressed in ticks.
     */
    public final static int MAX_CHARGE_TIME = TimeUtils.secondsToTicks(3);

    /**
     * Synced float size, defined as 0.5 in m_8097_, which drives both the hitbox and the particle
     * spread.
     */
    protected final static EntityDataAccessor<Float> SIZE = SynchedEntityData.m_135353_(
        PowerSlash.class,
        EntityDataSerializers.f_135029_
    );

    public PowerSlash(EntityType<? extends GahProjectileBase<GahEntityState, GahAnimationState>> entityType, Level level) {
        super(entityType, level);
    }

    public PowerSlash(LivingEntity owner) {
        super(ProjectileEntityRegistry.POWER_SLASH.get(), owner);
    }

    public float getSize() {
        // Reads are floored at 0.5, so a stored 0.2 behaves as 0.5.
        return Math.max(0.5f, f_19804_.m_135370_(SIZE));
    }

    public void setSize(float size) {
        f_19804_.m_135381_(SIZE, size);
    }

    @Override
    protected @NotNull AABB m_142242_() {
        AABB box = super.m_142242_();
        // The box is first lowered by one block.
        box = box.m_82386_(0, -1, 0);
        // Size is doubled before it is compared. For example, 0.5 becomes 1.0.
        float size = getSize() * 2.0f;
        if (size < 1.0f) {
            box = box.m_82406_(Math.max(0.1f, 1.0f - size - 0.25f));
        } else {
            // Grows the box by size/4 on x, size/3 on y and 0.1 on z on each side. For example, a
            // size of 3.0 adds 0.75, 1.0 and 0.1.
            box = box.m_82377_(size / 4.0f, size / 3.0f, 0.1f);
        }
        return box;
    }

    @Override
    protected @Nullable RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        // No GeckoLib animation is played.
        return null;
    }

    @Override
    protected GahAnimationState valueToAnimationState(int value) {
        // Every value maps to EMPTY, so no stored value can fail the lookup.
        return GahAnimationState.EMPTY;
    }

    @Override
    protected GahEntityState valueToEntityState(int value) {
        return GahEntityState.EMPTY;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(SIZE, 0.5f);
        // Set after the base defines its data, so this 3.5-second lifetime is the starting value.
        f_19804_.m_135381_(TICKS_TO_LIVE, TimeUtils.secondsToTicks(3.5f));
    }

    @Override
    protected void checkForHit() {
        // Only a server-player owner processes hits; any other owner makes the check a no-op.
        if (!(m_19749_() instanceof ServerPlayer player)) return;
        AABB box = m_142242_();
        // The owner is excluded, and hurtHitEntity runs for each living entity in the box every
        // time the check runs.
        player.m_9236_()
            .m_6249_(player, box, entity -> entity instanceof LivingEntity)
            .forEach(entity -> hurtHitEntity(player, (LivingEntity) entity));
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        super.m_5790_(result);
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult result) {
        super.m_8060_(result);
    }

    @Override
    protected float getGravity() {
        return 0.0f;
    }

    @Override
    protected void animate() {
        var level = m_9236_();
        // A random boolean skips about half the calls, halving the particle rate.
        if (f_19796_.m_188499_()) return;
        if (m_19749_() instanceof Player player) {
            // A random distance from 0 up to twice the size; for example, size 1.0 gives 0 to
            // under 2.
            float randomScale = getSize() * 2.0f * f_19796_.m_188501_();
            // Offsets follow the owner's look vector, not the projectile's motion.
            var pos = WorldUtils.toBlockPos(m_20182_().m_82549_(player.m_20154_().m_82490_(randomScale)));
            new BlockParticleEmitter(ParticleTypes.f_123766_, level, pos)
                .addParticles(f_19796_, true);
        }
    }
}
