/*
 * Holds world-wide progress: one flag per listed boss kill, plus raid and sentinel trackers,
 * persisted through SavedData. load fetches the instance kept in the overworld's data storage
 * under the key gahWorldSavedData. The private constructor rebuilds it from a tag, and m_7176_
 * writes it back with the same keys. Within this class only onLivingDeath changes the flags, which
 * only go from false to true, and it calls m_77762_ after each change.
 */
package com.jalmevo.gahoodrpg.common.data;

import com.jalmevo.gahoodrpg.common.entities.living.boss.Chieftainer;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Sentinel;
import com.jalmevo.gahoodrpg.common.entities.living.boss.TheEnraged;
import com.jalmevo.gahoodrpg.common.entities.living.boss.ThePharaoh;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.TheDruid;
import com.jalmevo.gahoodrpg.utils.NbtUtils;
import com.jalmevo.gahoodrpg.utils.WorldUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class GahWorldSavedData extends SavedData {

    private boolean enderDragonSlain;
    private boolean theEnragedSlain;
    private boolean thePharaohSlain;
    private boolean theDruidSlain;
    private boolean chieftainerSlain;
    private boolean sentinelSlain;
    private boolean wardenSlain;
    private final RaidTracker raidTracker;
    private final SentinelTracker sentinelTracker;
    
    private GahWorldSavedData(CompoundTag nbt) {
        // Each missing key falls back to false and each missing tracker to a new one. An empty
        // tag, as load's second supplier passes, therefore yields a fresh state with nothing
        // slain.
        this.enderDragonSlain = NbtUtils.getIfPresent(nbt, "enderDragonSlain", CompoundTag::m_128471_).orElse(false);
        this.theEnragedSlain = NbtUtils.getIfPresent(nbt, "theEnragedSlain", CompoundTag::m_128471_).orElse(false);
        this.thePharaohSlain = NbtUtils.getIfPresent(nbt, "thePharaohSlain", CompoundTag::m_128471_).orElse(false);
        this.theDruidSlain = NbtUtils.getIfPresent(nbt, "theDruidSlain", CompoundTag::m_128471_).orElse(false);
        this.chieftainerSlain = NbtUtils.getIfPresent(nbt, "chieftainerSlain", CompoundTag::m_128471_).orElse(false);
        this.sentinelSlain = NbtUtils.getIfPresent(nbt, "sentinelSlain", CompoundTag::m_128471_).orElse(false);
        this.wardenSlain = NbtUtils.getIfPresent(nbt, "wardenSlain", CompoundTag::m_128471_).orElse(false);
        this.raidTracker =
            NbtUtils.getIfPresent(nbt, "raidTracker", RaidTracker::new)
                .orElse(new RaidTracker());
        this.sentinelTracker =
            NbtUtils.getIfPresent(nbt, "sentinelTracker", SentinelTracker::new)
                .orElse(new SentinelTracker());
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag nbt) {
        nbt.m_128379_("enderDragonSlain", this.enderDragonSlain);
        nbt.m_128379_("theEnragedSlain", this.theEnragedSlain);
        nbt.m_128379_("thePharaohSlain", this.thePharaohSlain);
        nbt.m_128379_("theDruidSlain", this.theDruidSlain);
        nbt.m_128379_("chieftainerSlain", this.chieftainerSlain);
        nbt.m_128379_("sentinelSlain", this.sentinelSlain);
        nbt.m_128379_("wardenSlain", this.wardenSlain);
        nbt.m_128365_("raidTracker", raidTracker.serializeNBT());
        nbt.m_128365_("sentinelTracker", sentinelTracker.serializeNBT());
        return nbt;
    }

    public boolean isEnderDragonSlain() {
        return this.enderDragonSlain;
    }

    public boolean isTheEnragedSlain() {
        return theEnragedSlain;
    }

    public boolean isThePharaohSlain() {
        return thePharaohSlain;
    }

    public boolean isTheDruidSlain() {
        return theDruidSlain;
    }

    public boolean isChieftainerSlain() {
        return chieftainerSlain;
    }

    public boolean isSentinelSlain() {
        return sentinelSlain;
    }

    public boolean isWardenSlain() {
        return wardenSlain;
    }

    /**
     * Both getters return the live tracker objects, and this class calls m_77762_ for tracker
     * changes only in the ElderGuardian branch.
     */
    public RaidTracker getRaidTracker() {
        return raidTracker;
    }

    public SentinelTracker getSentinelTracker() {
        return sentinelTracker;
    }

    public void onLivingDeath(LivingEntity livingEntity) {
        // The chain is checked in order and stops at the first match, so an entity that is an
        // instance of two listed types sets only the earlier flag. An ElderGuardian sets no flag
        // and goes to the sentinel tracker instead, and an unmatched entity changes nothing.
        if(livingEntity instanceof TheEnraged) {
            theEnragedSlain = true;
            m_77762_();
        } else if(livingEntity instanceof ThePharaoh) {
            thePharaohSlain = true;
            m_77762_();
        } else if(livingEntity instanceof TheDruid) {
            theDruidSlain = true;
            m_77762_();
        } else if(livingEntity instanceof EnderDragon) {
            enderDragonSlain = true;
            m_77762_();
        } else if(livingEntity instanceof Chieftainer) {
            chieftainerSlain = true;
            m_77762_();
        } else if(livingEntity instanceof Sentinel) {
            sentinelSlain = true;
            m_77762_();
        } else if(livingEntity instanceof ElderGuardian elderGuardian) {
            sentinelTracker.onElderGuardianKill(elderGuardian);
            m_77762_();
        } else if(livingEntity instanceof Warden) {
            wardenSlain = true;
            m_77762_();
        }
    }

    public static GahWorldSavedData load(MinecraftServer server) {
        // orElseThrow throws when WorldUtils returns no level. Every caller gets the data stored
        // with the overworld, whatever dimension it runs in.
        ServerLevel level = WorldUtils.getOverworldLevel(server).orElseThrow();
        return level.m_8895_().m_164861_(GahWorldSavedData::new, () -> new GahWorldSavedData(new CompoundTag()), "gahWorldSavedData");
    }

}
