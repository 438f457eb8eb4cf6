/*
 * Derives equipment slots and stat bundles for item stacks and writes them back. slotFromItem
 * settles a stack's slot, preferring a slot number stored by setStackSlot. extractItemStats uses
 * that slot to read nine stats through GahAttributeModifiers, except for trinkets, which supply
 * their own. The two copy helpers go the other way, putting a GahStats onto a new stack of the
 * same item.
 */
package com.jalmevo.gahoodrpg.utils;

import com.jalmevo.gahoodrpg.common.combat.GahAttribute;
import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmors;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinketItem;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ItemUtils {
	
	private ItemUtils() {}
	
	public static void setStackSlot(ItemStack stack, EquipmentSlot slot) {
		// Stores slot.ordinal() under "statSlot", so the saved number depends on EquipmentSlot's
		// declaration order; slotFromItem reads it back.
		stack.m_41784_()
			.m_128405_("statSlot", slot.ordinal());
	}
	
	public static Optional<EquipmentSlot> slotFromItem(ItemStack itemStack) {
		// A stored "statSlot" wins over every other source. A null tag is handled by ofNullable,
		// and a stored number outside the enum's range throws ArrayIndexOutOfBoundsException.
		if(Optional.ofNullable(itemStack.m_41783_()).map(tag -> tag.m_128441_("statSlot")).orElse(false)) {
			return Optional.of(EquipmentSlot.values()[itemStack.m_41783_().m_128451_("statSlot")]);
		}
		final Item item = itemStack.m_41720_();
		final EquipmentSlot stackSlot = item.getEquipmentSlot(itemStack);
		// Fallback order: the item's own getEquipmentSlot, then MAINHAND for anything GahWeapons
		// calls a weapon, then whatever GahArmors reports, which may be empty.
		if(stackSlot != null) {
			return Optional.of(stackSlot);
		} else if(GahWeapons.isWeapon(item)) {
			return Optional.of(EquipmentSlot.MAINHAND);
		}
		return GahArmors.getEquipmentSlot(item);
	}
	
	public static GahStats extractItemStats(ItemStack stack) {
		// Trinkets bypass the slot lookup. A stack with no resolvable slot yields GahStats.EMPTY.
		if(stack.m_41720_() instanceof GahTrinketItem trinket) {
			return trinket.getStats();
		}
		final Optional<EquipmentSlot> slot = slotFromItem(stack);
		return slot
			.map(equipmentSlot -> extractItemStats(stack, equipmentSlot))
			.orElse(GahStats.EMPTY);
	}
	
	public static GahStats extractItemStats(ItemStack stack, EquipmentSlot slot) {
		// Each of the nine values is read for the given slot with its own getGahStatAmount call.
		final float strength = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.STRENGTH.get());
		final float intelligence = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.INTELLIGENCE.get());
		final float toughness = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.TOUGHNESS.get());
		final float toughnessPercent = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.TOUGHNESS_PERCENT.get());
		final float aegis = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.AEGIS.get());
		final float aegisPercent = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.AEGIS_PERCENT.get());
		final float dexterity = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.DEXTERITY.get());
		final float vitality = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.VITALITY.get());
		final float alacrity = GahAttributeModifiers.getGahStatAmount(stack, slot, GahAttribute.ALACRITY.get());
		return new GahStats.Builder()
			.strength(strength)
			.intelligence(intelligence)
			.toughness(toughness)
			.toughnessPercent(toughnessPercent)
			.aegis(aegis)
			.aegisPercent(aegisPercent)
			.dexterity(dexterity)
			.vitality(vitality)
			.alacrity(alacrity)
			.build();
	}
	
	public static ItemStack createCopyWithSetStats(ItemStack result, EquipmentSlot slot, GahStats stats) {
		// Only result's item is passed to the new stack, so no other data from result carries over
		// before the stats are set.
		final ItemStack copyStack = new ItemStack(result.m_41720_());
		GahAttributeModifiers.setStatModifiers(copyStack, slot, stats);
		return copyStack;
	}
	
	public static ItemStack createCopyWithAddedStats(ItemStack result, EquipmentSlot slot, GahStats stats, List<Attribute> ignoredAttributes) {
		final ItemStack copyStack = new ItemStack(result.m_41720_());
		GahAttributeModifiers.addStatModifiers(copyStack, slot, stats, ignoredAttributes);
		return copyStack;
	}
	
	public static Item fromId(int id) {
		// Negative ids map to Items.f_41852_ instead of being passed to Item.m_41445_.
		return (id < 0 ? Items.f_41852_ : Item.m_41445_(id));
	}

	public static String toSlotName(EquipmentSlot slot) {
		// Armor slots get fixed names; every other slot falls back to slot.m_20751_().
		return switch(slot) {
			case HEAD -> "helmet";
			case CHEST -> "chestplate";
			case LEGS -> "leggings";
			case FEET -> "boots";
			default -> slot.m_20751_();
		};
	}
}
