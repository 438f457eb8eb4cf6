/*
 * Runs a short dash spell that spawns three sword projectiles around the caster and pushes the
 * caster forward for a fixed number of ticks. shoot places the swords and arms the dash, and
 * onShootSuccess spends the cooldown and syncs the state. onTick then drives the client's velocity
 * and ends the dash on both sides through onStopDash. hitEntities, filled by onHit and read by
 * canHurt, lets each target take damage once per dash across all three swords. swordEntities holds
 * the swords' UUIDs so the server can remove them when the dash ends or a spawn fails.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSword;
import com.jalmevo.gahoodrpg.common.items.weapons.GahSwordItem;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class BladeDanceSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<WarriorSword> {

    public static final UUID ID = UUID.fromString("f8fb4bc4-3d09-42b9-9772-db82157a21fb");
    /**
     * Horizontal speed multiplier for the caster during the dash; swords fly at 1.5 times this,
     * 1.68.
     */
    private static final double DASH_SPEED = 1.12;
    /**
     * onTick stops the dash once dashTicks exceeds this, so the caster is pushed for this many
     * ticks plus one.
     */
    private static final int DASH_TICK_DURATION = TimeUtils.secondsToTicks(0.2f);
    /**
     * Offset of each sword from the spawn point, also passed into the description text.
     */
    private static final int RADIUS = 2;

    private final Cooldown cooldown;
    private int spellPoints;

    private boolean dashing;
    private int dashTicks;
    private Vec3 dashDirection;
    /**
     * UUIDs of targets already hurt in the current dash; cleared only when the dash stops.
     */
    private final Set<UUID> hitEntities;
    /**
     * UUIDs of the swords spawned for the current dash, used to look them up and remove them from
     * the server level.
     */
    private final Set<UUID> swordEntities;

    public BladeDanceSpell() {
        cooldown = new Cooldown();
        spellPoints = 0;
        dashing = false;
        dashTicks = 0;
        dashDirection = Vec3.f_82478_;
        hitEntities = new HashSet<>();
        swordEntities = new HashSet<>();
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // Eight seconds less 0.15 second per point: at 10 points, secondsToTicks(8f) minus 10 ×
        // secondsToTicks(0.15f), about six and a half seconds.
        return TimeUtils.secondsToTicks(8f) - TimeUtils.secondsToTicks(0.15f) * getSpellPoints();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.blade_dance.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return loadDescriptions("spell.gahoodrpg.blade_dance.description", RADIUS);
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("blade_dance").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("blade_dance").overlay();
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
    public CompoundTag serializeNBT() {
        final var nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        // The dash fields are stored under "charge" keys, which deserializeNBT reads back under
        // the same names.
        nbt.m_128405_("chargeTicks", dashTicks);
        nbt.m_128379_("charging", dashing);
        nbt.m_128347_("chargeDirectionX", dashDirection.f_82479_);
        nbt.m_128347_("chargeDirectionY", dashDirection.f_82480_);
        nbt.m_128347_("chargeDirectionZ", dashDirection.f_82481_);
        // Each set is written as a count followed by indexed keys, hitEntity0 up to hitEntity(n -
        // 1), since the tag stores one UUID per string key.
        nbt.m_128405_("hitEntitiesSize", hitEntities.size());
        int idx = 0;
        for (final UUID id : hitEntities) {
            nbt.m_128362_(String.format("hitEntity%d", idx), id);
            idx += 1;
        }
        nbt.m_128405_("swordEntitiesSize", swordEntities.size());
        idx = 0;
        for (final UUID id : swordEntities) {
            nbt.m_128362_(String.format("swordEntity%d", idx), id);
            idx += 1;
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        dashTicks = nbt.m_128451_("chargeTicks");
        dashing = nbt.m_128471_("charging");
        final var chargeDirectionX = nbt.m_128459_("chargeDirectionX");
        final var chargeDirectionY = nbt.m_128459_("chargeDirectionY");
        final var chargeDirectionZ = nbt.m_128459_("chargeDirectionZ");
        dashDirection = new Vec3(chargeDirectionX, chargeDirectionY, chargeDirectionZ);
        // Sets are cleared before reading, so a repeated load replaces entries rather than merging
        // them.
        hitEntities.clear();
        final int hitEntitiesSize = nbt.m_128451_("hitEntitiesSize");
        for (int idx = 0; idx < hitEntitiesSize; idx++) {
            hitEntities.add(nbt.m_128342_(String.format("hitEntity%d", idx)));
        }
        swordEntities.clear();
        final int swordEntitiesSize = nbt.m_128451_("swordEntitiesSize");
        for (int idx = 0; idx < swordEntitiesSize; idx++) {
            swordEntities.add(nbt.m_128342_(String.format("swordEntity%d", idx)));
        }
    }

    @NotNull
    @Override
    public EntityType<WarriorSword> getEntityType() {
        return ProjectileEntityRegistry.WARRIOR_SWORD.get();
    }

    /**
     * At 2 spell points these four give 1.5 and 1.1 for power, 2.0 and 1.1 for magic.
     */
    @Override
    public float getProjectilePowerDamage(Player player) {
        return 0.5f + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectilePowerCoefficient(Player player) {
        return 1f + 0.05f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicDamage(Player player) {
        return 1f + 0.5f * getSpellPoints();
    }

    @Override
    public float getProjectileMagicCoefficient(Player player) {
        return 1f + 0.05f * getSpellPoints();
    }

    /**
     * The cooldown is only checked here and is spent in onShootSuccess; a dash in progress refuses
     * a new cast.
     */
    @Override
    public boolean canShoot(ServerPlayer player) {
        return !Capabilities.serverPlayer(player).isSpellBlocked() &&
            getCooldown().check(player) && !dashing;
    }

    @Override
    public boolean shoot(ServerPlayer player) {
        final var level = (ServerLevel) player.m_9236_();
        // If any sword fails to join the level, every sword added so far is looked up and removed
        // and the set emptied. No partial fan is left and the dash is not started.
        final var swordLocations = findSwordLocations(player);
        for (final var pos : swordLocations) {
            final var sword = createSword(player, pos);
            if (!level.m_7967_(sword)) {
                swordEntities.stream()
                    .map(level::m_8791_)
                    .filter(Objects::nonNull)
                    .forEach(Entity::m_146870_);
                swordEntities.clear();
                return false;
            }
            swordEntities.add(sword.m_20148_());
        }
        // The dash direction is the look direction taken at cast time, so turning during the dash
        // does not steer it.
        dashTicks = 0;
        dashDirection = player.m_20154_();
        dashing = true;
        return true;
    }

    @Override
    public void onTick(Player player) {
        if (!dashing) {
            return;
        }
        // The limit check comes before the push, so the tick that finds dashTicks past the limit
        // only ends the dash.
        if (dashTicks > DASH_TICK_DURATION) {
            onStopDash(player);
            return;
        }
        // Only the client sets velocity, keeping the vertical part; the counter advances on both
        // sides so each ends the dash on its own count.
        if (EntityUtils.isClientSide(player)) {
            player.m_20334_(
                dashDirection.f_82479_ * DASH_SPEED,
                player.m_20184_().f_82480_,
                dashDirection.f_82481_ * DASH_SPEED
            );
        }
        dashTicks += 1;
    }

    @Override
    public boolean canHurt(Player player, WarriorSword projectile, LivingEntity target) {
        // A target already hit by any sword of this dash is refused before the interface's own
        // checks.
        if (hitEntities.contains(target.m_20148_())) {
            return false;
        }
        return IProjectileGahSpell.super.canHurt(player, projectile, target);
    }

    @Override
    public GahDamage onHit(Player player, WarriorSword projectile, LivingEntity target) {
        hitEntities.add(target.m_20148_());
        return IProjectileGahSpell.super.onHit(player, projectile, target);
    }

    @Override
    public void onShootSuccess(ServerPlayer player) {
        // The cooldown is reset here, after a successful shoot, so a failed spawn costs nothing.
        getCooldown().reset(player);
        EntityUtils.swing(player);
        EntityUtils.playSound(player, Sounds.WARRIOR_BLADE_DANCE_DASH.get());
        syncToClient(player, ID);
    }

    private void onStopDash(Player player) {
        // Only the server removes the swords; both sides reset the dash fields and empty the sets.
        if (player instanceof final ServerPlayer serverPlayer) {
            final var level = (ServerLevel) serverPlayer.m_9236_();
            swordEntities.stream()
                .map(level::m_8791_)
                .filter(Objects::nonNull)
                .forEach(Entity::m_146870_);
        }
        dashTicks = 0;
        dashDirection = Vec3.f_82478_;
        dashing = false;
        hitEntities.clear();
        swordEntities.clear();
    }

    private WarriorSword createSword(ServerPlayer player, Vec3 pos) {
        final var sword = new WarriorSword(player);
        sword.m_146884_(pos);
        // setItem is called only when the main-hand item is a GahSwordItem.
        if (player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof final GahSwordItem swordItem) {
            sword.setItem(swordItem);
        }
        final Vec3 lookAngle = player.m_20154_();
        sword.m_20334_(
            lookAngle.f_82479_ * DASH_SPEED * 1.5,
            player.m_20184_().f_82480_,
            lookAngle.f_82481_ * DASH_SPEED * 1.5
        );
        sword.setProjectileXRot(-90f);
        // Yaw comes from atan2 of the x and z velocity: moving along +z gives 0 degrees, along +x
        // gives 90.
        final var rotationYaw = Math.toDegrees(Math.atan2(sword.m_20184_().f_82479_, sword.m_20184_().f_82481_));
        sword.setProjectileYRot((float) rotationYaw);
        return sword;
    }

    private List<Vec3> findSwordLocations(ServerPlayer player) {
        final var lookAngle = player.m_20154_();
        // Dropping the vertical part without renormalising shortens the offsets when looking up or
        // down. A look with horizontal length 0.5 places swords 1 away instead of 2.
        final var lookAngleNoY = new Vec3(lookAngle.f_82479_, 0, lookAngle.f_82481_);
        final var playerPosition = player.m_20318_(1f);
        // The spawn height is the average of the position's vertical part and m_20188_.
        final var position = new Vec3(
            playerPosition.f_82479_,
            (playerPosition.f_82480_ + player.m_20188_()) / 2,
            playerPosition.f_82481_
        );
        // Rotating the horizontal look a quarter turn gives the sideways axis: a look of (1, 0, 0)
        // gives (0, 0, 1), so swords sit at +2 along x and at −2 and +2 along z.
        final var rightVector = new Vec3(-lookAngleNoY.f_82481_, 0, lookAngleNoY.f_82479_);
        final var spots = new ArrayList<Vec3>();
        spots.add(position.m_82549_(lookAngleNoY.m_82490_(RADIUS)));
        spots.add(position.m_82546_(rightVector.m_82490_(RADIUS)));
        spots.add(position.m_82549_(rightVector.m_82490_(RADIUS)));
        return spots;
    }

}
