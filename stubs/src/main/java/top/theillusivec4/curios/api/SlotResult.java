// Stand-in for top.theillusivec4.curios.api.SlotResult: a curio slot together with the stack in it.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
