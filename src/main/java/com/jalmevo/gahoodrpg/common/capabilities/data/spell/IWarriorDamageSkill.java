/*
 * Routes a warrior skill's direct and indirect attack results through the player's WarCrySpell, so
 * its bonus can change the damage.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.utils.RoleUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface IWarriorDamageSkill extends IGahSpell {

    @Override
    default float onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        // IGahSpell.super always yields 0f, so the war cry always receives 0f as the base damage
        // here.
        return applyWarCryDamage(
            player, target, IGahSpell.super.onIndirectAttackEntity(player, attackingEntity, target));
    }

    @Override
    default float onAttackEntity(ServerPlayer player, Entity target) {
        return applyWarCryDamage(player, target, IGahSpell.super.onAttackEntity(player, target));
    }
    
    public static float applyWarCryDamage(Player player, Entity target, float damage) {
        // The spell found under WarCrySpell.ID must be a WarCrySpell, as the cast requires.
        final WarCrySpell warCrySpell = (WarCrySpell)RoleUtils.getSpellById(player, WarCrySpell.ID);
        return warCrySpell.applyWarCryDamage(player, target, damage);
    }
}
