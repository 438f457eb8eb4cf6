/*
 * Gives a limited boosted ascent. Jump press and release toggle an "isFlying" flag on the stack
 * tag. Each curio tick reads that flag and either recharges or spends a "flyTicks" budget kept in
 * the same tag. While spending, the player gains upward speed and has fall distance reset.
 */
package com.jalmevo.gahoodrpg.common.items.curios.back;

import com.jalmevo.gahoodrpg.common.items.curios.GahGeoTrinketItem;
import com.jalmevo.gahoodrpg.common.items.curios.IActionTrinket;
import com.jalmevo.gahoodrpg.utils.NbtUtils;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class EnderWingsItem extends GahGeoTrinketItem implements IActionTrinket {

  /**
   * A tick count, worth 5 seconds, that caps the stored budget.
   */
  private static final int MAX_FLY_TICKS = TimeUtils.secondsToTicks(5f);

  @Override
  public String getId() { return "ender_wings"; }

  @Override
  public void onJumpPressed(Player player, ItemStack stack) {
    // The flag lives on the stack because the curio tick reads its state only from the stack tag.
    CompoundTag tag = stack.m_41784_();
    tag.m_128379_("isFlying", true);
  }

  @Override
  public void onJumpReleased(Player player, ItemStack stack) {
    CompoundTag tag = stack.m_41784_();
    tag.m_128379_("isFlying", false);
  }

  @Override
  @NotNull
  protected ICurio createCurio(ItemStack stack, @Nullable CompoundTag nbt) {
    return new ICurio() {

      @Override
      public ItemStack getStack() { return stack; }

      @Override
      public void curioTick(SlotContext slotContext) {
        Player player = (Player) slotContext.entity();
        if(player.m_7500_() || player.m_5833_()) return;
        CompoundTag tag = stack.m_41784_();

        // New wings start at 0 and must recharge on the ground before their first flight.
        if(!tag.m_128441_("flyTicks"))
          tag.m_128405_("flyTicks", 0);
        // A missing flag counts as not flying.
        boolean isFlying = NbtUtils.getIfPresent(tag, "isFlying", CompoundTag::m_128471_)
          .orElse(false);
        int flyTicks = tag.m_128451_("flyTicks");

        // The budget recharges one tick per tick while grounded with jump released, up to
        // MAX_FLY_TICKS.
        if(!isFlying && player.m_20096_() && flyTicks < MAX_FLY_TICKS) {
          tag.m_128405_("flyTicks", flyTicks + 1);
        } else if (isFlying && flyTicks > 0) {
          Vec3 deltaMovement = player.m_20184_();
          player.m_20334_(
            deltaMovement.f_82479_,
            deltaMovement.f_82480_ + 0.09,
            deltaMovement.f_82481_
          );
          player.m_183634_();
          tag.m_128405_("flyTicks", flyTicks - 1);
        }
      }
    };
  }

}
