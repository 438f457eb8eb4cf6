// Stand-in for net.minecraft.world.item.ShieldItem: a shield item.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) { super(properties); }

    // getUseDuration(ItemStack): a shield is held up for as long as the button is
    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    // use: raises the shield
    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        player.m_6672_(hand);
        return net.minecraft.world.InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
