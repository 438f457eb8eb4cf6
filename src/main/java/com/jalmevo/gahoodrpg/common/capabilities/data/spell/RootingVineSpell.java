/*
 * Defines a levelled projectile spell that fires a rooting vine from the player, gated by a
 * cooldown. Spell points feed every scaling formula: they shorten the cooldown, raise the vine's
 * magic damage and coefficient, and lengthen the lifetime value given to the vine. A cast goes
 * through canShoot (cooldown check), then shoot (spawn), then onShootSuccess, which restarts the
 * cooldown and syncs it under ID. Spell points and cooldown are saved as two nested tags.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.RangerRootingVine;
import com.jalmevo.gahoodrpg.common.entities.projectile.RootingVine;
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

import org.jetbrains.annotations.NotNull;

public class RootingVineSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<RootingVine> {

    /**
     * Fixed identifier used when syncing this spell's state to the client.
     */
    public static final UUID ID = UUID.fromString("231678c0-72a4-437f-8f1c-924cd1956282");

    private final Cooldown cooldown = new Cooldown();
    /**
     * Set through setSpellPoints and restored from the "level" tag; starts at 0 for a fresh spell.
     */
    private int spellPoints = 0;

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("rooting_vine").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("rooting_vine").overlay();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.rooting_vine_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.rooting_vine_spell.description")
        );
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // 12 s minus 0.15 s per point, each term converted to ticks separately, so any rounding of
        // the 0.15 s step is multiplied by the points; at 10 points this is 12 s minus 10 steps of
        // 0.15 s, about 10.5 s.
        return TimeUtils.secondsToTicks(12.0F) - TimeUtils.secondsToTicks(0.15F) * getSpellPoints();
    }

    @Override
    public int getSpellPoints() {
        return this.spellPoints;
    }
    
    @Override
    public void setSpellPoints(final int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public float getProjectilePowerDamage() {
        // The vine carries no power damage, so its hit is magic only.
        return 0.0f;
    }

    @Override
    public float getProjectilePowerCoefficient() {
        return 0.0f;
    }

    @Override
    public float getProjectileMagicDamage() {
        // At 4 points this gives 1.0 + 2.0 = 3.0.
        return 1.0f + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient() {
        // At 4 points this gives 1.0 + 1.3 = 2.3.
        return 1.0f + 0.325f * getSpellPoints();
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // Only the cooldown is checked; there is no item or resource requirement.
        return getCooldown().check(player);
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        // The second argument is 3 s plus 0.25 s per point, so 4 points give 4 s worth of ticks.
        RangerRootingVine rootingVine = new RangerRootingVine(
            player,
            TimeUtils.secondsToTicks(3.0f) + TimeUtils.secondsToTicks(0.25f) * getSpellPoints()
        );
        rootingVine.shootFromEntity(player, 1.0f, 0.0f);
        // Whether the level accepted the new entity becomes the result of the cast.
        return player.m_9236_().m_7967_(rootingVine);
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        EntityUtils.playSound(player, Sounds.RANGER_ROOTING_VINE_SHOOT.get());
        // The cooldown restarts only after a successful spawn, so a rejected vine costs nothing.
        getCooldown().reset(player);
        // Syncs after the reset so the client sees the new cooldown.
        sync(player, ID);
        EntityUtils.swing(player);
    }

    @Override
    public @NotNull EntityType<RootingVine> getEntityType() {
        return ProjectileEntityRegistry.ROOTING_VINE.get();
    }

    @Override
    public CompoundTag serializeNBT() {
        // Each interface default gets its own key so the leveling and cooldown tags cannot
        // overwrite each other.
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Reads the same two keys that serializeNBT writes; the order does not matter because they
        // are separate tags.
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }
    
}
