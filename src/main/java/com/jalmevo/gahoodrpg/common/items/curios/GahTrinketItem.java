/*
 * Base curio item: each stack gets a Curios capability that wraps the ICurio from createCurio, and
 * subclasses override createCurio to add behaviour. The attribute modifiers a worn trinket grants
 * combine the class-wide getStats with per-stack extras. Those extras are written by
 * injectAdditionalStats into a "gahStats" compound and read back by extractAdditionalStats.
 * Equipping is limited to server players who pass ServerOpenMasteryBook.canOpen.
 */
package com.jalmevo.gahoodrpg.common.items.curios;

import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerOpenMasteryBook;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class GahTrinketItem extends Item {

  public GahTrinketItem() { super(new Properties().m_41487_(1)); }

  @Override
  @Nullable
  public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
    return CuriosApi.createCurioProvider(createCurio(stack, nbt));
  }

  public GahStats getStats() { return GahStats.EMPTY; }

  /**
   * Stores six values under the GahAttributeModifiers.ID names in a fresh "gahStats" compound,
   * replacing any earlier one. Toughness and aegis go in as their percent forms, and
   * extractAdditionalStats reads the same keys back.
   */
  public void injectAdditionalStats(ItemStack stack, GahStats stats) {
    final CompoundTag statsTag = new CompoundTag();
    statsTag.m_128350_(GahAttributeModifiers.ID.STRENGTH.toString(), stats.strength());
    statsTag.m_128350_(GahAttributeModifiers.ID.INTELLIGENCE.toString(), stats.intelligence());
    statsTag.m_128350_(GahAttributeModifiers.ID.TOUGHNESS_PERCENT.toString(), stats.toughnessPercent());
    statsTag.m_128350_(GahAttributeModifiers.ID.AEGIS_PERCENT.toString(), stats.aegisPercent());
    statsTag.m_128350_(GahAttributeModifiers.ID.DEXTERITY.toString(), stats.dexterity());
    statsTag.m_128350_(GahAttributeModifiers.ID.ALACRITY.toString(), stats.alacrity());
    stack.m_41784_().m_128365_("gahStats", statsTag);
  }

  public GahStats extractAdditionalStats(ItemStack stack) {
    // Yields GahStats.EMPTY when the stack has no tag, or when "gahStats" is absent or is not a
    // compound, so stacks never given extras add nothing.
    final Optional<CompoundTag> statsTag = Optional.ofNullable(stack.m_41783_())
      .map(tag -> tag.m_128423_("gahStats"))
      .filter(CompoundTag.class::isInstance)
      .map(tag -> (CompoundTag) tag);
    return statsTag
      .map(tag -> new GahStats.Builder()
        .strength(tag.m_128457_(GahAttributeModifiers.ID.STRENGTH.toString()))
        .intelligence(tag.m_128457_(GahAttributeModifiers.ID.INTELLIGENCE.toString()))
        .toughnessPercent(tag.m_128457_(GahAttributeModifiers.ID.TOUGHNESS_PERCENT.toString()))
        .aegisPercent(tag.m_128457_(GahAttributeModifiers.ID.AEGIS_PERCENT.toString()))
        .dexterity(tag.m_128457_(GahAttributeModifiers.ID.DEXTERITY.toString()))
        .alacrity(tag.m_128457_(GahAttributeModifiers.ID.ALACRITY.toString()))
        .build() )
      .orElse(GahStats.EMPTY);
  }

  @NotNull
  protected ICurio createCurio(ItemStack stack, @Nullable CompoundTag nbt) {
    return new ICurio() {

      @Override
      public ItemStack getStack() { return stack; }

      @Override
      public boolean canEquip(SlotContext slotContext) {
        // Only a ServerPlayer can pass; any other entity, including a client-side player, gets
        // false.
        if (slotContext.entity() instanceof final ServerPlayer player) {
          if (ServerOpenMasteryBook.canOpen(player)) {
            return true;
          }
          // A refused player gets the translated belt message only when this field is set; the
          // equip is refused either way.
          if (player.f_8906_ != null) {
            player.m_5661_(Component.m_237115_("message.gahoodrpg.belt.monsters"), true);
          }
        }
        return false;
      }

      @NotNull
      @Override
      public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid) {
        // Sums base and per-stack stats. For example, POWER_CHARM_V2 with no gahStats tag gives 2
        // in each stat plus EMPTY, so 2 in each.
        GahStats stats = GahTrinketItem.this.getStats().plus(GahTrinketItem.this.extractAdditionalStats(stack));
        var modifierList = ImmutableMultimap.<Attribute, AttributeModifier>of();
        // Empty totals return the empty immutable multimap as is. Otherwise the builder starts
        // from that empty map and adds modifiers for the stats.
        if (stats.isEmpty()) { return modifierList; }
        return new GahAttributeModifiers.Builder(modifierList).stats(stats).build();
      }

      @Override
      public List<Component> getAttributesTooltip(List<Component> tooltips) {
        // Takes the default Curios tooltip lines, recolours the stat modifier lines through
        // GahAttributeModifiers and returns that same list.
        List<Component> components = ICurio.super.getAttributesTooltip(tooltips);
        GahAttributeModifiers.colorizeGahAttributeModifiers(components);
        return components;
      }
    };
  }

}
