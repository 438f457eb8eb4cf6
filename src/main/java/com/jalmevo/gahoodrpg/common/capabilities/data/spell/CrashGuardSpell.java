/*
 * Places four shield entities in a ring around the player, above head height, through the
 * projectile-spell methods canShoot, shoot and onShootSuccess. canShoot needs the cooldown to be
 * ready and the block at each of the four spots to be air. shoot spawns one shield per spot and
 * removes the ones it already spawned if any spawn fails. onShootSuccess restarts the cooldown,
 * plays a sound and syncs. canShoot and shoot each work out the spots again from the player's
 * current look and position, so the spots can differ between the two calls if the player moves.
 * Spell points raise the power damage and coefficient and add to each shield's lifetime.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class CrashGuardSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<CrashGuardShield> {

    public static final UUID ID = UUID.fromString("3b63ade3-00fe-4773-b7ba-12005e2fc6fe");
    /**
     * Base lifetime of each shield in ticks; shoot adds half a tick per spell point, rounded down,
     * so 3 points add 1 tick and 4 points add 2.
     */
    private static final int TICKS_TO_LIVE = TimeUtils.secondsToTicks(5f);

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.crash_guard.name");
    }

    @Override
    public List<Component> getDescriptions() {
        // Asks for three description lines under the base key.
        return IGahSpell.loadDescriptions("spell.gahoodrpg.crash_guard.description", 3);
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
        // Keeps the level data and the cooldown data in separate sub-tags, which deserializeNBT
        // reads back under the same keys.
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
    public int getCooldownDelay() {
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
    public float getProjectilePowerDamage() {
        // At 3 points this is 2.5 + 6 = 8.5 power damage with a coefficient of 1.15; the magic
        // damage and magic coefficient stay 0 at every level.
        return 2.5f + 2f * getSpellPoints();
    }

    @Override
    public float getProjectilePowerCoefficient() {
        return 1f + 0.05f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicDamage() {
        return 0f;
    }

    @Override
    public float getProjectileMagicCoefficient() {
        return 0f;
    }

    @Override
    public boolean canShoot(ServerPlayer player) {
        // Only tests the cooldown here; the cooldown is restarted in onShootSuccess, after the
        // shields have spawned.
        if (!getCooldown().check(player)) {
            return false;
        }
        List<Vec3> crashSpots = findCrashSpots(player);
        // All four spots must be clear, so a single blocked spot cancels the whole cast.
        return crashSpots.stream().allMatch(spot -> canPlace(player, spot));
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        List<Vec3> crashSpots = findCrashSpots(player);
        ArrayList<CrashGuardShield> shields = new ArrayList<>();
        Level level = player.m_9236_();
        for(int idx = 0; idx < crashSpots.size(); idx++) {
            // The third argument steps by 90 for each shield (0, 90, 180, 270), one step per spot
            // in the order findCrashSpots lists them.
            CrashGuardShield shield = new CrashGuardShield(player, crashSpots.get(idx), 90 * idx, TICKS_TO_LIVE + (int)Math.floor(getSpellPoints() * 0.5));
            // A failed spawn makes shoot return false, so the cast counts as failed.
            if (!level.m_7967_(shield)) {
                // Remove the shields already spawned so none are left behind
                shields.forEach(Entity::m_146870_);
                return false;
            }
            // Only shields that spawned are tracked, so the cleanup above removes just those.
            shields.add(shield);
        }
        return true;
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        getCooldown().reset(player);
        EntityUtils.playSound(player, Sounds.GUARDIAN_CRASH_GUARD_SPAWN.get());
        sync(player, ID);
    }

    private List<Vec3> findCrashSpots(ServerPlayer player) {
        // Height above the player's position at which the ring sits; the horizontal radius is the
        // separate 3f used in the spot list.
        final double offset = 3f;

        Vec3 lookAngle = player.m_20154_();
        // The look vector is flattened and normalized so that looking up or down neither tilts nor
        // shrinks the ring; when the look is close to straight up or down, the flattened vector is
        // close to zero.
        Vec3 lookAngleNoY = new Vec3(lookAngle.f_82479_, 0f, lookAngle.f_82481_).m_82541_();
        // Position at partial tick 1, which is the position in the current tick.
        Vec3 playerPosition = player.m_20318_(1f);
        Vec3 position = new Vec3(playerPosition.f_82479_, playerPosition.f_82480_ + offset, playerPosition.f_82481_);
        // Horizontal perpendicular of the flattened look: a look along +X (1, 0, 0) gives (0, 0,
        // 1), so subtracting it gives the left spot and adding it gives the right spot.
        Vec3 rightVector = new Vec3(-lookAngleNoY.f_82481_, 0f, lookAngleNoY.f_82479_);

        List<Vec3> spots = new ArrayList<>();

        // In front, left, behind and right of the player, above head height
        spots.add(position.m_82549_(lookAngleNoY.m_82490_(3f)));
        spots.add(position.m_82546_(rightVector.m_82490_(3f)));
        spots.add(position.m_82546_(lookAngleNoY.m_82490_(3f)));
        spots.add(position.m_82549_(rightVector.m_82490_(3f)));

        return spots;
    }

    private boolean canPlace(ServerPlayer player, Vec3 spot) {
        // Each coordinate is floored so that negative positions map to the correct block; a plain
        // int cast would turn -0.5 into 0 instead of -1.
        Vec3i spotI = new Vec3i((int)Math.floor(spot.f_82479_), (int)Math.floor(spot.f_82480_), (int)Math.floor(spot.f_82481_));
        return player.m_9236_().m_8055_(new BlockPos(spotI)).m_60795_();
    }
}
