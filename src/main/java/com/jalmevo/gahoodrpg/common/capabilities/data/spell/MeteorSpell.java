/*
 * A leveling, cooldown-gated targeted projectile spell that drops a Meteor on whatever entity or
 * block the player targets. Spell points feed every scaling formula: the cooldown delay, and the
 * power and magic damage and coefficients read by the projectile code. shoot builds a supplier for
 * fresh meteors and a target setter that positions them, then hands both to
 * shootTargetedProjectile with a range of 20. onShootSuccess restarts the cooldown, syncs under ID
 * and swings the arm. The NBT methods nest the leveling and cooldown data under "level" and
 * "cooldown", so the write and read keys must stay matched.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.entities.projectile.Meteor;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class MeteorSpell implements ILevelingGahSpell, ICooldownGahSpell, IProjectileGahSpell<Meteor> {

  /**
   * Fixed identifier passed to sync after the cooldown is reset.
   */
  public static final UUID ID = UUID.fromString("c0060d45-d7ca-4578-a8ff-768cf3fcd48a");
  private final Cooldown cooldown = new Cooldown();
  private int spellPoints = 0;

  @Override public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("meteor").icon();
  }

  @Override public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("meteor").overlay();
  }

  @Override public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.meteor_spell.name");
  }

  @Override public List<Component> getDescriptions() {
    return Lists.newArrayList(
      Component.m_237115_("spell.gahoodrpg.meteor_spell.description")
    );
  }

  @Override public Cooldown getCooldown() {
    return cooldown;
  }

  @Override public int getCooldownDelay() {
    // Each spell point removes secondsToTicks(0.3F) ticks. That step is converted to ticks before
    // it is multiplied, so any rounding in it grows with the points. The result is not clamped
    // here.
    return TimeUtils.secondsToTicks(18.0F) - TimeUtils.secondsToTicks(0.3F) * getSpellPoints();
  }

  @Override public int getSpellPoints() {
    return spellPoints;
  }

  @Override public void setSpellPoints(int spellPoints) {
    this.spellPoints = spellPoints;
    // updateCooldown runs after the points are stored because getCooldownDelay reads them.
    updateCooldown();
  }

  @Override public CompoundTag serializeNBT() {
    CompoundTag nbt = new CompoundTag();
    // Each interface's default serialization goes under its own key, so their entries cannot
    // overwrite each other in one tag.
    nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
    nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
    return nbt;
  }

  @Override public void deserializeNBT(CompoundTag nbt) {
    ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
    ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
  }

  @Override public float getProjectilePowerDamage() {
    // At 4 points, power damage is 1 + 0.25·4 = 2.0, magic damage is 2 + 0.5·4 = 4.0, and both
    // coefficients are 4.
    return 1.0F + 0.25F * getSpellPoints();
  }

  @Override public float getProjectilePowerCoefficient() {
    return getSpellPoints();
  }

  @Override public float getProjectileMagicDamage() {
    return 2.0F + 0.5F * getSpellPoints();
  }

  @Override public float getProjectileMagicCoefficient() {
    return getSpellPoints();
  }

  @Override public boolean canShoot(ServerPlayer player) {
    return getCooldown().check(player);
  }

  @Override public boolean shoot(ServerPlayer player) {
    // An entity target uses that entity's m_20097_ position and a block target is used as is. An
    // Either holding neither leaves the meteor where it is. When WorldUtils.isNotAir is false, the
    // meteor goes to the m_252807_ point of that block; otherwise it goes to the m_252807_ point
    // of m_6630_(6).
    IProjectileGahSpell.SpellTargetSetter<Meteor> targetSetter = (Meteor e, Either<LivingEntity, BlockPos> h) -> {
      BlockPos blockPos;
      if(h.left().isPresent()) {
        blockPos = h.left().get().m_20097_();
      } else if(h.right().isPresent()) {
        blockPos = h.right().get();
      } else {
        return;
      }
      if (!WorldUtils.isNotAir(player.m_9236_(), blockPos)) {
        e.m_146884_(blockPos.m_252807_());
      } else {
        e.m_146884_(blockPos.m_6630_(6).m_252807_());
      }
    };
    Supplier<Meteor> meteorSupplier = () -> {
      Meteor meteor = new Meteor(player, player.m_9236_());
      // Every meteor is given the vector (0, -0.5, 0) through m_20334_.
      meteor.m_20334_(0, -0.5, 0);
      return meteor;
    };
    // The cast counts as a success only when shootTargetedProjectile returns a value.
    return shootTargetedProjectile(meteorSupplier, targetSetter, player, 20.0).isPresent();
  }

  @Override public void onShootSuccess(ServerPlayer player) {
    getCooldown().reset(player);
    sync(player, ID);
    EntityUtils.swing(player);
  }

  @NotNull @Override public EntityType<Meteor> getEntityType() {
    return ProjectileEntityRegistry.METEOR.get();
  }
}
