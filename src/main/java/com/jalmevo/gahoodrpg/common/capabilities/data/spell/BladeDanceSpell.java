/*
 * A leveled, cooldown-gated warrior dash that fires three WarriorSword projectiles through the
 * IProjectileGahSpell hooks. canShoot gates the cast, shoot spawns the swords and starts the dash,
 * and onShootSuccess resets the cooldown and syncs. onTick then drives the dash on the client and
 * counts ticks on both sides until onStopDash removes the swords and clears the state. hitEntities
 * and swordEntities are shared by all three swords for the length of one dash, so canHurt refuses
 * a target that any sword has already hit.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSword;
import com.jalmevo.gahoodrpg.common.items.weapons.swords.GahSwordItem;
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
   * Speed factor for the player's dash; swords move at 1.5 times this, which is 1.68.
   */
  private final static double DASH_SPEED = 1.12;
  private final static int DASH_TICK_DURATION = TimeUtils.secondsToTicks(0.2f);
  /**
   * Distance factor for the sword spots in findSwordLocations.
   */
  private final static int RADIUS = 2;
  private final Cooldown cooldown = new Cooldown();
  private int spellPoints = 0;
  private boolean dashing = false;
  private int dashTicks = 0;
  private Vec3 dashDirection = Vec3.f_82478_;
  /**
   * Targets already damaged during the current dash; the set is cleared when the dash stops.
   */
  private final Set<UUID> hitEntities = new HashSet<>();
  /**
   * UUIDs of the swords spawned for the current dash, kept so they can be looked up in the level
   * and removed.
   */
  private final Set<UUID> swordEntities = new HashSet<>();

  public BladeDanceSpell() {}

  @Override
  public Cooldown getCooldown() {
    return cooldown;
  }

  @Override
  public int getCooldownDelay() {
    // At 4 points the delay is the ticks for 8 s minus four times the ticks for 0.15 s, about 7.4
    // s.
    return TimeUtils.secondsToTicks(8.0f) - TimeUtils.secondsToTicks(0.15f) * getSpellPoints();
  }

  @Override
  public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.blade_dance.name");
  }

  @Override
  public List<Component> getDescriptions() {
    // Loads two description lines under the given key prefix.
    return IGahSpell.loadDescriptions("spell.gahoodrpg.blade_dance.description", 2);
  }

  @Override
  public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("blade_dance")
        .icon();
  }

  @Override
  public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("blade_dance")
        .overlay();
  }

  @Override
  public int getSpellPoints() {
    return spellPoints;
  }

  @Override
  public void setSpellPoints(final int spellPoints) {
    this.spellPoints = spellPoints;
  }

  @Override
  public CompoundTag serializeNBT() {
    final CompoundTag nbt = new CompoundTag();
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    // The key names still say charge. Reading and writing must use the same strings, so rename
    // both or neither.
    nbt.m_128405_("chargeTicks", dashTicks);
    nbt.m_128379_("charging", dashing);
    nbt.m_128347_("chargeDirectionX", dashDirection.f_82479_);
    nbt.m_128347_("chargeDirectionY", dashDirection.f_82480_);
    nbt.m_128347_("chargeDirectionZ", dashDirection.f_82481_);
    // Each set is stored as a count plus indexed keys, hitEntity0 up to count minus one. HashSet
    // order is arbitrary, but on load only the count and the indices need to agree.
    nbt.m_128405_("hitEntitiesSize", hitEntities.size());


    int idx = 0;
    for (final UUID id : hitEntities) {
      nbt.m_128362_(String.format("hitEntity%d", idx++), id);
    }
    nbt.m_128405_("swordEntitiesSize", swordEntities.size());
    idx = 0;
    for (final UUID id : swordEntities) {
      nbt.m_128362_(String.format("swordEntity%d", idx++), id);
    }
    return nbt;
  }

  @Override
  public void deserializeNBT(final CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    dashTicks = nbt.m_128451_("chargeTicks");
    dashing = nbt.m_128471_("charging");
    final double chargeDirectionX = nbt.m_128459_("chargeDirectionX");
    final double chargeDirectionY = nbt.m_128459_("chargeDirectionY");
    final double chargeDirectionZ = nbt.m_128459_("chargeDirectionZ");
    dashDirection = new Vec3(chargeDirectionX, chargeDirectionY, chargeDirectionZ);
    // Clearing first makes a repeated load replace the sets instead of merging into them.
    hitEntities.clear();
    int hitEntitiesSize = nbt.m_128451_("hitEntitiesSize");
    for (int idx = 0; idx < hitEntitiesSize; ++idx) {
      hitEntities.add(nbt.m_128342_(String.format("hitEntity%d", idx)));
    }
    swordEntities.clear();
    int swordEntitiesSize = nbt.m_128451_("swordEntitiesSize");
    for (int idx = 0; idx < swordEntitiesSize; ++idx) {
      swordEntities.add(nbt.m_128342_(String.format("swordEntity%d", idx)));
    }
  }

  @Override
  public @NotNull EntityType<WarriorSword> getEntityType() {
    return ProjectileEntityRegistry.WARRIOR_SWORD.get();
  }

  @Override
  public float getProjectilePowerDamage() {
    // At 2 points: power damage 1.5 with coefficient 1.1, and magic damage 2.0 with coefficient
    // 1.1.
    return 0.5f + 0.5f * getSpellPoints();
  }

  @Override
  public float getProjectilePowerCoefficient() {
    return 1.0f + 0.05f * getSpellPoints();
  }

  @Override
  public float getProjectileMagicDamage() {
    return 1.0f + 0.5f * getSpellPoints();
  }

  @Override
  public float getProjectileMagicCoefficient() {
    return 1.0f + 0.05f * getSpellPoints();
  }

  @Override
  public boolean canShoot(final ServerPlayer player) {
    // Uses the cooldown check that does not reset it, since the reset happens only in
    // onShootSuccess. A dash already in progress also blocks a recast.
    return !Capabilities.serverPlayer(player).isSpellBlocked() && getCooldown().check(player) && !dashing;
  }

  @Override
  public boolean shoot(final ServerPlayer player) {
    final ServerLevel level = (ServerLevel) player.m_9236_();
    for (final Vec3 pos : findSwordLocations(player)) {
      final WarriorSword sword = createSword(player, pos);
      // If any sword fails to spawn, the swords already added this cast are removed, the set is
      // emptied and the dash never starts, so a cast is all or nothing.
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
    dashTicks = 0;
    // The direction is fixed when the spell is cast, so turning during the dash does not steer it.
    dashDirection = player.m_20154_();
    dashing = true;
    return true;
  }

  @Override
  public void onTick(final Player player) {
    if (!dashing) {
      return;
    }
    // Motion is applied while dashTicks runs from 0 to DASH_TICK_DURATION, so the dash moves for
    // DASH_TICK_DURATION + 1 ticks and stops on the tick after.
    if (dashTicks > DASH_TICK_DURATION) {
      onStopDash(player);
      return;
    }
    if (EntityUtils.isClientSide(player)) {
      // Only the first and third components of the stored look vector are used, and they are not
      // renormalized, so looking down slows the dash. For example, look (0, -0.6, 0.8) gives 1.12
      // × 0.8 ≈ 0.90 on the third axis, while the player's current vertical component is kept.
      player.m_20334_(
          DASH_SPEED * dashDirection.f_82479_,
          player.m_20184_().f_82480_,
          DASH_SPEED * dashDirection.f_82481_
      );
    }
    // Counted on both sides, so the server and the client each reach onStopDash.
    ++dashTicks;
  }

  @Override
  public boolean canHurt(final Player player, final WarriorSword projectile, final LivingEntity target) {
    // The set is shared by all three swords, so a target struck by one is refused by the others.
    if (hitEntities.contains(target.m_20148_())) {
      return false;
    }
    return IProjectileGahSpell.super.canHurt(player, projectile, target);
  }

  @Override
  public float onHit(final Player player, final WarriorSword projectile, final LivingEntity target) {
    // Recording every hit is what lets canHurt refuse a second hit on the same target during this
    // dash.
    hitEntities.add(target.m_20148_());
    return IProjectileGahSpell.super.onHit(player, projectile, target);
  }

  @Override
  public void onShootSuccess(final ServerPlayer player) {
    getCooldown().reset(player);
    EntityUtils.swing(player);
    EntityUtils.playSound(player, Sounds.WARRIOR_BLADE_DANCE_DASH.get());
    sync(player, ID);
  }


  private void onStopDash(final Player player) {
    // Only the server removes the sword entities; both sides reset the dash state.
    if (player instanceof ServerPlayer serverPlayer) {
      final ServerLevel level = (ServerLevel) serverPlayer.m_9236_();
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

  private WarriorSword createSword(final ServerPlayer player, final Vec3 pos) {
    final WarriorSword sword = new WarriorSword(player);
    sword.m_146884_(pos);
    // A sword copies the held GahSwordItem; any other main-hand item leaves the sword's default
    // item unchanged.
    if (player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof GahSwordItem swordItem) {
      sword.setItem(swordItem);
    }

    final Vec3 lookAngle = player.m_20154_();
    // Swords travel at 1.5 times the dash factor (1.68) along the look's first and third
    // components and carry over the player's current vertical component.
    sword.m_20334_(
        DASH_SPEED * lookAngle.f_82479_ * 1.5,
        player.m_20184_().f_82480_,
        DASH_SPEED * lookAngle.f_82481_ * 1.5
    );

    sword.setProjectileXRot(-90f);
    // Yaw in degrees from atan2 of the first velocity component over the third: motion along the
    // third axis gives 0, and motion along the first gives 90.
    double rotationYaw = Math.toDegrees(Math.atan2(sword.m_20184_().f_82479_, sword.m_20184_().f_82481_));
    sword.setProjectileYRot((float) rotationYaw);
    return sword;
  }

  private List<Vec3> findSwordLocations(final ServerPlayer player) {
    final Vec3 lookAngle = player.m_20154_();
    final Vec3 lookAngleNoY = new Vec3(lookAngle.f_82479_, 0.0, lookAngle.f_82481_);
    final Vec3 playerPosition = player.m_20318_(1.0f);
    // Spots sit at mid height, with the middle component averaged with player.m_20188_().
    final Vec3 position = new Vec3(playerPosition.f_82479_, (playerPosition.f_82480_ + player.m_20188_()) / 2.0, playerPosition.f_82481_);
    // Perpendicular to the flattened look in the horizontal plane; for example, look (0, 0, 1)
    // gives (-1, 0, 0).
    final Vec3 rightVector = new Vec3(-lookAngleNoY.f_82481_, 0.0, lookAngleNoY.f_82479_);
    List<Vec3> spots = new ArrayList<>();
    // One spot is ahead and one is on each side, each RADIUS times the flattened look's length
    // away. With look (0, -0.6, 0.8) that distance is 1.6 rather than 2.
    spots.add(position.m_82549_(lookAngleNoY.m_82490_(RADIUS)));
    spots.add(position.m_82546_(rightVector.m_82490_(RADIUS)));
    spots.add(position.m_82549_(rightVector.m_82490_(RADIUS)));
    return spots;
  }
}
