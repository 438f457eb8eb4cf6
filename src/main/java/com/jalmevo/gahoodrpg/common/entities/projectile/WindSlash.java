/*
 * Creates a very short-lived thrown projectile from a player, passing a 0.2-second lifetime in
 * ticks, the same sound for both sound arguments and fixed base values of 2, 0 and 0.0.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WindSlash extends GahThrowableProjectileBase {

    /**
     * Computed once for every slash from 0.2 seconds via TimeUtils.
     */
    private static final int TICKS_TO_LIVE = TimeUtils.secondsToTicks(0.2f);

    public WindSlash(EntityType<? extends WindSlash> type, Level level) {
        super(type, level);
    }

    public WindSlash(Player player, Level level) {
        super(
            ProjectileEntityRegistry.WIND_SLASH.get(),
            player,
            level,
            2,
            0,
            0.0f,
            SoundEvents.f_144056_,
            SoundEvents.f_144056_,
            TICKS_TO_LIVE
        );
    }

    @Override
    protected void updateRotationOnHitEntity() {
        // Do Nothing
    }

    @Override
    protected void onDiscard(DiscardReason reason) {
        // Discards caused by hitting an entity skip the base onDiscard; every other reason still
        // runs it.
        if (reason != DiscardReason.ENTITY_HIT) {
            super.onDiscard(reason);
        }
    }
}
