/*
 * Gives shields a GeckoLib cache and client render hook, a main-hand stat bonus from the material,
 * and a takesDamage switch chosen at construction. That switch decides both which item properties
 * the shield is built with and whether damageItem lets durability damage through. Both enchanting
 * hooks refuse.
 */
package com.jalmevo.gahoodrpg.common.items.weapons;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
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
 * Abstract base for GeckoLib-animated shields that cannot be enchanted. Only those made with
 * takesDamage have a vanilla shield's durability and wear.
 */
public abstract class GahShieldItem extends ShieldItem implements IGahGeoWeapon {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set once per instance; after the constructor has used it to pick the properties, only
     * damageItem reads it.
     */
    private final boolean takesDamage;

    /**
     * Defaults to the variant that does not wear.
     */
    public GahShieldItem() {
        this(false);
    }

    public GahShieldItem(boolean takesDamage) {
        // With takesDamage the properties get m_41503_(336); otherwise they get m_41487_(1), so
        // the two variants start from different property sets.
        super(takesDamage ? new Item.Properties().m_41503_(336) : new Item.Properties().m_41487_(1));
        this.takesDamage = takesDamage;
    }

    @Override
    public @NotNull Object getRenderPropertiesInternal() {
        return GahoodRPGClient.getInstance().getItemClientExtension(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Shields made without takesDamage never take durability damage.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // A wearing shield passes the incoming amount on unchanged: 3 in gives 3 out.
        return takesDamage ? amount : 0;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        // The main-hand base map comes from the superclass m_7167_(slot), which takes no stack;
        // the material's base stats are then added through the builder.
        return new GahAttributeModifiers.Builder(super.m_7167_(slot))
                .stats(getBaseStats())
                .build();
    }

    /**
     * This hook and m_8120_ below both answer false for every stack and enchantment.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        return false;
    }
}
