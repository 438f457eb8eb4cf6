// Stand-in for net.minecraft.world.item.FishingRodItem: casts a hook, or reels in the one that is out, which wears the rod by what it returns.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

public class FishingRodItem extends Item {
    public FishingRodItem(Item.Properties properties) {
        super(properties);
    }

    // use: the server reels in the player's hook if one is out (retrieve), else casts a new one (no lure or luck enchantments here)
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack rod = player.m_21120_(hand);
        if (!level.f_46443_) {
            if (player.f_36083_ != null) rod.m_41622_(player.f_36083_.m_37156_(rod), player, p -> {});
            else level.m_7967_(new FishingHook(player, level, 0, 0));
        }
        return level.f_46443_ ? InteractionResultHolder.m_19090_(rod) : InteractionResultHolder.m_19096_(rod); // sidedSuccess
    }
}
