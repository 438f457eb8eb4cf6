/*
 * Runs a zero-gravity skull with two states, where attachTo switches to ATTACHED and SPIN, stores
 * the target's runtime id in synced data, resets the lifetime and moves the skull above the
 * target. While ATTACHED, each m_8119_ call keeps it 0.5 above the target's m_20188_ height and
 * removes it once the target is gone or fails m_6084_. Its own hit checks are turned off, and
 * onDiscard hands the target, if it still resolves, to the callback given to attachTo.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public class WarriorSkull extends GahProjectileBase<
    WarriorSkull.WarriorSkullState,
    WarriorSkull.WarriorSkullAnimationState> {

    /**
     * Runtime id of the attached entity, -1 when none; reads go through getAttachedTarget, which
     * treats any negative value as no target.
     */
    protected static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.m_135353_(
        WarriorSkull.class,
        EntityDataSerializers.f_135028_
    );

    /**
     * Kept only in memory, so it is null after a load and for skulls never attached, and onDiscard
     * then calls nothing extra.
     */
    @Nullable
    private Consumer<Entity> onDiscardFunc;

    public enum WarriorSkullState implements GahEntityState {
        SHOT,
        ATTACHED;

        @Override
        public int value() {
            // The ordinal is the stored value and valueToEntityState indexes values() with it, so
            // reordering the constants changes what saved or synced values mean.
            return ordinal();
        }
    }

    public enum WarriorSkullAnimationState implements GahAnimationState {
        IDLE(RawAnimation.begin().thenLoop("animation.warrior_skull.idle")),
        SPIN(RawAnimation.begin().thenLoop("animation.warrior_skull.spin"));

        private final RawAnimation animation;

        WarriorSkullAnimationState(RawAnimation animation) {
            this.animation = animation;
        }

        @Override
        public int value() {
            // Same ordinal scheme as the entity state, decoded by valueToAnimationState.
            return ordinal();
        }

        @Override
        public RawAnimation animation() {
            return this.animation;
        }
    }

    public WarriorSkull(EntityType<? extends GahProjectileBase<WarriorSkullState, WarriorSkullAnimationState>> entityType, Level level) {
        super(entityType, level);
    }

    public WarriorSkull(LivingEntity owner) {
        super(ProjectileEntityRegistry.WARRIOR_SKULL.get(), owner);
    }

    /**
     * Same as the owner constructor, plus an explicit lifetime.
     */
    public WarriorSkull(LivingEntity owner, int ticksToLive) {
        this(owner);
        setTicksToLive(ticksToLive);
    }

    /**
     * The ticksToLive given here replaces any lifetime set by the constructor.
     */
    public void attachTo(LivingEntity target, Consumer<Entity> onDiscard, int ticksToLive) {
        this.f_19804_.m_135381_(TARGET_ID, target.m_19879_());
        setEntityState(WarriorSkullState.ATTACHED);
        setAnimationState(WarriorSkullAnimationState.SPIN);
        setTicksToLive(ticksToLive);
        // Moves there at once, using the same 0.5 offset that tickAttached reapplies on later
        // calls.
        m_6034_(target.m_20185_(), target.m_20188_() + 0.5, target.m_20189_());
        this.onDiscardFunc = onDiscard;
    }

    @Override
    @Nullable
    protected RawAnimation getCurrentAnimation(AnimationState<GeoAnimatable> event) {
        return getAnimationState().animation();
    }

    @Override
    protected WarriorSkullAnimationState valueToAnimationState(int value) {
        // Only 0 and 1 are valid here; any other value throws ArrayIndexOutOfBoundsException.
        return WarriorSkullAnimationState.values()[value];
    }

    @Override
    protected WarriorSkullState valueToEntityState(int value) {
        return WarriorSkullState.values()[value];
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("targetId", this.f_19804_.m_135370_(TARGET_ID));
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag nbt) {
        super.m_7378_(nbt);
        // Runtime entity ids are not stable across reloads, so the stored id is not restored.
        this.f_19804_.m_135381_(TARGET_ID, -1);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TARGET_ID, -1);
    }

    @Override
    protected void checkForHit() {
        // Do not check for hit
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Where f_46443_ is set, an unresolved target only skips following, so removal happens
        // only on the other side.
        final var attachedTarget = getAttachedTarget(m_9236_());
        // When the id no longer resolves, the server passes null to tickAttached, which removes
        // the skull.
        if (getEntityState() == WarriorSkullState.ATTACHED
            && (attachedTarget.isPresent() || !m_9236_().f_46443_)) {
            tickAttached(attachedTarget.orElse(null));
        }
    }

    private void tickAttached(@Nullable Entity target) {
        // Removal covers both a target that no longer resolves and one that fails m_6084_.
        if (target == null || !target.m_6084_()) {
            m_146870_();
            return;
        }
        m_6034_(target.m_20185_(), target.m_20188_() + 0.5, target.m_20189_());
    }

    @Override
    protected float getGravity() {
        return 0;
    }

    @Override
    protected void onDiscard(DiscardReason reason) {
        super.onDiscard(reason);
        final var target = getAttachedTarget(m_9236_());
        // The callback runs only if the target still resolves when the skull is discarded; after a
        // load, where the id is -1, it is skipped.
        if (this.onDiscardFunc != null && target.isPresent()) {
            this.onDiscardFunc.accept(target.get());
        }
    }

    private Optional<Entity> getAttachedTarget(Level level) {
        final int targetId = this.f_19804_.m_135370_(TARGET_ID);
        // Negative ids, including the -1 default, return empty before any level lookup.
        if (targetId < 0) {
            return Optional.empty();
        }
        return Optional.ofNullable(level.m_6815_(targetId));
    }
}
