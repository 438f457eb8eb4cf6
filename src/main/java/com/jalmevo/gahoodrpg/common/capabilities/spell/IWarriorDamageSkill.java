/*
 * Routes a warrior skill's direct and indirect attack damage through the player's WarCry spell.
 * Each hook takes the base IGahSpell result (zero by default) and returns it after
 * WarCrySpell.applyWarCryDamage has adjusted it.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface IWarriorDamageSkill extends IGahSpell {

    @Override
    default GahDamage onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        return applyWarCryDamage(player, target, IGahSpell.super.onIndirectAttackEntity(player, attackingEntity, target));
    }

    @Override
    default GahDamage onAttackEntity(ServerPlayer player, Entity target) {
        return applyWarCryDamage(player, target, IGahSpell.super.onAttackEntity(player, target));
    }

    static GahDamage applyWarCryDamage(Player player, Entity target, GahDamage damage) {
        // The cast requires that the spell the player holds under WarCrySpell.ID is a WarCrySpell
        // instance.
        final WarCrySpell warCrySpell = (WarCrySpell) RoleUtils.getSpellById(player, WarCrySpell.ID);
        return warCrySpell.applyWarCryDamage(player, target, damage);
    }
}
