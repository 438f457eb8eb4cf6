/*
 * While the player is blocking (m_21254_) and the cooldown is ready, turns an incoming hit into a
 * full damage cancel. The cooldown is spent, a sound plays, state is synced and the negated
 * incoming damage is returned. Spell points play no part, and getStats returns GahStats.EMPTY.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DivineGuardSpell implements ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("b06837fa-7071-4485-ab15-8d5b7811dc30");

    private final Cooldown cooldown = new Cooldown();

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        return TimeUtils.secondsToTicks(10f);
    }

    @Override
    public float onEntityAttack(ServerPlayer player, Entity attacker, float totalDamageDealt) {
        // When the player is not blocking, the method returns 0 and the cooldown is left
        // untouched.
        if (!player.m_21254_()) { return 0f; }
        // The cooldown is spent only on a blocked hit; a block made while the cooldown is running
        // returns 0 and changes nothing.
        if (!getCooldown().checkAndReset(player)) { return 0f; }

        EntityUtils.playSound(player, Sounds.KNIGHT_SUPER_BLOCK.get());
        sync(player, ID);

        // Cancel out all of the incoming damage
        return -totalDamageDealt;
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.divine_guard.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.divine_guard.description")
        );
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("divine_guard").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("divine_guard").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        return GahStats.EMPTY;
    }
}
