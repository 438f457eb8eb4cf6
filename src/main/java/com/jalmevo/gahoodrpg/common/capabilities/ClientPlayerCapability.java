/*
 * Holds per-player client-side state: a config object, a swap cooldown and the open mastery book
 * tab and page. All four are written to one CompoundTag under fixed keys and read back from the
 * same keys.
 */
package com.jalmevo.gahoodrpg.common.capabilities;

import com.jalmevo.gahoodrpg.client.GahoodRPGConfig;
import com.jalmevo.gahoodrpg.common.data.Cooldown;

import net.minecraft.nbt.CompoundTag;

public class ClientPlayerCapability implements ICapability {

    private final GahoodRPGConfig config;
    private final Cooldown swapCooldown;
    /**
     * Tab and page start at 0 and are stored as plain ints, with no range check here.
     */
    private int masteryBookTab, masteryBookTabPage;

    public ClientPlayerCapability() {
        this.config = new GahoodRPGConfig();
        this.swapCooldown = new Cooldown(10L);
        this.masteryBookTab = 0;
        this.masteryBookTabPage = 0;
    }

    public GahoodRPGConfig getConfig() {
        return this.config;
    }

    public Cooldown getSwapCooldown() {
        return this.swapCooldown;
    }

    public int getMasteryBookTab() {
        return this.masteryBookTab;
    }

    public void setMasteryBookTab(int masteryBookTab) {
        this.masteryBookTab = masteryBookTab;
    }

    public int getMasteryBookTabPage() {
        return this.masteryBookTabPage;
    }

    public void setMasteryBookTabPage(int masteryBookTabPage) {
        this.masteryBookTabPage = masteryBookTabPage;
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();

        // The config and cooldown each write their own nested tag, and deserializeNBT hands those
        // nested tags back to the same final objects, so references returned by the getters stay
        // valid after a load.
        nbt.m_128365_("config", config.serializeNBT());
        nbt.m_128365_("swapCooldown", swapCooldown.serializeNBT());

        nbt.m_128405_("masteryBookTab", this.masteryBookTab);
        nbt.m_128405_("masteryBookTabPage", this.masteryBookTabPage);

        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        config.deserializeNBT(nbt.m_128469_("config"));
        swapCooldown.deserializeNBT(nbt.m_128469_("swapCooldown"));

        this.masteryBookTab = nbt.m_128451_("masteryBookTab");
        this.masteryBookTabPage = nbt.m_128451_("masteryBookTabPage");
    }
}
