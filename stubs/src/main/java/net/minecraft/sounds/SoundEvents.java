// Stand-in for net.minecraft.sounds.SoundEvents: the vanilla sounds the mod plays (ids as best recalled).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_271165_ = register("intentionally_empty"); // EMPTY
    public static final SoundEvent f_11685_ = register("entity.arrow.hit"); // ARROW_HIT
    public static final SoundEvent f_11796_ = register("block.dispenser.dispense"); // DISPENSER_DISPENSE
    public static final SoundEvent f_11797_ = register("block.dispenser.fail"); // DISPENSER_FAIL
    public static final SoundEvent f_11798_ = register("block.dispenser.launch"); // DISPENSER_LAUNCH
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport"); // ENDERMAN_TELEPORT
    public static final SoundEvent f_11861_ = register("entity.evoker.ambient"); // EVOKER_AMBIENT
    public static final SoundEvent f_11862_ = register("entity.evoker.cast_spell"); // EVOKER_CAST_SPELL
    public static final SoundEvent f_11864_ = register("entity.evoker.death"); // EVOKER_DEATH
    public static final SoundEvent f_11866_ = register("entity.evoker.hurt"); // EVOKER_HURT
    public static final SoundEvent f_11878_ = register("entity.guardian.ambient"); // GUARDIAN_AMBIENT
    public static final SoundEvent f_11879_ = register("entity.guardian.ambient_land"); // GUARDIAN_AMBIENT_LAND
    public static final SoundEvent f_11881_ = register("entity.guardian.death"); // GUARDIAN_DEATH
    public static final SoundEvent f_11882_ = register("entity.guardian.death_land"); // GUARDIAN_DEATH_LAND
    public static final SoundEvent f_11884_ = register("entity.guardian.hurt"); // GUARDIAN_HURT
    public static final SoundEvent f_11885_ = register("entity.guardian.hurt_land"); // GUARDIAN_HURT_LAND
    public static final SoundEvent f_11892_ = register("entity.evoker.prepare_summon"); // EVOKER_PREPARE_SUMMON
    public static final SoundEvent f_11907_ = register("block.furnace.fire_crackle"); // FURNACE_FIRE_CRACKLE
    public static final SoundEvent f_11933_ = register("entity.ghast.shoot"); // GHAST_SHOOT
    public static final SoundEvent f_11936_ = register("item.firecharge.use"); // FIRECHARGE_USE
    public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact"); // LIGHTNING_BOLT_IMPACT
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder"); // LIGHTNING_BOLT_THUNDER
    public static final SoundEvent f_12133_ = register("entity.llama.spit"); // LLAMA_SPIT
    public static final SoundEvent f_12481_ = register("entity.snow_golem.shoot"); // SNOW_GOLEM_SHOOT
    public static final SoundEvent f_12509_ = register("entity.villager.ambient"); // VILLAGER_AMBIENT
    public static final SoundEvent f_12515_ = register("entity.villager.hurt"); // VILLAGER_HURT
    public static final SoundEvent f_12598_ = register("entity.zombie.hurt"); // ZOMBIE_HURT
    public static final SoundEvent f_12608_ = register("entity.zombie.death"); // ZOMBIE_DEATH
    public static final SoundEvent f_144056_ = register("entity.player.attack.sweep"); // PLAYER_ATTACK_SWEEP

    /**
     * Only builds a variable-range event for the id, unlike the game's SoundEvents, which also
     * enters each one in the sound event registry.
     */
    private static SoundEvent register(String id) {
        return SoundEvent.m_262824_(new ResourceLocation(id));
    }
}
