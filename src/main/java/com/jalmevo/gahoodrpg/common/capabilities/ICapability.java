/*
 * Shared type for mod capability data saved and loaded as CompoundTag.
 */
package com.jalmevo.gahoodrpg.common.capabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface ICapability extends INBTSerializable<CompoundTag> {
}
