/*
 * Marks items that respond to the belt action and passes that action on to the belt curio a player
 * is wearing. pressBeltAction finds the belt slot and keeps its stack only if m_41619_ is false.
 * It calls onAction when the object returned by m_41720_ implements this interface; otherwise
 * nothing happens.
 */
package com.jalmevo.gahoodrpg.common.items.curios.belt;

import com.jalmevo.gahoodrpg.utils.EntityUtils;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.SlotTypePreset;

public interface IBeltTrinket {

    static void pressBeltAction(Player player) {
        Optional<SlotResult> beltCurio = EntityUtils.getCuriosSlot(player, SlotTypePreset.BELT.getIdentifier());
        Optional<ItemStack> beltItemStack = beltCurio.map(SlotResult::stack).filter(stack -> !stack.m_41619_());
        if (beltItemStack.isPresent() &&
                beltItemStack.get().m_41720_() instanceof IBeltTrinket beltTrinket) {
            beltTrinket.onAction(player, beltItemStack.get());
        }
    }

    void onAction(Player player, ItemStack itemStack);

}
