/*
 * Amulet curio that grants a vanilla mob effect while it is worn. Equipping adds the effect and
 * unequipping removes it, and no work is done per tick.
 */
package com.jalmevo.gahoodrpg.common.items.curios.amulet;

import com.jalmevo.gahoodrpg.common.items.curios.GahGeoTrinketItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class FlameCharmItem extends GahGeoTrinketItem {

	@Override
	public String getId() {
		return "flame_charm";
	}

	@Override
	protected @NotNull ICurio createCurio(ItemStack stack, @Nullable CompoundTag nbt) {
		return new ICurio() {
			@Override
			public ItemStack getStack() {
				return stack;
			}

			@Override
			public void onEquip(SlotContext slotContext, ItemStack prevStack) {
				LivingEntity entity = slotContext.entity();
				// The effect is given with a duration of -1 and no other arguments, and this code
				// takes it away only in onUnequip.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, -1));
			}

			@Override
			public void onUnequip(SlotContext slotContext, ItemStack newStack) {
				LivingEntity entity = slotContext.entity();
				// Removal goes by effect type, so it also clears the same effect if the wearer got
				// it from another source.
				entity.m_21195_(MobEffects.f_19607_);
			}
		};
	}
}
