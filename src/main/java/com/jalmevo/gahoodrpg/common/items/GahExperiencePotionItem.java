/*
 * Potion item that adds a fixed amount of experience to the drinking player's current role. Use is
 * refused with a translated message when no role is selected. After the drink finishes on the
 * server, the experience is added, role data is synced to the client, and a level-up is processed
 * if the role's level changed. m_5812_ returns true for every stack, and the hover text shows only
 * the amount, in yellow.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerPlayerLevelUp;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GahExperiencePotionItem extends PotionItem {

    private final int experienceToAdd;

    public GahExperiencePotionItem(int experienceToAdd) {
        super(new Item.Properties());
        this.experienceToAdd = experienceToAdd;
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
            @NotNull Level level,
            @NotNull Player player,
            @NotNull InteractionHand hand
    ) {
        // The check runs on both sides, but only the server instance sends the message. Both sides
        // return the held stack through m_19100_ instead of delegating, so the parent use logic is
        // skipped.
        if (Capabilities.commonPlayer(player).getCurrentRole().isEmpty()) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_5661_(
                        Component.m_237115_("message.gahoodrpg.potion.no_role_selected"),
                        true
                );
            }
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }
        return super.m_7203_(level, player, hand);
    }

    @NotNull
    @Override
    public ItemStack m_5922_(
            @NotNull ItemStack stack,
            @NotNull Level level,
            @NotNull LivingEntity entity
    ) {
        // Parent consumption runs first, and its returned stack is what this method hands back on
        // every path.
        ItemStack result = super.m_5922_(stack, level, entity);
        if (entity instanceof ServerPlayer player) {
            CommonPlayerCapability caps = Capabilities.commonPlayer(player);
            Optional<IGahRole> role = caps.getCurrentRole();
            // The role is read again here because this method does not rely on the use-time check.
            if (role.isEmpty()) return result;
            // Levels are compared before and after adding experience. For example, a role at level
            // 4 that reaches level 6 triggers the level-up handler once, with 6. A role that stays
            // at 4 triggers nothing.
            int previousLevel = role.get().getLevel();
            role.get().addExperience(experienceToAdd);
            // Sync runs after every drink, even without a level change, so the client gets the new
            // experience total.
            new ClientSync.Builder(player).roles().build().sync();
            int newLevel = role.get().getLevel();
            if (previousLevel == newLevel) return result;
            // The level-up handler is called directly on the server with a message object; nothing
            // is sent over the network here.
            new ServerPlayerLevelUp().onServerProcess(
                    player,
                    new ServerPlayerLevelUp.Message(newLevel)
            );
        }
        return result;
    }

    @NotNull
    @Override
    public String m_5524_() {
        return m_41467_();
    }

    @Override
    public boolean m_5812_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(
            @NotNull ItemStack stack,
            @Nullable Level level,
            @NotNull List<Component> texts,
            @NotNull TooltipFlag flag
    ) {
        // super is not called, so the parent's lines are replaced and only the experience amount
        // is listed.
        MutableComponent component = Component.m_237110_(
                "item.gahoodrpg.tooltip.add_experience",
                new Object[] {
                        experienceToAdd
                }
        );
        component.m_130940_(ChatFormatting.YELLOW);
        texts.add(component);
    }
}
