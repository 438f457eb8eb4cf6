/*
 * Launches a single fireball that deals magic damage; the cooldown, damage and coefficient all
 * depend on spell points. canShoot consults only the cooldown. shoot builds the projectile, aims
 * it from the player and reports whether the level accepted it. onShootSuccess then plays the
 * launch sounds, swings the arm, restarts the cooldown and syncs the spell. Leveling and cooldown
 * state are saved under separate nested tags.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.Fireball;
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class FireballSpell implements ILevelingGahSpell, IProjectileGahSpell<Fireball>, ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("41e7a3cc-49af-4ef9-b73b-f7ad9530324b");

    private final Cooldown cooldown;
    private int spellPoints;

    public FireballSpell() {
        this.cooldown = new Cooldown();
        this.spellPoints = 0;
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // Starts at 2.5 seconds' worth of ticks, and each spell point subtracts the tick count for
        // 0.075 seconds. Both parts are converted separately before subtracting, so the per-point
        // step is whatever that conversion yields for 0.075 seconds.
        return TimeUtils.secondsToTicks(2.5f) - TimeUtils.secondsToTicks(0.075f) * getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public float getProjectilePowerDamage(Player player) {
        return 0f;
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return 0f;
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        // Only magic damage is used: 4 spell points give a base of 1 + 2 = 3.0 and a coefficient
        // of 1 + 0.4 = 1.4, while both power values are zero.
        return 1 + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 1f + 0.1f * getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        var level = player.m_9236_();
        var fireball = new Fireball(player);
        // The projectile is aimed from the player before it is added to the level.
        fireball.shootFromEntity(player, 2.5f, 1f);
        // The level's answer becomes the result, so a rejected fireball reports failure.
        return level.m_7967_(fireball);
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        var launchSounds = Lists.newArrayList(Sounds.MAGE_FIREBALL_SHOOT.get(), SoundEvents.f_11936_);
        EntityUtils.playSounds(player, launchSounds);
        EntityUtils.swing(player);
        // The cooldown is restarted here rather than in shoot, so nothing in shoot itself consumes
        // it.
        getCooldown().reset(player);
        this.syncToClient(player, ID);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("fireball").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("fireball").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.fireball_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.fireball_spell.description"));
    }

    @Override
    public @NotNull EntityType<Fireball> getEntityType() {
        return ProjectileEntityRegistry.FIREBALL.get();
    }

    @Override
    public CompoundTag serializeNBT() {
        var nbt = new CompoundTag();
        // Nested keys keep the two interface defaults from writing over each other; deserializeNBT
        // reads back the same two keys.
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }

}
