/*
 * Lets a player's usable spells cancel a fall. Each spell's onPlayerFall gets the player and the
 * fall distance, and the LivingFallEvent is canceled if any of them returns true. anyMatch stops
 * at the first true, so spells later in the list are not called for that fall.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class LivingFallListener extends EventListenerBase<LivingFallEvent>
{
    public LivingFallListener(LivingFallEvent event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        if(!(event.getEntity() instanceof Player player)) return;
        List<IGahSpell> usableSpells = RoleUtils.getUsableSpells(player);
        boolean cancelEvent = usableSpells
            .stream()
            .anyMatch(spell -> spell.onPlayerFall(player, event.getDistance()));
        if(cancelEvent) event.setCanceled(true);
    }
}
