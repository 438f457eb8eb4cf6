// Stand-in for net.minecraft.world.item.BucketItem: an empty bucket. There are no fluids here, so a use only asks Forge's FillBucketEvent.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.FillBucketEvent;

public class BucketItem extends Item {
    public BucketItem(Item.Properties properties) {
        super(properties);
    }

    // use: Forge's onBucketUse posts FillBucketEvent at what the player looks at; a cancelled event fails the use
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (MinecraftForge.EVENT_BUS.post(new FillBucketEvent(player, stack, level, player.m_19907_(5.0, 0.0F, true)))) {
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
}
