/*
 * Belt with a 20-second cooldown whose action gives the player GAH_HASTE for 15 seconds, converted
 * to ticks, through m_7292_.
 */
package com.jalmevo.gahoodrpg.common.items.curios.belt;

import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.utils.TimeUtils;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MinersBeltItem extends CooldownBeltItem {

    public MinersBeltItem() {
        super(TimeUtils.secondsToTicks(20.0f));
    }

    @Override
    public String getId() {
        return "miners_belt";
    }

    @Override
    protected void performAction(Player player, ItemStack stack) {
        // Amplifier 3 counts from zero, so this is the effect's fourth level.
        player.m_7292_(new MobEffectInstance(
                MobEffects.GAH_HASTE.get(),
                TimeUtils.secondsToTicks(15.0f),
                3
        ));
    }
}
