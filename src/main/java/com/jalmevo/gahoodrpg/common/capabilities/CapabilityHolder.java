/*
 * Provides one capability on an entity, creating its data object lazily from the supplier on first
 * access and routing NBT save and load to that object.
 */
package com.jalmevo.gahoodrpg.common.capabilities;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CapabilityHolder<T extends ICapability> implements ICapabilitySerializable<CompoundTag> {

    private final Capability<T> capability;
    private final Supplier<T> objectCreator;
    @Nullable private T object;

    public CapabilityHolder(Capability<T> capability, Supplier<T> objectCreator) {
        this.capability = capability;
        this.objectCreator = objectCreator;
    }

    @NotNull
    @Override
    public <J> LazyOptional<J> getCapability(@NotNull Capability<J> cap, @Nullable Direction side) {
        // Hands out the data object only when the requested capability is this holder's own, and
        // otherwise an empty result; the side is ignored.
        return capability.orEmpty(cap, LazyOptional.of(this::getCapabilityObject));
    }

    public Capability<T> getDirectCapability() {
        return this.capability;
    }

    @Override
    public CompoundTag serializeNBT() {
        return getCapabilityObject().serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        getCapabilityObject().deserializeNBT(nbt);
    }

    @NotNull
    public T getCapabilityObject() {
        // The supplier runs at most once per holder; later calls, including those from
        // serializeNBT and deserializeNBT, reuse the same object.
        if (Optional.ofNullable(object).isEmpty()) {
            object = objectCreator.get();
        }
        return object;
    }

    @NotNull
    public T getPlayerCapability(Player player) {
        // Falls back to this holder's own object when the player lacks the capability; that object
        // is created even when the player's instance is found.
        return player.getCapability(getDirectCapability()).orElse(getCapabilityObject());
    }

}
