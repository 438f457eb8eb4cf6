/*
 * Gives swords a shared base: a diamond-tier SwordItem with a GeckoLib cache, a client render
 * hook, no durability loss, no enchanting, and a main-hand stat bonus drawn from the weapon's
 * material. Two static accessors return UUID fields held by Item, so callers need no sword
 * instance to read them.
 */
package com.jalmevo.gahoodrpg.common.items.weapons;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.google.common.collect.Multimap;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahSwordItem extends SwordItem implements IGahGeoWeapon {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GahSwordItem() {
        // Every subclass gets the diamond tier, with SwordItem's damage bonus of 3 and speed
        // modifier of -2.4; getAttributeModifiers adds the material stats on top.
        super(Tiers.DIAMOND, 3, -2.4F, new Properties().m_41487_(1));
    }

    /**
     * Public and static, so code outside the item hierarchy can read this UUID without holding a
     * sword.
     */
    public static UUID getAttackDamageAttributeModifierUUID() {
        return Item.f_41374_;
    }

    public static UUID getAttackSpeedAttributeModifierUUID() {
        return Item.f_41375_;
    }

    @Override
    public @NotNull Object getRenderPropertiesInternal() {
        return GahoodRPGClient.getInstance().getItemClientExtension(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Reports zero for any amount, so use does not wear the stack down.
        return 0;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        // Same approach as the shield: for the main hand, the stackless superclass map plus the
        // material stats; other slots fall through unchanged.
        return new GahAttributeModifiers.Builder(super.m_7167_(slot))
                .stats(getBaseStats())
                .build();
    }

    /**
     * This hook and m_8120_ below refuse for any stack or enchantment.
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
