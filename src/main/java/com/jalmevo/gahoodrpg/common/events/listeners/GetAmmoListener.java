/*
 * Lets a server-side player's usable spells substitute the ammunition a ranged weapon will fire.
 * Other entities, and players outside the server, keep the stack the game chose.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;

public class GetAmmoListener extends EventListenerBase<LivingGetProjectileEvent> {

    public GetAmmoListener(LivingGetProjectileEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        final List<IGahSpell> spells = RoleUtils.getUsableSpells(serverPlayer);
        // Spells are asked in list order, and the stream stops at the first result that does not
        // equal the current stack. For example, if spell A returns the same stack and spell B
        // returns another, B's stack is used and later spells are never asked. If no spell offers
        // a different stack, the original is set back unchanged.
        final ItemStack replacement = spells.stream()
            .map(s -> s.findAmmo(serverPlayer, event.getProjectileWeaponItemStack(), event.getProjectileItemStack()))
            .filter(i -> !i.equals(event.getProjectileItemStack()))
            .findFirst()
            .orElse(event.getProjectileItemStack());
        event.setProjectileItemStack(replacement);
    }
}
