/*
 * Marks data that converts to and from a CompoundTag through Forge's INBTSerializable.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface ICapabilityData extends INBTSerializable<CompoundTag> {}
