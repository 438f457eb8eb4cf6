/*
 * A guardian shield projectile that, once it strikes a block, stops and then damages and knocks
 * back living entities near it, playing a slam sound and sending an explosion message to its
 * owning player. The crashed flag set on block hit is saved and restored through the tag methods
 * and keeps motion at zero on each later m_8119_ call. On the server side the shield also calls
 * m_146870_ on every projectile within 2 of its box whose owner differs from its own. Entity hits
 * do nothing.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.items.weapons.GahShieldItem;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.client.ClientMagicExplosion;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class CrashGuardShield extends GuardianShield {

  /**
   * Set only by m_8060_; once true, motion is cleared on each update.
   */
  private boolean crashed;

  public CrashGuardShield(final EntityType<? extends GahProjectileBase<State, AnimationState>> entityType, final Level level) {
    super(entityType, level);
    this.crashed = false;
  }

  public CrashGuardShield(final LivingEntity owner, final Vec3 position,
                          final float yRot, final int ticksToLive) {
    super(ProjectileEntityRegistry.CRASH_GUARD_SHIELD.get(), owner.m_9236_());
    m_146884_(position);
    m_5602_(owner);
    this.crashed = false;
    // The heading is the owner's m_6080_ negated plus the given offset; for example, owner 30 and
    // offset 15 give -15.
    setProjectileYRot(-owner.m_6080_() + yRot);
    setTicksToLive(ticksToLive);
    // setItem is called only when the owner holds a GahShieldItem in the main hand.
    if (owner.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof GahShieldItem shieldItem) {
      setItem(shieldItem);
    }
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    // Reapplies 0 and the stored heading after the base update, so the heading chosen in the
    // constructor is kept on every update.
    m_146926_(0);
    m_146922_(getProjectileYRot());
    if (this.crashed) {
      this.m_20256_(Vec3.f_82478_);
    }
    if (!m_9236_().f_46443_) {
      m_9236_()
          .m_6249_(
              this,
              this.m_20191_().m_82400_(2),
              entity -> entity instanceof Projectile projectile
                  && !EntityUtils.is(m_19749_(), projectile.m_19749_())
          )
          .forEach(Entity::m_146870_);
    }
  }

  @Override
  protected void m_7378_(@NotNull CompoundTag nbt) {
    super.m_7378_(nbt);
    this.crashed = nbt.m_128471_("crashed");
  }

  @Override
  protected void m_7380_(@NotNull CompoundTag nbt) {
    super.m_7380_(nbt);
    nbt.m_128379_("crashed", this.crashed);
  }

  @Override
  protected void m_5790_(@NotNull EntityHitResult result) {
    //NOP
  }

  @Override
  protected void m_8060_(@NotNull BlockHitResult result) {
    this.crashed = true;
    this.m_20256_(Vec3.f_82478_);
    // Only a ServerPlayer owner triggers the area damage, sound and client message; with any other
    // owner the shield just stops.
    if (!(m_19749_() instanceof ServerPlayer player)) return;
    player.m_9236_()
        .m_6249_(player, this.m_20191_().m_82400_(2), e -> e instanceof LivingEntity)
        .forEach(e -> crashTarget(player, (LivingEntity) e));
    EntityUtils.playSound(player, Sounds.GUARDIAN_CRASH_GUARD_SLAM.get());
    NetworkChannel.sendToClient(
        player,
        new ClientMagicExplosion.Message(this.m_20185_(), this.m_20186_(), this.m_20189_())
    );
  }

  private void crashTarget(final ServerPlayer player, final LivingEntity target) {
    hurtHitEntity(player, target);
    final Vec3 vec3 = EntityUtils.getAngleTo(player, target)
        .m_82542_(1.0, 0.0, 1.0)
        .m_82541_()
        .m_82490_(1.25);
    // Skips knockback when the flattened direction has zero length, for example a target at the
    // player's exact first and third coordinates, where there is no horizontal heading. Otherwise
    // the push is 1.25 along it plus 0.25 on the second axis.
    if (vec3.m_82556_() > 0) {
      target.m_5997_(vec3.f_82479_, 0.25, vec3.f_82481_);
    }
  }

}
