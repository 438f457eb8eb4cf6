/*
 * Declares the entity types for the mod's projectiles, spell effects and a few helper entities,
 * all in the MISC category under the gahoodrpg namespace. Each field is a RegistryObject whose
 * supplier runs an EntityType.Builder chain only when the DeferredRegister, attached to the event
 * bus by register(), fires. Reading a field before then yields no type. Several fields reuse
 * ItemProjectile with a different item fixed in the factory, so one class backs several distinct
 * registered types. Unlike the other registries here, this class does not implement IRegistry,
 * though its register() has the same shape.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.entities.living.Chomplant;
import com.jalmevo.gahoodrpg.common.entities.projectile.ChieftainerFang;
import com.jalmevo.gahoodrpg.common.entities.projectile.CrashGuardShield;
import com.jalmevo.gahoodrpg.common.entities.projectile.Fireball;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrogTongue;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBeam;
import com.jalmevo.gahoodrpg.common.entities.projectile.FrostBlast;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahArrow;
import com.jalmevo.gahoodrpg.common.entities.projectile.GahLightningBolt;
import com.jalmevo.gahoodrpg.common.entities.projectile.GuardianShield;
import com.jalmevo.gahoodrpg.common.entities.projectile.ItemProjectile;
import com.jalmevo.gahoodrpg.common.entities.projectile.Meteor;
import com.jalmevo.gahoodrpg.common.entities.projectile.PoisonShot;
import com.jalmevo.gahoodrpg.common.entities.projectile.PowerSlash;
import com.jalmevo.gahoodrpg.common.entities.projectile.RangerRootingVine;
import com.jalmevo.gahoodrpg.common.entities.projectile.RootingVine;
import com.jalmevo.gahoodrpg.common.entities.projectile.SentinelBeam;
import com.jalmevo.gahoodrpg.common.entities.projectile.Twister;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSkull;
import com.jalmevo.gahoodrpg.common.entities.projectile.WarriorSword;
import com.jalmevo.gahoodrpg.common.entities.projectile.WindSlash;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ProjectileEntityRegistry {

    /**
     * Entity types live in their own register keyed by ForgeRegistries.ENTITY_TYPES, so a path
     * only has to be unique among the entity types in the gahoodrpg namespace.
     */
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "gahoodrpg");

    //GENERAL PROJECTILE
    public static final RegistryObject<EntityType<Twister>> TWISTER = ENTITY_TYPES.register("twister", () -> EntityType.Builder.<Twister>m_20704_(Twister::new, MobCategory.MISC).m_20699_(1.0f, 2.0f).m_20702_(16).m_20717_(20).m_20712_("twister"));
    /**
     * The registry path here is gah_fireball, not fireball. In every entry in this class the final
     * m_20712_ call receives the same string as the registry path, so a rename must change both.
     * This entry and several below skip the m_20699_ step that TWISTER and others use.
     */
    public static final RegistryObject<EntityType<Fireball>> FIREBALL = ENTITY_TYPES.register("gah_fireball", () -> EntityType.Builder.<Fireball>m_20704_(Fireball::new, MobCategory.MISC).m_20702_(16).m_20717_(20).m_20712_("gah_fireball"));
    /**
     * The factory is a constructor reference, so the class must offer a constructor taking the
     * entity type and level, the same pair the ItemProjectile lambdas below receive.
     */
    public static final RegistryObject<EntityType<GahLightningBolt>> GAH_LIGHTNING_BOLT = ENTITY_TYPES.register("gah_lightning_bolt", () -> EntityType.Builder.<GahLightningBolt>m_20704_(GahLightningBolt::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("gah_lightning_bolt"));
    public static final RegistryObject<EntityType<WindSlash>> WIND_SLASH = ENTITY_TYPES.register("gah_wind_slash", () -> EntityType.Builder.<WindSlash>m_20704_(WindSlash::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("gah_wind_slash"));
    /**
     * This entry and most below follow one pattern: factory, then m_20702_(4) and m_20717_(20),
     * then m_20712_ with the path. A new projectile can copy one of these lines, changing the
     * class and the path in both places.
     */
    public static final RegistryObject<EntityType<Meteor>> METEOR = ENTITY_TYPES.register("gah_meteor", () -> EntityType.Builder.<Meteor>m_20704_(Meteor::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("gah_meteor"));
    public static final RegistryObject<EntityType<FrostBlast>> FROST_BLAST = ENTITY_TYPES.register("frost_blast", () -> EntityType.Builder.<FrostBlast>m_20704_(FrostBlast::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("frost_blast"));
    /**
     * The lambda passes a fixed vanilla item as the third ItemProjectile argument, so this type
     * differs from the other ItemProjectile types only by that item and by its builder settings.
     */
    public static final RegistryObject<EntityType<ItemProjectile>> SHIELD_PROJECTILE = ENTITY_TYPES.register("shield_projectile", () -> EntityType.Builder.<ItemProjectile>m_20704_((type, level) -> new ItemProjectile(type, level, Items.f_42740_), MobCategory.MISC).m_20699_(1.0f, 1.0f).m_20702_(4).m_20717_(20).m_20712_("shield_projectile"));
    public static final RegistryObject<EntityType<RangerRootingVine>> RANGER_ROOTING_VINE = ENTITY_TYPES.register("ranger_rooting_vine", () -> EntityType.Builder.<RangerRootingVine>m_20704_(RangerRootingVine::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("ranger_rooting_vine"));
    public static final RegistryObject<EntityType<GahArrow>> GAH_ARROW = ENTITY_TYPES.register("gah_arrow", () -> EntityType.Builder.<GahArrow>m_20704_(GahArrow::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("gah_arrow"));
    /**
     * This uses the same ItemProjectile class as SHIELD_PROJECTILE with another vanilla item. The
     * two types stay distinct because each has its own registry path.
     */
    public static final RegistryObject<EntityType<ItemProjectile>> SCORPION_PROJECTILE = ENTITY_TYPES.register("scorpion_projectile", () -> EntityType.Builder.<ItemProjectile>m_20704_((type, level) -> new ItemProjectile(type, level, Items.f_42518_), MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("scorpion_projectile"));
    /**
     * The mod's BULLET item is read inside the factory lambda, so get() runs each time an entity
     * is created, not while this supplier builds the type.
     */
    public static final RegistryObject<EntityType<ItemProjectile>> ARCHEOLOGIST_PROJECTILE = ENTITY_TYPES.register("archeologist_projectile", () -> EntityType.Builder.<ItemProjectile>m_20704_((type, level) -> new ItemProjectile(type, level, com.jalmevo.gahoodrpg.common.items.Items.BULLET.get()), MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("archeologist_projectile"));
    public static final RegistryObject<EntityType<FrogTongue>> FROG_TONGUE = ENTITY_TYPES.register("frog_tongue", () -> EntityType.Builder.<FrogTongue>m_20704_(FrogTongue::new, MobCategory.MISC).m_20699_(1.0f, 1.0f).m_20702_(4).m_20717_(20).m_20712_("frog_tongue"));
    public static final RegistryObject<EntityType<PoisonShot>> POISON_SHOT = ENTITY_TYPES.register("poison_shot", () -> EntityType.Builder.<PoisonShot>m_20704_(PoisonShot::new, MobCategory.MISC).m_20699_(1.0f, 1.0f).m_20702_(4).m_20717_(20).m_20712_("poison_shot"));
    /**
     * CHOMPLANT_BASE and CHOMPLANT_STEM are nested types of the living Chomplant entity. The base
     * entry runs only m_20704_ and m_20712_, and the stem adds m_20702_(30) where most entries
     * here use 4.
     */
    public static final RegistryObject<EntityType<Chomplant.ChomplantBase>> CHOMPLANT_BASE = ENTITY_TYPES.register("chomplant_base", () -> EntityType.Builder.<Chomplant.ChomplantBase>m_20704_(Chomplant.ChomplantBase::new, MobCategory.MISC).m_20712_("chomplant_base"));
    public static final RegistryObject<EntityType<Chomplant.ChomplantStem>> CHOMPLANT_STEM = ENTITY_TYPES.register("chomplant_stem", () -> EntityType.Builder.<Chomplant.ChomplantStem>m_20704_(Chomplant.ChomplantStem::new, MobCategory.MISC).m_20702_(30).m_20712_("chomplant_stem"));
    public static final RegistryObject<EntityType<RootingVine>> ROOTING_VINE = ENTITY_TYPES.register("rooting_vine", () -> EntityType.Builder.<RootingVine>m_20704_(RootingVine::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("rooting_vine"));
    public static final RegistryObject<EntityType<GuardianShield>> GUARDIAN_SHIELD = ENTITY_TYPES.register("guardian_shield", () -> EntityType.Builder.<GuardianShield>m_20704_(GuardianShield::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("guardian_shield"));
    public static final RegistryObject<EntityType<CrashGuardShield>> CRASH_GUARD_SHIELD = ENTITY_TYPES.register("crash_guard_shield", () -> EntityType.Builder.<CrashGuardShield>m_20704_(CrashGuardShield::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("crash_guard_shield"));
    public static final RegistryObject<EntityType<PowerSlash>> POWER_SLASH = ENTITY_TYPES.register("power_slash", () -> EntityType.Builder.<PowerSlash>m_20704_(PowerSlash::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("power_slash"));
    public static final RegistryObject<EntityType<WarriorSword>> WARRIOR_SWORD = ENTITY_TYPES.register("warrior_sword", () -> EntityType.Builder.<WarriorSword>m_20704_(WarriorSword::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("warrior_sword"));
    public static final RegistryObject<EntityType<WarriorSkull>> WARRIOR_SKULL = ENTITY_TYPES.register("warrior_skull", () -> EntityType.Builder.<WarriorSkull>m_20704_(WarriorSkull::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("warrior_skull"));
    public static final RegistryObject<EntityType<ChieftainerFang>> CHIEFTAINER_FANG = ENTITY_TYPES.register("chieftainer_fang", () -> EntityType.Builder.<ChieftainerFang>m_20704_(ChieftainerFang::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20712_("chieftainer_fang"));
    /**
     * The builder order differs here, with m_20699_ following m_20717_. Its arguments (2.0f, 1.0f)
     * are the reverse of TWISTER's.
     */
    public static final RegistryObject<EntityType<SentinelBeam>> SENTINEL_BEAM = ENTITY_TYPES.register("sentinel_beam", () -> EntityType.Builder.<SentinelBeam>m_20704_(SentinelBeam::new, MobCategory.MISC).m_20702_(4).m_20717_(20).m_20699_(2.0f, 1.0f).m_20712_("sentinel_beam"));
    /**
     * A third ItemProjectile variant, set apart only by the vanilla item constant in its factory
     * and by its own path.
     */
    public static final RegistryObject<EntityType<ItemProjectile>> ANGRY_SNOWMAN_SNOWBALL = ENTITY_TYPES.register("angry_snowman_snowball", () -> EntityType.Builder.<ItemProjectile>m_20704_((type, level) -> new ItemProjectile(type, level, Items.f_42452_), MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("angry_snowman_snowball"));
    public static final RegistryObject<EntityType<FrostBeam>> FROST_BEAM = ENTITY_TYPES.register("frost_beam", () -> EntityType.Builder.<FrostBeam>m_20704_(FrostBeam::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("frost_beam"));

    /**
     * The caller supplies this bus, and register() is the only place it is used.
     */
    private final IEventBus eventBus;

    public ProjectileEntityRegistry(final IEventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Attaches the register so every entry declared above is created when Forge fires the
     * entity-type registry event. It must run during mod setup, before that event.
     */
    public void register() {
        ENTITY_TYPES.register(this.eventBus);
    }

}
