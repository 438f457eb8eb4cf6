/*
 * Makes the wearer fall slowly. Each tick the curio counts consecutive falling ticks, and while
 * the count is at most three seconds' worth it resets fall distance and caps downward speed.
 */
package com.jalmevo.gahoodrpg.common.items.curios.back;

import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class CapeItem extends GahTrinketItem {

  private static final int MAX_FLOAT_TICKS = TimeUtils.secondsToTicks(3f);

  @Override
  @NotNull
  protected ICurio createCurio(ItemStack stack, @Nullable CompoundTag nbt) {
    return new ICurio() {

      // Held per curio instance, not stored in the stack tag.
      private int floatTicks = 0;

      @Override
      public ItemStack getStack() { return stack; }

      @Override
      public void curioTick(SlotContext slotContext) {
        LivingEntity entity = slotContext.entity();
        floatTicks = isFalling(entity) ? floatTicks + 1 : 0;
        // Not falling sets the count to 0, which still passes this check, so slowFall runs then
        // too. Once a fall outlasts MAX_FLOAT_TICKS, the cap lifts until the entity stops falling.
        if (floatTicks <= MAX_FLOAT_TICKS) {
          slowFall(entity);
        }
      }

      private void slowFall(LivingEntity entity) {
        entity.m_183634_();
        Vec3 previousDelta = entity.m_20184_();
        double deltaY = previousDelta.f_82480_;
        // Vertical speed is clamped from below at -0.2: -0.5 becomes -0.2, while 0.1 is kept.
        // Horizontal speed is unchanged.
        entity.m_20334_(
          previousDelta.f_82479_,
          Math.max(-0.2, deltaY),
          previousDelta.f_82481_
        );
      }

      private boolean isFalling(LivingEntity entity) {
        // Falling means moving downward while the block at the entity's on-position is air.
        if (entity.m_20184_().f_82480_ >= 0) { return false; }
        BlockPos onPos = entity.m_20097_();
        Level level = entity.m_9236_();
        return level.m_8055_(onPos).m_60795_();
      }

    };
  }

}
