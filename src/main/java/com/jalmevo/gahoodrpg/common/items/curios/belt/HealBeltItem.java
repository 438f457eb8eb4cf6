/*
 * Belt with a 30-second cooldown whose action adds 5 to the value from m_21223_, capped at
 * m_21233_; for example 18 with a cap of 20 becomes 20.
 */
package com.jalmevo.gahoodrpg.common.items.curios.belt;

import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HealBeltItem extends CooldownBeltItem {

    private static final int COOLDOWN = TimeUtils.secondsToTicks(30.0f);

    public HealBeltItem() {
        super(COOLDOWN);
    }

    @Override
    public String getId() {
        return "heal_belt";
    }

    @Override
    protected void performAction(Player player, ItemStack stack) {
        final float newHealth = Math.min(player.m_21233_(), player.m_21223_() + 5.0f);
        player.m_21153_(newHealth);
    }
}
