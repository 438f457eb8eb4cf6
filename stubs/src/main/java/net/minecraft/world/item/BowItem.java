// Stand-in for net.minecraft.world.item.BowItem: a bow; held while drawn, released it shoots the arrow its ammo makes.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;

public class BowItem extends Item {
    public BowItem(Item.Properties properties) { super(properties); }

    // use: drawing starts when the player has ammo (or is creative)
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.m_21120_(hand);
        if (!player.m_7500_() && player.m_6298_(bow).m_41619_()) return InteractionResultHolder.m_19100_(bow);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(bow);
    }

    // getUseDuration
    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    // releaseUsing: Forge's ArrowLooseEvent sets the charge; the ammo's arrow flies at the power the charge gives
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        ItemStack ammo = player.m_6298_(stack);
        ArrowLooseEvent loose = new ArrowLooseEvent(player, stack, level, m_8105_(stack) - timeLeft, !ammo.m_41619_() || player.m_7500_());
        if (MinecraftForge.EVENT_BUS.post(loose) || loose.getCharge() < 0) return;
        if (!(ammo.m_41720_() instanceof ArrowItem arrowItem)) return; // no vanilla arrow entity here
        float power = m_40661_(loose.getCharge());
        if (power < 0.1F) return;
        if (!level.f_46443_) {
            AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
            if (arrow == null) return;
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            level.m_7967_(arrow);
        }
        if (!player.m_7500_()) ammo.m_41774_(1);
    }

    // getPowerForTime
    public static float m_40661_(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
