/*
 * A thrown projectile fired by a player that deals area damage on impact. On a block or entity hit
 * it first runs the base hit handling. It then hurts every entity within a box of radius 3 around
 * the impact block, except the owner. On the server it also tells every client in the level to
 * show a magic explosion there. Gravity is 3.5 × 10^-2 = 0.035.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Meteor extends GahThrowableProjectileBase {
    public Meteor(EntityType<? extends Meteor> type, Level level) {
        super(type, level);
    }

    public Meteor(Player player, Level level) {
        super(ProjectileEntityRegistry.METEOR.get(),
            player,
            level,
            2,
            0,
            (float) (3.5 * Math.pow(10, -2)),
            Sounds.MAGE_METEOR_HIT.get(),
            Sounds.MAGE_METEOR_HIT.get()
        );
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        // The splash is centred on the block that was hit.
        hurtSurroundingEnemies(blockHitResult.m_82425_(), null);
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        // Centred on a block position taken from the struck entity. The filter keeps the struck
        // entity out of the splash, leaving it to the base entity-hit handling.
        hurtSurroundingEnemies(entityHitResult.m_82443_().m_20097_(), entity -> !EntityUtils.is(entity, entityHitResult.m_82443_()));
    }

    private void hurtSurroundingEnemies(BlockPos blockPos, @Nullable Predicate<Entity> ignoreEntities) {
        // A one-block cube grown by 3 on every side, giving a 7×7×7 region around the impact
        // block.
        var hurtBox = new AABB(blockPos).m_82400_(3);
        // The owner is passed as the entity to exclude, so the caster is never caught in the
        // splash.
        var entitiesToHurtStream = m_9236_().m_45933_(m_19749_(), hurtBox).stream();
        if (ignoreEntities != null) entitiesToHurtStream = entitiesToHurtStream.filter(ignoreEntities);
        entitiesToHurtStream.forEach(this::hurtAffectedEntity);
        // The explosion message is only sent from the server side; the ServerLevel cast depends on
        // that check.
        if (!m_9236_().f_46443_) {
            NetworkChannel.sendToClientsInLevel((ServerLevel) m_9236_(), new ClientMagicExplosion.Message(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_()));
        }
    }
}
