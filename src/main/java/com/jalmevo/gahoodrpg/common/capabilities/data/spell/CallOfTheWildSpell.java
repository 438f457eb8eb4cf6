/*
 * Keeps per-player spell state that, once cast off cooldown, arms a flag so that the next hit a
 * RangerWolf lands on a living target poisons it instead of adding damage. onActivateSpell does
 * its work only on the server: it spends the cooldown, sets the flag, plays a sound and syncs.
 * onIndirectAttackEntity later clears the flag and sizes the poison from getStats, which scales
 * with spell points. The flag, cooldown and level are written to NBT, so an armed call is kept
 * across a save and reload.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.capabilities.data.Cooldown;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.combat.effects.GahMagicPoisonEffect;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.entities.living.RangerWolf;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.jalmevo.gahoodrpg.utils.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class CallOfTheWildSpell implements ICooldownGahSpell, ILevelingGahSpell {

    public static final UUID ID = UUID.fromString("061241a3-26a8-4a84-a465-681e58f0120c");

    private final Cooldown cooldown = new Cooldown();
    private int spellPoints = 0;

    /**
     * Set by onActivateSpell and cleared by the first wolf hit on a living target, so one cast
     * poisons only one target.
     */
    private boolean applyNextAttack = false;

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int getCooldownDelay() {
        // Ten seconds minus a tenth of a second per spell point, in ticks; the 0.1 s step is
        // turned into whole ticks before it is multiplied, so any rounding there grows with the
        // point count.
        return TimeUtils.secondsToTicks(10f) - TimeUtils.secondsToTicks(0.1f) * getSpellPoints();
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
    public ResourceLocation getIcon() {
        return new ResourceLocationBuilder("call_of_the_wild").icon();
    }

    @Override
    public ResourceLocation getOverlay() {
        return new ResourceLocationBuilder("call_of_the_wild").overlay();
    }

    @Override
    public GahStats getStats(Player player) {
        // The last two arguments grow with spell points: at 2 points they are 0.5 + 0.5 = 1.0 and
        // 0.25 + 0.2 = 0.45. onIndirectAttackEntity passes these stats to GahCombat to size the
        // poison.
        return GahStats.spell(player, 0f, 0f, 0.5f + 0.25f * getSpellPoints(), 0.25f + 0.1f * getSpellPoints());
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.call_of_the_wild_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
            Component.m_237115_("spell.gahoodrpg.call_of_the_wild_spell.description")
        );
    }

    @Override
    public float onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        if (target instanceof LivingEntity livingTarget) {
            // Only wolf hits made while armed count; other attackers, or hits before a cast, fall
            // through and leave the flag as it is.
            if (attackingEntity instanceof RangerWolf && applyNextAttack) {
                // Cleared before the effect is built, so the charge is spent on this hit alone.
                applyNextAttack = false;
                GahStats stats = getStats(player);
                GahCombat combat = new GahCombat(stats);
                // The magic damage is cut to an int and raised to at least 1, then used as the
                // effect amplifier rather than dealt as damage; for example 3.7 becomes 3 and 0.4
                // becomes 1.
                int damage = Math.max(1, (int) combat.calculateMagicDamage(target));
                // Lasts half of the poison effect's default duration.
                MobEffectInstance effectInstance = new MobEffectInstance(MobEffects.GAH_POISON.get(), GahMagicPoisonEffect.DEFAULT_TICKS_ACTIVE / 2, damage);
                livingTarget.m_7292_(effectInstance);
                // Every path returns 0, so this spell never adds direct damage to the hit.
                return 0f;
            }
            return 0f;
        }
        return 0f;
    }

    @Override
    public void onActivateSpell(Player player) {
        // Client calls do nothing, so the cooldown and flag change only on the server; this is
        // also why the cast to ServerPlayer below holds.
        if (EntityUtils.isClientSide(player)) { return; }
        // If the cooldown check fails, nothing is armed, played or synced.
        if (!getCooldown().checkAndReset(player)) { return; }

        applyNextAttack = true;
        EntityUtils.playSound(player, Sounds.RANGER_CALL_OF_THE_WILD_SPAWN.get());
        sync((ServerPlayer) player, ID);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128379_("applyNextAttack", applyNextAttack);
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Reads back the same three keys that serializeNBT writes.
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        applyNextAttack = nbt.m_128471_("applyNextAttack");
    }
}
