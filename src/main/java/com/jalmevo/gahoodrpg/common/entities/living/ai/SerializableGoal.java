/*
 * A Goal that also implements INBTSerializable over CompoundTag, so subclasses supply their own
 * NBT save and load.
 */
package com.jalmevo.gahoodrpg.common.entities.living.ai;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraftforge.common.util.INBTSerializable;

public abstract class SerializableGoal extends Goal implements INBTSerializable<CompoundTag> {

}
