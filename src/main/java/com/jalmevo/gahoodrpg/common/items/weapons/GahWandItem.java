/*
 * Base for GeckoLib-animated wands built on the vanilla wand. It keeps one animation cache per
 * item and takes its client render properties from the client singleton. It also adds the wand's
 * base stats to its main-hand modifiers, stops durability loss and refuses enchanting-table
 * enchantments.
 */
package com.jalmevo.gahoodrpg.common.items.weapons;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.items.weapons.tier0.VanillaWandItem;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Abstract base for GeckoLib-animated wands. A use casts like the vanilla wand it extends.
 */
public abstract class GahWandItem extends VanillaWandItem implements IGahGeoWeapon {

    /**
     * Built once, with this item as its owner, and returned as it is by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public @NotNull Object getRenderPropertiesInternal() {
        // Looked up from the client singleton on each call, keyed by this item.
        return GahoodRPGClient.getInstance().getItemClientExtension(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Returning 0 means these wands never lose durability.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Off-hand, armour and every other slot that is not the main hand get the parent's
        // modifiers unchanged.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        // The parent's main-hand modifiers are the starting set, and getBaseStats is then applied
        // through the builder.
        return new GahAttributeModifiers.Builder(super.getAttributeModifiers(slot, stack))
                .stats(getBaseStats())
                .build();
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // False for every enchantment, so the table offers no enchantments for these wands.
        return false;
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        return false;
    }
}
