/*
 * Base for the mod's animated swords: each is a diamond-tier sword with its own GeckoLib cache,
 * rendered through the client's weapon extension, with durability loss and table enchanting turned
 * off and main-hand modifiers rebuilt from getBaseStats().
 */
package com.jalmevo.gahoodrpg.common.items.weapons.swords;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.items.weapons.IGahGeoWeapon;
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

  /**
   * This is created once per item instance, not per stack, so every stack of one sword shares this
   * cache.
   */
  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  public GahSwordItem() {
    // SwordItem adds the bonus 3 to the diamond tier's damage and sets attack speed -2.4, which on
    // a player's base 4.0 gives 1.6 attacks per second.
    super(Tiers.DIAMOND, 3, -2.4f, new Properties().m_41487_(1));
  }

  public static UUID getAttackDamageAttributeModifierUUID() {
    return Item.f_41374_;
  }

  public static UUID getAttackSpeedAttributeModifierUUID() {
    return Item.f_41375_;
  }

  @Override
  public @NotNull Object getRenderPropertiesInternal() {
    // The client singleton supplies the render extension for this weapon.
    return GahoodRPGClient.getInstance().getWeaponItemClientExtension(this);
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return cache;
  }

  // Swords never lose durability
  @Override
  public <T extends LivingEntity> int damageItem(ItemStack stack, int pAmount, T pEntity, Consumer<T> pOnBroken) {
    return 0;
  }

  @Override
  public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot pSlot, ItemStack pStack) {
    // Other slots keep SwordItem's modifiers unchanged, and only the main hand gets the stat
    // layer.
    if (pSlot != EquipmentSlot.MAINHAND) {
      return super.getAttributeModifiers(pSlot, pStack);
    }
    // This seeds the builder with the parent's main-hand modifiers, then adds this weapon's base
    // stats.
    return new GahAttributeModifiers.Builder(super.m_7167_(pSlot))
        .stats(getBaseStats())
        .build();
  }

  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
    // No enchantment can be applied at the enchanting table.
    return false;
  }

  @Override
  public boolean m_8120_(@NotNull ItemStack pStack) {
    return false;
  }

}
