/*
 * Shield counterpart of GahBowItem. It uses the same client render hookup and the same main-hand
 * stat bonus, and each instance chooses whether it loses durability. The no-argument constructor
 * picks no damage, and VanillaShieldItem is the only subclass shown that passes true.
 */
package com.jalmevo.gahoodrpg.common.items.weapons.shields;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.items.weapons.IGahGeoWeapon;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base for shields with a GeckoLib model. They lose no durability unless built with takesDamage
 * true, and take no enchantments at the enchanting table.
 */
public abstract class GahShieldItem extends ShieldItem implements IGahGeoWeapon {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Fixed at construction and read by damageItem each time a durability loss is requested.
     */
    private final boolean takesDamage;

    public GahShieldItem() {
        this(false);
    }

    public GahShieldItem(boolean takesDamage) {
        // Receives the same single m_41487_(1) property as the bows.
        super(new Item.Properties().m_41487_(1));
        this.takesDamage = takesDamage;
    }

    @Override
    @NotNull
    public Object getRenderPropertiesInternal() {
        return GahoodRPGClient.getInstance().getWeaponItemClientExtension(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        //The shield takes durability damage only when built with takesDamage true
        return this.takesDamage ? super.damageItem(stack, amount, entity, onBroken) : 0;
    }

    /**
     * Returns false for every stack, the same answer canApplyAtEnchantingTable gives for every
     * enchantment.
     */
    public boolean m_8120_(@NotNull ItemStack stack) {
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        // Here the base map comes from super.m_7167_(slot), which takes only the slot. GahBowItem
        // instead uses the stack-aware super.getAttributeModifiers call.
        return new GahAttributeModifiers.Builder(super.m_7167_(slot))
            .stats(getBaseStats())
            .build();
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }
}
