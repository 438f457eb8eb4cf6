/*
 * Client-only holder for two flags, DPS meter display and PvP, both off by default. They are saved
 * to and loaded from a CompoundTag under fixed string keys.
 */
package com.jalmevo.gahoodrpg.client;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.INBTSerializable;

@OnlyIn(Dist.CLIENT)
public class GahoodRPGConfig implements INBTSerializable<CompoundTag> {

    private boolean dpsMeterEnabled;
    private boolean pvpEnabled;

    public GahoodRPGConfig() {
        this.dpsMeterEnabled = false;
        this.pvpEnabled = false;
    }

    public boolean isDpsMeterEnabled() {
        return dpsMeterEnabled;
    }

    public void setDpsMeterEnabled(boolean dpsMeterEnabled) {
        this.dpsMeterEnabled = dpsMeterEnabled;
    }

    public boolean isPvpEnabled() {
        return pvpEnabled;
    }

    public void setPvpEnabled(boolean pvpEnabled) {
        this.pvpEnabled = pvpEnabled;
    }

    @Override
    public CompoundTag serializeNBT() {
        // The key strings here must match those read in deserializeNBT. Renaming only one side
        // means the saved values are no longer read back on load.
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128379_("dpsMeterEnabled", dpsMeterEnabled);
        nbt.m_128379_("pvpEnabled", pvpEnabled);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Both fields are overwritten from the tag, so nothing set before the load survives it.
        this.dpsMeterEnabled = nbt.m_128471_("dpsMeterEnabled");
        this.pvpEnabled = nbt.m_128471_("pvpEnabled");
    }
}
