/*
 * Strikes back at an attacker when the player blocks with a shield, dealing damage from stats that
 * grow with spell points and playing a sound. onShieldBlock tests and restarts a short cooldown in
 * one step before doing anything, so blocks inside the delay do nothing extra. Level and cooldown
 * are saved under separate keys, read back by deserializeNBT.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahDamageSource;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ThornShieldSpell implements ILevelingGahSpell, ICooldownGahSpell {

    public static final UUID ID = UUID.fromString("6ab422e0-5247-4ab2-b831-b6c2b844c27e");

    /**
     * Already in ticks and returned unconverted by getCooldownDelay, so the delay is five ticks at
     * every spell level.
     */
    private static final int COOLDOWN_TICKS = 5;

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;


    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.thorn_shield_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.thorn_shield_spell.description"));
    }

    @Override
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("thorn_shield").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("thorn_shield").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        // The first two stat values are fixed at zero and the last two grow with points: at 4
        // points they are 1 + 2 = 3 and 1 + 0.4 = 1.4.
        return GahStats.spell(player, 0, 0, 1f + 0.5f * getSpellPoints(), 1f + 0.1f * getSpellPoints());
    }

    @Override
    public int getSpellPoints() {
        return spellPoints;
    }

    @Override
    public void setSpellPoints(int spellPoints) {
        this.spellPoints = spellPoints;
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        return COOLDOWN_TICKS;
    }

    @Override
    public float onShieldBlock(ServerPlayer player, Entity attacker) {
        // When checkAndReset fails, the attacker takes no damage and 0 is returned.
        if (!getCooldown().checkAndReset(player)) {
            return 0;
        }
        final GahStats stats = getStats(player);
        final GahCombat combat = new GahCombat(stats);
        final GahDamage damage = combat.calculateDamage(attacker);
        // The damage source gets the player twice, and the amount is the computed damage's total.
        attacker.m_6469_(GahDamageSource.direct(player, player, damage), damage.total());
        EntityUtils.playSound(player, Sounds.GUARDIAN_THORN_SHIELD_HIT.get());
        // Both paths return 0, so the returned value never shows whether the attacker was hit.
        return 0;
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
    }

}
