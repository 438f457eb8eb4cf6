/*
 * Arrow that cannot be picked up, produces an empty item stack and removes itself after its first
 * hit on any block or entity. isAutoAttack is true for the level and player constructors and false
 * for the location constructor, which also rescales the starting velocity. Entity hits skip damage
 * when the target is the owner.
 */
package com.jalmevo.gahoodrpg.common.entities.projectile;

import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class GahArrow extends AbstractArrow {

  private final boolean isAutoAttack;

  public GahArrow(EntityType<? extends AbstractArrow> entityType, Level level) {
    super(entityType, level);
    this.isAutoAttack = true;
  }

  public GahArrow(Player player) {
    super(
        ProjectileEntityRegistry.GAH_ARROW.get(),
        player.m_20185_(),
        player.m_20188_(),
        player.m_20189_(),
        player.m_9236_()
    );
    m_5602_(player);
    this.f_36705_ = Pickup.DISALLOWED;
    this.f_36703_ = false;
    this.isAutoAttack = true;
  }

  public GahArrow(Player player, Vec3 location) {
    super(
        ProjectileEntityRegistry.GAH_ARROW.get(),
        location.f_82479_, location.f_82480_, location.f_82481_,
        player.m_9236_()
    );
    m_5602_(player);
    this.f_36705_ = Pickup.DISALLOWED;
    this.f_36703_ = false;
    // The velocity is scaled per component: x and z by 0.2 times a random float, y by 2.5. With a
    // draw of 0.5, a velocity of (1, 1, 1) becomes (0.1, 2.5, 0.1).
    Vec3 velocity = this.m_20184_();
    this.m_20256_(
        velocity.m_82542_(
            0.2f * this.f_19796_.m_188501_(),
            2.5,
            0.2f * this.f_19796_.m_188501_()
        )
    );
    this.isAutoAttack = false;
  }

  @Override
  public void m_6123_(@NotNull Player player) {
    // Does nothing when the level's f_46443_ flag is set.
    if (m_9236_().f_46443_) return;
    // Instead of handing an item over, the arrow is only removed once either flag holds and
    // f_36706_ is at or below 0.
    if ((this.f_36703_ || this.m_36797_()) && this.f_36706_ <= 0) {
      this.m_146870_();
    }
  }

  public boolean isAutoAttack() {
    return isAutoAttack;
  }

  @Override
  @NotNull
  protected ItemStack m_7941_() {
    return ItemStack.f_41583_;
  }

  @Override
  protected void m_5790_(@NotNull EntityHitResult entityHitResult) {
    Entity entity = entityHitResult.m_82443_();
    // The owner is never damaged, but the arrow is removed in both branches, so it never passes
    // through an entity.
    boolean shouldHurt = !EntityUtils.is(entity, this.m_19749_());
    if (shouldHurt) super.m_5790_(entityHitResult);
    this.m_146870_();
  }

  @Override
  protected void m_8060_(@NotNull BlockHitResult blockHitResult) {
    super.m_8060_(blockHitResult);
    // Removal follows the parent's block-hit handling, so the arrow does not stay stuck in the
    // block.
    this.m_146870_();
  }

  @Override
  protected float m_6882_() {
    return 1.0f;
  }
}
