/*
 * Item limited to stacks of one. When used, it sends a ServerOpenMasteryBook message through
 * NetworkChannel, but only when the level's f_46443_ flag is set.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerOpenMasteryBook;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class MasteryBookItem extends Item {

    public MasteryBookItem() {
        super(new Properties().m_41487_(1));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
            Level level,
            @NotNull Player player,
            @NotNull InteractionHand hand
    ) {
        if (level.f_46443_) NetworkChannel.sendToServer(new ServerOpenMasteryBook.Message());
        // Both sides return the held stack through m_19090_; the stack is never consumed or
        // changed.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }
}
