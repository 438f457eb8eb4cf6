/*
 * Implements a targeted lightning bolt spell that levels with spell points, waits on a cooldown
 * and fires a GahLightningBolt projectile. Activation runs the inherited projectile flow: if the
 * cooldown allows, shoot aims at the first hit WorldUtils.findFirstHit reports within distance 15
 * and spawns the bolt. Only a successful spawn resets the cooldown, syncs to the client and swings
 * the arm. Damage comes from magic terms that grow with spell points.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.NotNull;

public class LightningBoltSpell
    implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<GahLightningBolt> {

    public static final UUID ID = UUID.fromString("6384ce6f-d529-424a-b486-443947b524cd");
    
    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("lightning_bolt").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("lightning_bolt").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.lightning_bolt_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.lightning_bolt_spell.description")
        );
    }

    @Override
    public Cooldown getCooldown() { return this.cooldown; }

    @Override
    public int getCooldownDelay() {
        // Starts from 8 seconds of ticks and drops by 0.2 seconds' worth per point, so 5 points
        // give 8 seconds minus one second's worth.
        return TimeUtils.secondsToTicks(8f) -
            TimeUtils.secondsToTicks(.2f) * this.getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return this.spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
        // Reapplies the delay immediately, so a level change alters the cooldown at once. The
        // cooldown field is initialized before any call can reach this line.
        this.updateCooldown();
    }

    @Override
    public float getProjectilePowerDamage() {
        return 0;
    }

    @Override
    public float getProjectilePowerCoefficient() {
        return 0;
    }

    @Override
    public float getProjectileMagicDamage() {
        // With 4 points, this gives 2 + 2 = 4 base magic damage, and the coefficient below gives 1
        // + 1 = 2.
        return 2f + 0.5f * this.getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient() {
        return 1f + 0.25f * this.getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        return this.getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        // An entity hit takes precedence, and a block position is used only when no entity was
        // hit.
        final SpellTargetSetter<GahLightningBolt> targetSetter = (entity, hit) -> {
            if (hit.left().isPresent()) {
                entity.setTarget(hit.left().get());
            } else if (hit.right().isPresent()) {
                entity.setTargetBlock(hit.right().get());
            }
        };
        // Returns false when there is no hit or the spawn is rejected. The cooldown is then left
        // untouched, because onShootFailure is the default no-op.
        return this.shootTargetedProjectile(
            () -> new GahLightningBolt(player, player.m_9236_()),
            targetSetter,
            player,
            15d
        ).isPresent();
    }

    @Override
    public @NotNull EntityType<GahLightningBolt> getEntityType() {
        return ProjectileEntityRegistry.GAH_LIGHTNING_BOLT.get();
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        // Because the reset happens only here, a missed cast can be retried at once.
        this.getCooldown().reset(player);
        this.sync(player, ID);
        EntityUtils.swing(player);
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        // Uses the same nested level and cooldown layout as FrostBeamSpell, without the blast ids.
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Loading points first triggers updateCooldown through setSpellPoints, and the cooldown
        // default then reapplies the delay after its own data loads.
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }
}
