/*
 * Back-slot curio item that, while worn, gives its wearer the GAH_SPEED effect and an attribute
 * modifier keyed by one fixed UUID. onEquip applies both and onUnequip takes both off using the
 * same effect and UUID, so the two stay paired.
 */
package com.jalmevo.gahoodrpg.common.items.curios.back;

import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.items.curios.GahGeoTrinketItem;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class BoostPackItem extends GahGeoTrinketItem {

  @Override
  public String getId() {
    return "boost_pack";
  }

  @NotNull
  @Override
  protected ICurio createCurio(final ItemStack stack, final @Nullable CompoundTag nbt) {
    // Each call builds a new anonymous curio that captures the given stack; nbt is not read.
    return new ICurio() {
      @SuppressWarnings("SpellCheckingInspection")
      private static final String MOVE_SPEED_MODIFIER_UUID = "91AEAA50-376B-4498-930B-2F7F68070605";
      // With MULTIPLY_TOTAL the final attribute value is scaled by 1 + 0.2, so 0.1 becomes 0.12.
      private static final double MOVE_SPEED_MULTIPLIER = 0.2;

      @Override
      public ItemStack getStack() {
        return stack;
      }

      @Override
      public void onEquip(final SlotContext slotContext, final ItemStack prevStack) {
        final LivingEntity entity = slotContext.entity();
        slotContext.entity().m_7292_(new MobEffectInstance(MobEffects.GAH_SPEED.get(), -1));
        final AttributeModifier attributeModifier = new AttributeModifier(
                UUID.fromString(MOVE_SPEED_MODIFIER_UUID),
                MOVE_SPEED_MODIFIER_UUID,
                MOVE_SPEED_MULTIPLIER,
                AttributeModifier.Operation.MULTIPLY_TOTAL
        );
        // When m_21051_ returns null for the entity, Optional skips both attribute calls.
        Optional
                .ofNullable(entity.m_21051_(Attributes.f_22279_))
                .ifPresent(attr -> {
                  // The same UUID call that onUnequip makes runs before the modifier is added, so
                  // equip starts from the state unequip leaves.
                  attr.m_22120_(UUID.fromString(MOVE_SPEED_MODIFIER_UUID));
                  attr.m_22118_(attributeModifier);
                });
      }

      @Override
      public void onUnequip(final SlotContext slotContext, final ItemStack newStack) {
        final LivingEntity entity = slotContext.entity();
        // Undoes onEquip in the same order: the effect first, then the UUID-keyed attribute call.
        entity.m_21195_(MobEffects.GAH_SPEED.get());
        Optional
                .ofNullable(entity.m_21051_(Attributes.f_22279_))
                .ifPresent(instance -> instance.m_22120_(UUID.fromString(MOVE_SPEED_MODIFIER_UUID)));
      }
    };
  }

}
