/*
 * Gives belt trinkets a shared press-to-use flow gated by a cooldown kept in the stack's NBT under
 * COOLDOWN_KEY. Equipping stores a cooldown once through CooldownBeltCurio.onEquip. Each press
 * rebuilds a Cooldown from the tag, asks checkAndReset whether it is ready and writes it back.
 * Only when it is ready does the press play the belt sound and call the subclass's performAction.
 * A stack never equipped has no stored cooldown, so pressing it does nothing.
 */
package com.jalmevo.gahoodrpg.common.items.curios.belt;

import com.jalmevo.gahoodrpg.common.Sounds;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.items.curios.GahGeoTrinketItem;
import com.jalmevo.gahoodrpg.common.items.curios.IActionTrinket;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public abstract class CooldownBeltItem extends GahGeoTrinketItem implements IActionTrinket {

    /**
     * Length handed to each new Cooldown created on equip; a cooldown already stored on the stack
     * keeps its own saved values.
     */
    protected final int cooldownTicks;

    public CooldownBeltItem(int cooldownTicks) {
        this.cooldownTicks = cooldownTicks;
    }

    public Optional<Cooldown> getCooldown(ItemStack stack) {
        return CooldownBeltCurio.getCooldown(stack);
    }

    @Override
    public void onTrinketActionPressed(Player player, ItemStack stack) {
        // Stops at once when f_46443_ is set on the player's level, so the cooldown is touched and
        // the action runs only where that flag is false.
        if (player.m_9236_().f_46443_) {
            return;
        }
        final Optional<Cooldown> cooldown = CooldownBeltCurio.getCooldown(stack);
        if (cooldown.isEmpty()) {
            return;
        }
        final boolean offCooldown = cooldown.get().checkAndReset(player);
        // The Cooldown is a copy rebuilt from NBT, so whatever checkAndReset changed would be lost
        // unless written back here, even when the press is refused.
        stack.m_41784_().m_128365_(CooldownBeltCurio.COOLDOWN_KEY, cooldown.get().serializeNBT());
        if (!offCooldown) {
            return;
        }
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                Sounds.BELT_ACTION.get(),
                SoundSource.PLAYERS,
                Sounds.FULL_VOLUME, 1.0f
        );
        performAction(player, stack);
    }

    @Override
    @NotNull
    protected final ICurio createCurio(ItemStack stack, @Nullable CompoundTag nbt) {
        // Final so every subclass goes through createBeltCurio, whose default ignores nbt and
        // builds the curio from the stack alone.
        return createBeltCurio(stack, nbt);
    }

    protected CooldownBeltCurio createBeltCurio(ItemStack stack, @Nullable CompoundTag nbt) {
        return new CooldownBeltCurio(stack);
    }

    protected abstract void performAction(Player player, ItemStack stack);

    protected class CooldownBeltCurio implements ICurio {

        private static final String COOLDOWN_KEY = "gahCuriosCooldown";
        private final ItemStack stack;

        public CooldownBeltCurio(ItemStack stack) {
            this.stack = stack;
        }

        public ItemStack getStack() {
            return stack;
        }

        @Override
        public void onEquip(SlotContext slotContext, ItemStack prevStack) {
            // Returns early when a cooldown is already stored, so equipping the same stack again
            // does not replace it.
            final Optional<Cooldown> cooldown = getCooldown(stack);
            if (cooldown.isPresent()) {
                return;
            }
            final Cooldown newCooldown = new Cooldown(cooldownTicks);
            newCooldown.reset(slotContext.entity());
            stack.m_41784_().m_128365_(COOLDOWN_KEY, newCooldown.serializeNBT());
        }

        protected static Optional<Cooldown> getCooldown(ItemStack stack) {
            final CompoundTag tag = stack.m_41783_();
            if (tag == null || !tag.m_128441_(COOLDOWN_KEY)) {
                return Optional.empty();
            }
            final Cooldown cooldown = new Cooldown();
            cooldown.deserializeNBT(tag.m_128469_(COOLDOWN_KEY));
            return Optional.of(cooldown);
        }
    }
}
