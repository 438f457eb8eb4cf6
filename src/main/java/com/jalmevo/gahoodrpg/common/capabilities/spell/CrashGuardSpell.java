/*
 * Summons four shields in a ring around the caster: one ahead, one to each side and one behind,
 * each three blocks out and three blocks above the player's position. canShoot passes only when
 * the cooldown allows it and every one of the four spots passes canPlace. shoot recomputes the
 * spots, spawns one shield per spot with a quarter-turn step between them, and undoes the ring if
 * any spawn is rejected. Spell points raise the shields' power damage and coefficient and lengthen
 * their life. Leveling and cooldown state are saved under separate nested tags.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.CrashGuardShield;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class CrashGuardSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<CrashGuardShield> {

    public static final UUID ID = UUID.fromString("3b63ade3-00fe-4773-b7ba-12005e2fc6fe");
    /**
     * Base lifetime of each shield; shoot adds half a tick per spell point on top, rounded down.
     */
    private static final int TICKS_TO_LIVE = TimeUtils.secondsToTicks(5f);

    private final Cooldown cooldown;
    private int spellPoints;

    public CrashGuardSpell() {
        this.cooldown = new Cooldown();
        this.spellPoints = 0;
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.crash_guard.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return loadDescriptions("spell.gahoodrpg.crash_guard.description", 3);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("crash_guard").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("crash_guard").overlay();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Each interface's default output is nested under its own key so the two cannot overwrite
        // each other's entries; deserializeNBT must read back the same two keys.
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
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // A fixed 12-second delay in ticks; unlike the damage values it does not change with spell
        // points.
        return TimeUtils.secondsToTicks(12f);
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
    public @NotNull EntityType<CrashGuardShield> getEntityType() {
        return ProjectileEntityRegistry.CRASH_GUARD_SHIELD.get();
    }

    @Override
    public float getProjectilePowerDamage(Player player) {
        // Grows by 2 per spell point, so 0 points give 2.5 and 3 points give 8.5, with a
        // coefficient of 1.75 at 3 points. Only power is used; both magic values are zero.
        return 2.5f + 2 * getSpellPoints();
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return 1f + 0.25f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        return 0f;
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 0f;
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        if (!getCooldown().check(player)) return false;
        // Every spot must be placeable, so a single obstructed spot refuses the whole cast.
        var crashSpots = findCrashSpots(player);
        return crashSpots.stream().allMatch(v -> canPlace(player, v));
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        var crashSpots = findCrashSpots(player);
        var shields = new ArrayList<CrashGuardShield>();
        var level = player.m_9236_();
        for(int idx = 0; idx < crashSpots.size(); ++idx) {
            // The index sets the rotation to 0, 90, 180 and 270 for the front, first side, back
            // and other side. Lifetime example: 5 spell points add floor(2.5) = 2 ticks.
            var shield = new CrashGuardShield(player, crashSpots.get(idx), 90 * idx, TICKS_TO_LIVE + (int)Math.floor(getSpellPoints() * 0.5));
            // If the level rejects this shield, each shield already spawned in this loop is passed
            // to m_146870_ before false is returned.
            if(!level.m_7967_(shield)) {
                shields.forEach(Entity::m_146870_);
                return false;
            }
            shields.add(shield);
        }
        return true;
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        getCooldown().reset(player);
        EntityUtils.playSound(player, Sounds.GUARDIAN_CRASH_GUARD_SPAWN.get());
        syncToClient(player, ID);
    }

    private List<Vec3> findCrashSpots(ServerPlayer player) {
        final double offset = 3d;
        var lookAngle = player.m_20154_();
        // The vertical part of the look direction is dropped before normalizing, so the heading
        // lies on the ground plane even when the player looks up or down.
        Vec3 lookAngleNoY = new Vec3(lookAngle.f_82479_, 0, lookAngle.f_82481_).m_82541_();
        var playerPosition = player.m_20318_(1f);
        var position = new Vec3(playerPosition.f_82479_, playerPosition.f_82480_ + offset, playerPosition.f_82481_);
        // Rotating (x, z) to (-z, x) gives a horizontal vector perpendicular to the heading.
        // Looking along +x gives heading (1, 0, 0) and this (0, 0, 1), so the spots become (px+3,
        // py+3, pz), (px, py+3, pz-3), (px-3, py+3, pz) and (px, py+3, pz+3).
        var rightVector = new Vec3(-lookAngleNoY.f_82481_, 0, lookAngleNoY.f_82479_);
        var spots = new ArrayList<Vec3>();
        // The order front, minus side, back, plus side is what shoot pairs with its 90-degree
        // rotation steps.
        spots.add(position.m_82549_(lookAngleNoY.m_82490_(offset)));
        spots.add(position.m_82546_(rightVector.m_82490_(offset)));
        spots.add(position.m_82546_(lookAngleNoY.m_82490_(offset)));
        spots.add(position.m_82549_(rightVector.m_82490_(offset)));
        return spots;
    }

    private boolean canPlace(ServerPlayer player, Vec3 spot) {
        // Flooring rather than truncating maps negative coordinates to the block that contains
        // them, e.g. -0.5 becomes -1, not 0.
        var spotI = new Vec3i((int)Math.floor(spot.f_82479_), (int)Math.floor(spot.f_82480_), (int)Math.floor(spot.f_82481_));
        return !player.m_9236_().m_8055_(new BlockPos(spotI)).m_280296_();
    }

}
