/*
 * Lets a trinket worn in the player's "belt" curios slot set the break speed. Empty stacks and
 * items that are not IBeltTrinket are filtered out, and the trinket computes the new speed from
 * the player, original speed, block state and position. With no trinket, the original speed is
 * kept.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.items.curios.belt.IBeltTrinket;
import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;

import top.theillusivec4.curios.api.SlotResult;

public class PlayerBlockBreakSpeedListener extends EventListenerBase<PlayerEvent.BreakSpeed> {
  public PlayerBlockBreakSpeedListener(PlayerEvent.BreakSpeed event) {
    super(event);
  }

  @Override
  public void onEvent() {
    Player player = event.getEntity();
    BlockState state = event.getState();
    // When the event carries no position, the constant BlockPos.f_121853_ is handed to the trinket
    // instead.
    BlockPos pos = event.getPosition().orElse(BlockPos.f_121853_);
    float originalSpeed = event.getOriginalSpeed();
    final Optional<IBeltTrinket> beltTrinket = EntityUtils.getCuriosSlot(event.getEntity(), "belt")
      .map(SlotResult::stack)
      .filter(stack -> !stack.m_41619_())
      .map(ItemStack::m_41720_)
      .filter(item -> item instanceof IBeltTrinket)
      .map(item -> (IBeltTrinket) item);
    event.setNewSpeed(
      beltTrinket.map(t -> t.getMiningSpeed(player, originalSpeed, state, pos))
        .orElse(originalSpeed)
    );
  }
}
