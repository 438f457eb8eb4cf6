// Stand-in for net.minecraft.world.item.PotionItem: a drinkable potion: use starts drinking for 32 ticks; finishing leaves the stack as it is here.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand); // startUsingInstantly
    }

    @Override
    public int m_8105_(ItemStack stack) { // getUseDuration
        return 32;
    }
}
