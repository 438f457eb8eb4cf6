/*
 * Amulet curio that, on each curio tick while worn, strips two effects from the wearer: the mod's
 * GAH_POISON and a vanilla effect.
 */
package com.jalmevo.gahoodrpg.common.items.curios.amulet;

import com.jalmevo.gahoodrpg.common.combat.effects.MobEffects;
import com.jalmevo.gahoodrpg.common.items.curios.GahGeoTrinketItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class PoisonCharmItem extends GahGeoTrinketItem {

	@Override
	public String getId() {
		return "poison_charm";
	}

	@Override
	protected @NotNull ICurio createCurio(ItemStack stack, @Nullable CompoundTag nbt) {
		return new ICurio() {
			@Override
			public ItemStack getStack() {
				return stack;
			}

			@Override
			public void curioTick(SlotContext slotContext) {
				LivingEntity entity = slotContext.entity();
				// Checked first, so removal runs only when the effect is present. An effect
				// applied between ticks stays until the next tick.
				if(entity.m_21023_(MobEffects.GAH_POISON.get())) {
					entity.m_21195_(MobEffects.GAH_POISON.get());
				}
				// The imported MobEffects is the mod's class, so the vanilla effect needs its full
				// package name. It is checked separately, so both effects can be cleared in the
				// same tick.
				if(entity.m_21023_(net.minecraft.world.effect.MobEffects.f_19614_)) {
					entity.m_21195_(net.minecraft.world.effect.MobEffects.f_19614_);
				}
			}
		};
	}
}
