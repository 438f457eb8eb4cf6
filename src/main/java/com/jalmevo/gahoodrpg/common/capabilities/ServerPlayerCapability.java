/*
 * Holds server-only player state: a first-login flag, a stored overworld position, an
 * equipment-on-death setting, an equipment cache, spell and PvP flags and gravebox data.
 * serializeNBT writes each field under its own key and deserializeNBT reads the same keys back, so
 * the two methods must change together.
 */
package com.jalmevo.gahoodrpg.common.capabilities;

import com.jalmevo.gahoodrpg.common.data.EquipmentCache;
import com.jalmevo.gahoodrpg.common.data.GraveboxData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

public class ServerPlayerCapability implements ICapability {

    private boolean firstLogin;
    /**
     * Not final: a load replaces it with a new Vec3, so callers holding the old one do not see the
     * loaded position.
     */
    private Vec3 overworldLocation;
    private boolean keepEquipmentOnDeath;
    /**
     * The cache and the gravebox data are final and loaded in place from nested tags, so
     * references from their getters stay valid after a load.
     */
    private final EquipmentCache equipmentCache;
    private boolean spellBlocked, pvpEnabled;
    private final GraveboxData graveboxData;

    public ServerPlayerCapability() {
        // firstLogin starts true for a new object; a load replaces it with the saved value.
        this.firstLogin = true;
        this.overworldLocation = Vec3.f_82478_;
        this.keepEquipmentOnDeath = false;
        this.equipmentCache = new EquipmentCache();
        this.spellBlocked = false;
        this.pvpEnabled = false;
        this.graveboxData = new GraveboxData();
    }

    public boolean isFirstLogin() {
        return this.firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public Vec3 getOverworldLocation() {
        return this.overworldLocation;
    }

    public void setOverworldLocation(Vec3 overworldLocation) {
        this.overworldLocation = overworldLocation;
    }

    public boolean shouldKeepEquipmentOnDeath() {
        return this.keepEquipmentOnDeath;
    }

    public void setKeepEquipmentOnDeath(boolean keepEquipmentOnDeath) {
        this.keepEquipmentOnDeath = keepEquipmentOnDeath;
    }

    public EquipmentCache getEquipmentCache() {
        return this.equipmentCache;
    }

    public boolean isSpellBlocked() {
        return this.spellBlocked;
    }

    public void setSpellBlocked(boolean spellBlocked) {
        this.spellBlocked = spellBlocked;
    }

    public boolean isPvpEnabled() {
        return this.pvpEnabled;
    }

    public void setPvpEnabled(boolean pvpEnabled) {
        this.pvpEnabled = pvpEnabled;
    }

    public GraveboxData getGraveboxData() {
        return graveboxData;
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        nbt.m_128379_("firstLogin", firstLogin);
        // The position is stored as three separate doubles under X, Y and Z keys and rebuilt from
        // them on load.
        nbt.m_128347_("overworldLocationX", overworldLocation.f_82479_);
        nbt.m_128347_("overworldLocationY", overworldLocation.f_82480_);
        nbt.m_128347_("overworldLocationZ", overworldLocation.f_82481_);
        nbt.m_128379_("keepEquipmentOnDeath", keepEquipmentOnDeath);
        nbt.m_128365_("equipmentCache", equipmentCache.serializeNBT());
        nbt.m_128379_("spellBlocked", spellBlocked);
        nbt.m_128379_("pvpEnabled", pvpEnabled);
        nbt.m_128365_("graveboxData", graveboxData.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Every field is reassigned or reloaded from the tag, so none of the constructor defaults
        // carry over a load.
        firstLogin = nbt.m_128471_("firstLogin");
        final double overworldX = nbt.m_128459_("overworldLocationX");
        final double overworldY = nbt.m_128459_("overworldLocationY");
        final double overworldZ = nbt.m_128459_("overworldLocationZ");
        overworldLocation = new Vec3(overworldX, overworldY, overworldZ);
        keepEquipmentOnDeath = nbt.m_128471_("keepEquipmentOnDeath");
        equipmentCache.deserializeNBT(nbt.m_128469_("equipmentCache"));
        spellBlocked = nbt.m_128471_("spellBlocked");
        pvpEnabled = nbt.m_128471_("pvpEnabled");
        graveboxData.deserializeNBT(nbt.m_128469_("graveboxData"));
    }
}
