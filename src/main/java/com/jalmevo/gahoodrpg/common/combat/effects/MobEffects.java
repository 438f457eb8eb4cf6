/*
 * Creates one Forge DeferredRegister of mob effects for the gahoodrpg namespace and registers six
 * effects on it as static RegistryObject fields; getRegister exposes the register.
 */
package com.jalmevo.gahoodrpg.common.combat.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MobEffects {

    /**
     * This must stay above the register calls: static fields initialise in text order, so the
     * register has to exist before they run.
     */
    private static final DeferredRegister<MobEffect> MOB_EFFECTS =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "gahoodrpg");

    private MobEffects() {}

    public static DeferredRegister<MobEffect> getRegister() {
        return MOB_EFFECTS;
    }

    public static final RegistryObject<MobEffect> ROOTED = MOB_EFFECTS.register("rooted", RootMobEffect::new);
    public static final RegistryObject<MobEffect> FROZEN = MOB_EFFECTS.register("frozen", FreezeMobEffect::new);
    public static final RegistryObject<MobEffect> NATURES_EMBRACE = MOB_EFFECTS.register("natures_embrace", NaturesEmbraceEffect::new);
    public static final RegistryObject<MobEffect> GAH_POISON = MOB_EFFECTS.register("gah_poison", GahMagicPoisonEffect::new);
    /**
     * Both entries use EmptyEffect, so each is a distinct id with no hooks of its own.
     */
    public static final RegistryObject<MobEffect> GAH_HASTE = MOB_EFFECTS.register("gah_haste", EmptyEffect::new);
    public static final RegistryObject<MobEffect> GAH_SPEED = MOB_EFFECTS.register("gah_speed", EmptyEffect::new);

}
