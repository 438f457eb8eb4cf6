/*
 * Launches a twister projectile from the player's position that moves without vertical speed, with
 * damage, coefficients and cooldown all scaling with spell points. shoot places and aims the
 * projectile, then zeroes its vertical velocity. onShootSuccess restarts the cooldown, syncs it
 * and swings the player's arm. Because the delay depends on points, setSpellPoints refreshes the
 * cooldown after each change.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.Twister;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class TwisterSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<Twister> {

    public static final UUID ID = UUID.fromString("89c25b3c-a878-484c-8550-4bcc546a0249");

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("meteor").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("meteor").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.twister_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.twister_spell.description"));
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // Five seconds minus 0.3 seconds per point, each converted to ticks before subtracting: 10
        // points give five seconds' ticks less ten times the ticks of 0.3 seconds.
        return TimeUtils.secondsToTicks(5f) - TimeUtils.secondsToTicks(0.3f) * getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
        // Refreshes the cooldown right after the points change, since getCooldownDelay reads them.
        updateCooldown();
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }

    @Override
    public float getProjectilePowerDamage(Player player) {
        // Power damage starts at 1 and rises 0.25 per point; the other three values start at 0. At
        // 4 points: power 2, power coefficient 2, magic 2, magic coefficient 1.
        return 1f + .25f * getSpellPoints();
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return .5f* getSpellPoints();
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        return .5f* getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return .25f* getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        final Level level = player.m_9236_();
        final Twister twister = new Twister(player);
        // Spawn point is the player's position raised by 0.5 on the vertical axis.
        twister.m_6034_(player.m_20185_(), player.m_20186_() + .5d, player.m_20189_());
        twister.shootFromEntity(player, .5f, 0);
        // After shootFromEntity sets the velocity, its horizontal components are kept and the
        // vertical one is set to 0.
        final Vec3 prevDelta = twister.m_20184_();
        twister.m_20334_(prevDelta.f_82479_, 0, prevDelta.f_82481_);
        // shoot reports whether the level accepted the entity; nothing was taken from the player,
        // so a refusal needs no undo.
        return level.m_7967_(twister);
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        getCooldown().reset(player);
        syncToClient(player, ID);
        EntityUtils.swing(player);
    }

    @Override
    public @NotNull EntityType<Twister> getEntityType() {
        return ProjectileEntityRegistry.TWISTER.get();
    }

}
