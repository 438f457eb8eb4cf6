/*
 * Lets a player who passes the m_21254_ check when an entity attacks them cancel that hit once per
 * cooldown, with a block sound and a sync of the spell to the client. Any other hit, and any hit
 * while the cooldown runs, falls through to the interface's default handling. The spell has no
 * leveling and no stats, and the cooldown is its only state.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DivineGuardSpell implements ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("b06837fa-7071-4485-ab15-8d5b7811dc30");

    private final Cooldown cooldown;

    public DivineGuardSpell() {
        this.cooldown = new Cooldown();
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // A fixed 10-second delay in ticks.
        return TimeUtils.secondsToTicks(10f);
    }

    @Override
    public Optional<GahDamage> onEntityAttack(ServerPlayer player, Entity attacker, GahDamage totalDamageDealt) {
        // The player check comes first, so checkAndReset is called only for hits that pass it.
        if (!player.m_21254_()) {
            return ICooldownGahSpell.super.onEntityAttack(player, attacker, totalDamageDealt);
        }

        if (!getCooldown().checkAndReset(player)) {
            return ICooldownGahSpell.super.onEntityAttack(player, attacker, totalDamageDealt);
        }

        EntityUtils.playSound(player, Sounds.KNIGHT_SUPER_BLOCK.get());
        this.syncToClient(player, ID);
        // An empty Optional replaces the default result for this hit; this path is reached only
        // when both checks pass.
        return Optional.empty();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.divine_guard.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.divine_guard.description"));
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
        // Contributes no stats; the spell acts only through onEntityAttack.
        return GahStats.EMPTY;
    }

}
