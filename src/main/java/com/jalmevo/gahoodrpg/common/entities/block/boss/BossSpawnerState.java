/*
 * Names the spawner's five phases, each returning its lowercase serialized name, which the
 * block-state property uses to save and sync the value.
 */
package com.jalmevo.gahoodrpg.common.entities.block.boss;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum BossSpawnerState implements StringRepresentable {
    IDLE("idle"),
    PREPARING("preparing"),
    SPAWNING("spawning"),
    FIGHTING("fighting"),
    COOLDOWN("cooldown");
    private final String name;
    BossSpawnerState(String name) {
        this.name = name;
    }
    @NotNull @Override public String m_7912_() {
        return name;
    }
}
