/*
 * Arms a one-shot poison for the next hit a RangerWolf lands on the caster's behalf.
 * onActivateSpell spends the cooldown on the server and sets applyNextAttack.
 * onIndirectAttackEntity consumes that flag on the first wolf hit on a living target. It applies
 * poison whose strength comes from the spell's magic damage. The flag is stored in NBT with
 * cooldown and level, so an armed state survives a save or a sync.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.combat.effects.GahMagicPoisonEffect;
import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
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

    private final Cooldown cooldown;
    private int spellPoints;
    private boolean applyNextAttack;

    public CallOfTheWildSpell() {
        cooldown = new Cooldown();
        spellPoints = 0;
        applyNextAttack = false;
    }

    @Override
    public Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public long getCooldownDelay() {
        // Ten seconds less a tenth of a second per spell point.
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

    /**
     * Only the last two values scale: at 4 points they are 0.5 + 1 = 1.5 and 0.25 + 0.4 = 0.65.
     */
    @Override
    public GahStats getStats(Player player) {
        return GahStats.spell(player,
            0,
            0,
            0.5f + 0.25f * getSpellPoints(),
            0.25f + 0.1f * getSpellPoints()
        );
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.call_of_the_wild_spell.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.call_of_the_wild_spell.description"));
    }

    @Override
    public GahDamage onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        if (target instanceof final LivingEntity livingTarget) {
            // Hits from other attackers, or hits while nothing is armed, leave the flag as it is
            // for a later wolf hit.
            if (attackingEntity instanceof RangerWolf && applyNextAttack) {
                // The flag is cleared before the effect is applied, so only one wolf hit per
                // activation poisons.
                applyNextAttack = false;
                final var stats = getStats(player);
                final var combat = new GahCombat(stats);
                final var damage = combat.calculateMagicDamage(target);
                // The magic damage is truncated and floored at 1 to become the effect's amplifier:
                // 2.7 gives 2 and 0.4 gives 1.
                int poisonDamage = Math.max(1, (int) damage.magicDamage());
                // The poison lasts half of GahMagicPoisonEffect.DEFAULT_TICKS_ACTIVE.
                final var effectInstance = new MobEffectInstance(
                    MobEffects.GAH_POISON.get(),
                    GahMagicPoisonEffect.DEFAULT_TICKS_ACTIVE / 2,
                    poisonDamage
                );
                livingTarget.m_7292_(effectInstance);
                // Every path returns GahDamage.ZERO, so the spell adds no direct damage to the
                // wolf's hit.
                return GahDamage.ZERO;
            }
            return GahDamage.ZERO;
        }
        return GahDamage.ZERO;
    }

    @Override
    public void onActivateSpell(Player player) {
        if (EntityUtils.isClientSide(player)) {
            return;
        }
        // Activating while already armed only sets the boolean again, so armed hits never stack.
        if (!getCooldown().checkAndReset(player)) {
            return;
        }
        applyNextAttack = true;
        EntityUtils.playSound(player, Sounds.RANGER_CALL_OF_THE_WILD_SPAWN.get());
        syncToClient((ServerPlayer) player, ID);
    }

    @Override
    public CompoundTag serializeNBT() {
        final var nbt = new CompoundTag();
        nbt.m_128379_("applyNextAttack", applyNextAttack);
        nbt.m_128365_("cooldown", ICooldownGahSpell.super.serializeNBT());
        nbt.m_128365_("level", ILevelingGahSpell.super.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        ICooldownGahSpell.super.deserializeNBT(nbt.m_128469_("cooldown"));
        ILevelingGahSpell.super.deserializeNBT(nbt.m_128469_("level"));
        applyNextAttack = nbt.m_128471_("applyNextAttack");
    }

}
