/*
 * Turns amounts into dealt damage in two separate stages. calculateGahDamage reduces a raw power
 * or magic value by flat and percent resist. calculateVanillaDamage then runs an amount through
 * three reduction stages, skipping a stage when the source's m_269533_ check on that stage's
 * DamageTypeTags key is true. getTotalDamageProtection feeds the last stage. The class has only
 * static methods and cannot be instantiated.
 */
package com.jalmevo.gahoodrpg.common.combat;

import com.jalmevo.gahoodrpg.common.items.armor.GahArmorItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class GahDamageCalculator {

    private GahDamageCalculator() {

    }

    /**
     * Percent resist is clamped to 0..100 and scaled to a fraction. The result is the larger of
     * raw/20 and (raw - flat/2) * (1 - percent), then halved, so any positive raw value keeps at
     * least raw/40. Example: raw 40, flat 20, percent 50 gives max(2, 15) = 15, returned as 7.5.
     * With flat 100 the second term is -5, so raw/40 = 1 is returned.
     */
    public static float calculateGahDamage(final float rawGahDamage, final float flatResist, float percentResist) {
        percentResist = Math.max(0, Math.min(100, percentResist)) / 100;
        final float dealtDamage = Math.max(rawGahDamage / 20f, (rawGahDamage - (flatResist / 2f)) * (1f - percentResist));
        return dealtDamage / 2f;
    }

    // Applies armor, the resistance effect and enchantment protection to the given amount
    public static float calculateVanillaDamage(final DamageSource source, float amount, final LivingEntity target) {
        // Non-positive input ends here, so neither the inventory call nor any stat recording below
        // runs for it.
        if (amount <= 0.0f) {
            return 0.0f;
        }

        float damageDealt = amount;

        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            if (target instanceof Player playerTarget) {
                // Runs with the amount before any reduction below has been applied.
                playerTarget.m_150109_().m_150072_(source, amount, Inventory.f_150068_);
            }
            damageDealt = CombatRules.m_19272_(
                    amount,
                    target.m_21230_(),
                    (float) target.m_21133_(Attributes.f_22285_)
            );
            // amount is overwritten so the resistance stage works on the post-armor value.
            amount = damageDealt;
        }

        if (!source.m_269533_(DamageTypeTags.f_268437_)) {
            if (target.m_21023_(MobEffects.f_19606_) && !source.m_269533_(DamageTypeTags.f_268630_)) {
                // Each step of the effect value read here removes 5 of 25 parts. Value 0 keeps
                // 20/25 (80%) of the amount, value 3 keeps 5/25, and value 4 or above leaves 0
                // because the max clamps the zero or negative product.
                final int resistancePercent = (target.m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
                final int damagePercentLeft = 25 - resistancePercent;
                final float updatedAmount = amount * damagePercentLeft;
                final float originalAmount = amount;
                amount = Math.max(updatedAmount / 25.0f, 0.0f);
                final float resistAmount = originalAmount - amount;
                // Records only a positive amount below the bound, scaled by 10 and rounded. It
                // goes to the hit ServerPlayer's stat, or else to that of a ServerPlayer returned
                // by the source's m_7639_.
                if (resistAmount > 0.0F && resistAmount < 3.4028235E37F) {
                    if (target instanceof ServerPlayer) {
                        ((ServerPlayer) target).m_6278_(Stats.f_12988_.m_12902_(Stats.f_12934_), Math.round(resistAmount * 10.0f));
                    } else if (source.m_7639_() instanceof ServerPlayer) {
                        ((ServerPlayer) source.m_7639_()).m_6278_(
                                Stats.f_12988_.m_12902_(Stats.f_12930_), Math.round(resistAmount * 10.0F)
                        );
                    }
                }
            }

            damageDealt = amount;

            // A zero or negative amount after resistance skips the protection lookup entirely.
            if (amount <= 0.0f) {
                damageDealt = 0;
            } else if (!source.m_269533_(DamageTypeTags.f_268413_)) {
                final int protection = getTotalDamageProtection(source, target);
                // Zero total protection leaves the amount unchanged.
                if (protection > 0) {
                    damageDealt = CombatRules.m_19269_(amount, protection);
                }
            }
        }

        return damageDealt;
    }

    /**
     * Adds each GahArmorItem's getAdditionalProtection for this source to the total that
     * EnchantmentHelper.m_44856_ computes over the same slots. Other items contribute only through
     * that enchantment total.
     */
    private static int getTotalDamageProtection(final DamageSource source, final LivingEntity target) {
        final Iterable<ItemStack> armorSlots = target.m_6168_();
        int customAdditionalProtection = 0;
        for(final ItemStack item : armorSlots) {
            if (item.m_41720_() instanceof final GahArmorItem gahArmorItem) {
                customAdditionalProtection += gahArmorItem.getAdditionalProtection(source);
            }
        }
        return customAdditionalProtection + EnchantmentHelper.m_44856_(armorSlots, source);
    }
}
