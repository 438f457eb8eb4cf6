/*
 * Replaces vanilla hurt handling between server players and other entities with Gah damage. A
 * server-player attacker goes to handlePlayerAttack. Any other non-null attacker hitting a server
 * player goes to handleAttackPlayer. Both handlers cancel the original event and hit the target
 * again through m_6469_. That second hit uses a GahDamageSource, and its amount is the summed
 * GahDamage total plus the vanilla amount from GahDamageCalculator.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahDamageCalculator;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.living.IGahMob;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.RoleUtils;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingHurtListener extends EventListenerBase<LivingHurtEvent>
{
    public LivingHurtListener(LivingHurtEvent event) {
        super(event);
    }

    @Override
    public void onEvent()
    {
        Entity directAttacker = event.getSource().m_7640_();
        Entity attacker = event.getSource().m_7639_();
        LivingEntity target = event.getEntity();

        // The re-applied hits carry a GahDamageSource. Returning here stops them from being
        // handled again, which would otherwise loop.
        if(GahDamageSource.is(event.getSource())) return;

        if(attacker instanceof ServerPlayer player) {
            handlePlayerAttack(player, directAttacker, target);
        } else if (attacker != null && target instanceof ServerPlayer targetPlayer) {
            handleAttackPlayer(attacker, directAttacker, targetPlayer);
        }
    }

    private void handlePlayerAttack(ServerPlayer player, Entity directAttacker, LivingEntity target) {
        // When the main-hand item matches ONE_PUNCH_MAN, m_6074_ is called on the target and the
        // hit is canceled, with no damage calculation.
        if(player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.ONE_PUNCH_MAN.get())) {
            target.m_6074_();
            event.setCanceled(true);
            return;
        }

        float baseDamage = GahDamageCalculator.calculateVanillaDamage(event.getSource(), event.getAmount(), target);
        GahDamage damageDealt;

        List<IGahSpell> spells = RoleUtils.getUsableSpells(player);

        // Spells use onAttackEntity when the player is also the direct source, and
        // onIndirectAttackEntity otherwise. Results are summed from GahDamage.ZERO, so with no
        // usable spells only baseDamage is dealt.
        if(EntityUtils.is(player, directAttacker)) {
            damageDealt = spells.stream()
                .map(spell -> spell.onAttackEntity(player, target))
                .reduce(GahDamage.ZERO, GahDamage::add);
        } else {
            damageDealt = spells.stream()
                .map(spell -> spell.onIndirectAttackEntity(player, directAttacker, target))
                .reduce(GahDamage.ZERO, GahDamage::add);
        }

        event.setCanceled(true);
        target.m_6469_(GahDamageSource.direct(player, directAttacker, damageDealt), damageDealt.total() + baseDamage);
    }

    private void handleAttackPlayer(Entity attacker, Entity directAttacker, ServerPlayer player)
    {
        float vanillaDamage = GahDamageCalculator.calculateVanillaDamage(
            event.getSource(),
            event.getAmount(),
            player);

        GahDamage baseGahDamage = calculateBaseDamage(attacker, directAttacker, player);
        final List<IGahSpell> currentSpells = RoleUtils.getUsableSpells(player);
        // A supplier is used because a Java stream can be consumed only once. Each get() builds a
        // fresh stream that calls onEntityAttack again.
        final Supplier<Stream<Optional<GahDamage>>> supplierOnEntityAttackCallbacks = () -> currentSpells.stream()
            .map(spell -> spell.onEntityAttack(player, attacker, baseGahDamage));

        // Any spell returning an empty Optional cancels the hit outright, and no damage is
        // re-applied.
        if(supplierOnEntityAttackCallbacks.get().anyMatch(Optional::isEmpty)) {
            event.setCanceled(true);
            return;
        }

        // Spell results are added on top of the attacker's base damage. For example, base total 5
        // with spell results 2 and 3 gives 10, plus vanillaDamage.
        GahDamage totalGahDamage = supplierOnEntityAttackCallbacks.get()
            .filter(Optional::isPresent)
            .map(Optional::get)
            .reduce(baseGahDamage, GahDamage::add);

        event.setCanceled(true);
        player.m_6469_(GahDamageSource.direct(attacker, directAttacker, totalGahDamage), totalGahDamage.total() + vanillaDamage);
    }

    /**
     * An IGahMob uses its own direct or indirect hook, depending on whether it is also the direct
     * source. Other attackers with non-empty GahStats go through GahCombat. Anything else
     * contributes ZERO.
     */
    private GahDamage calculateBaseDamage(Entity attacker, Entity directAttacker, ServerPlayer player)
    {
        if(attacker instanceof IGahMob damageDealer) {
            if(EntityUtils.is(attacker, directAttacker))
                return damageDealer.onDirectDamage(player);
            return damageDealer.onIndirectDamage(directAttacker, player);
        }

        if(!GahStats.of(attacker).equals(GahStats.EMPTY))
            return GahCombat.entity(attacker).calculateDamage(player);

        return GahDamage.ZERO;
    }

}
