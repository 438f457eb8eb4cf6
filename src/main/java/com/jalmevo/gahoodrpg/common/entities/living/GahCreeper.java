/*
 * A creeper marked as an IGahMob whose loot override only defers to the superclass. m_5825_ always
 * returns true.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class GahCreeper extends Creeper implements IGahMob {

    public GahCreeper(EntityType<? extends Creeper> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_7472_(@NotNull DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);
    }

    // Get struck by lightning
    @Override
    public void m_8038_(@NotNull ServerLevel pLevel, LightningBolt pLightning) {
        // The superclass handler is never called, so a strike only deals the bolt's damage through
        // the source built from m_269548_.
        this.m_6469_(pLevel.m_269111_().m_269548_(), pLightning.getDamage());
    }

    @Override public boolean m_5825_() {
        return true;
    }
}
