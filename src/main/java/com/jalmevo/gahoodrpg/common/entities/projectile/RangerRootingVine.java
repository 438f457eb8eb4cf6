/*
 * A gravity-free thrown vine fired by a player that roots any living entity it strikes for a
 * caller-chosen number of ticks and plays a hit sound there. A tamable animal whose owner lookup
 * is non-null is skipped. Its lifetime is capped at five seconds. Base entity-hit handling always
 * runs afterwards.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class RangerRootingVine extends GahThrowableProjectileBase {
    /**
     * Five seconds in ticks, passed to the base as the lifetime.
     */
    private static final int MAX_TICKS_SHOOTING = TimeUtils.secondsToTicks(5);

    private final int rootTicks;

    public RangerRootingVine(EntityType<? extends RangerRootingVine> type, Level level) {
        super(type, level);
        // Instances built from the entity type alone root for 0 ticks.
        this.rootTicks = 0;
    }

    public RangerRootingVine(Player player, int rootTicks) {
        super(ProjectileEntityRegistry.RANGER_ROOTING_VINE.get(),
            player,
            player.m_9236_(),
            2,
            0,
            0,
            SoundEvents.f_144056_,
            SoundEvents.f_144056_,
            MAX_TICKS_SHOOTING
        );
        this.rootTicks = rootTicks;
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult entityHitResult) {
        var entity = entityHitResult.m_82443_();
        if (entity instanceof LivingEntity e) {
            // Untamed tamable animals and every other living entity are rooted; only tamable
            // animals with a non-null owner are spared.
            if (!(entity instanceof TamableAnimal animal) || animal.m_269323_() == null) {
                e.m_7292_(new MobEffectInstance(MobEffects.ROOTED.get(), rootTicks));
                // A null player argument means no player is left out of hearing the sound.
                e.m_9236_().m_6263_(null, e.m_20185_(), e.m_20186_(), e.m_20189_(), Sounds.RANGER_ROOTING_VINE_HIT.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }
        // Called whether or not the root was applied, and after it.
        super.m_5790_(entityHitResult);
    }
}
