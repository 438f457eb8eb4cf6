/*
 * Declares all living entity types of the mod, ordinary mobs and boss-package classes alike, as
 * static RegistryObjects in one DeferredRegister under the gahoodrpg namespace. Each supplier runs
 * only during the entity type registry event. It builds the type from a constructor reference and
 * a MobCategory, then a chain of builder calls ending in one that takes the id again. Class
 * loading queues every entry; register(), driven by EntityRegistry, attaches the register to the
 * bus. Several ids reuse one Java class, so code telling those variants apart must go by the
 * EntityType, not the class.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.entities.living.AngrySnowman;
import com.jalmevo.gahoodrpg.common.entities.living.Archeologist;
import com.jalmevo.gahoodrpg.common.entities.living.Chomplant;
import com.jalmevo.gahoodrpg.common.entities.living.CrazedArcheologist;
import com.jalmevo.gahoodrpg.common.entities.living.ExampleMonster;
import com.jalmevo.gahoodrpg.common.entities.living.Foolshroom;
import com.jalmevo.gahoodrpg.common.entities.living.GahCreeper;
import com.jalmevo.gahoodrpg.common.entities.living.GahSkeleton;
import com.jalmevo.gahoodrpg.common.entities.living.GahSpider;
import com.jalmevo.gahoodrpg.common.entities.living.GahZombie;
import com.jalmevo.gahoodrpg.common.entities.living.Hellhound;
import com.jalmevo.gahoodrpg.common.entities.living.Jagarix;
import com.jalmevo.gahoodrpg.common.entities.living.PoisonousFrog;
import com.jalmevo.gahoodrpg.common.entities.living.RangerWolf;
import com.jalmevo.gahoodrpg.common.entities.living.Scorpion;
import com.jalmevo.gahoodrpg.common.entities.living.SneakGhoul;
import com.jalmevo.gahoodrpg.common.entities.living.Sphinx;
import com.jalmevo.gahoodrpg.common.entities.living.Tradekeeper;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Chieftainer;
import com.jalmevo.gahoodrpg.common.entities.living.boss.Sentinel;
import com.jalmevo.gahoodrpg.common.entities.living.boss.TheEnraged;
import com.jalmevo.gahoodrpg.common.entities.living.boss.ThePharaoh;
import com.jalmevo.gahoodrpg.common.entities.living.boss.druid.TheDruid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LivingEntityRegistry {

  /**
   * This register is static and shared. getRegister() hands out this same instance, so entries
   * added through it join the ones declared here, as long as that happens before register()
   * attaches it. Queuing a duplicate id throws.
   */
  private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "gahoodrpg");

  /**
   * Each constructor reference must fit the factory shape EntityType uses, taking the EntityType
   * and the Level; that is how one class can serve several ids below. In every entry in this
   * class, the final builder call repeats the registry id string.
   */
  public static final RegistryObject<EntityType<ExampleMonster>> EXAMPLE_MONSTER = ENTITY_TYPES.register("example_monster",
      () -> EntityType.Builder.m_20704_(ExampleMonster::new, MobCategory.MONSTER).m_20699_(0.4F, 1.95F).m_20712_("example_monster"));

  /**
   * GahZombie backs only this id, unlike the creeper, spider, skeleton and scorpion classes, which
   * back two or three ids each.
   */
  public static final RegistryObject<EntityType<GahZombie>> ENRAGED_ZOMBIE = ENTITY_TYPES.register("enraged_zombie",
      () -> EntityType.Builder.m_20704_(GahZombie::new, MobCategory.MONSTER).m_20699_(0.4F, 1.95F).m_20712_("enraged_zombie"));

  /**
   * This is the first of three GahCreeper types, with desert_creeper and frost_creeper. All three
   * pass the same 0.6F, 1.7F to m_20699_, so only the id and the EntityType instance set them
   * apart.
   */
  public static final RegistryObject<EntityType<GahCreeper>> ENRAGED_CREEPER = ENTITY_TYPES.register("enraged_creeper",
      () -> EntityType.Builder.m_20704_(GahCreeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F).m_20712_("enraged_creeper"));

  /**
   * This shares GahSpider with frost_spider but passes 0.9F, 1.4F where frost_spider passes 0.6F,
   * 1.7F, so two types built from one class get different values.
   */
  public static final RegistryObject<EntityType<GahSpider>> ENRAGED_SPIDER = ENTITY_TYPES.register("enraged_spider",
      () -> EntityType.Builder.m_20704_(GahSpider::new, MobCategory.MONSTER).m_20699_(0.9F, 1.4F).m_20712_("enraged_spider"));

  public static final RegistryObject<EntityType<GahSkeleton>> ENRAGED_SKELETON = ENTITY_TYPES.register("enraged_skeleton",
      () -> EntityType.Builder.m_20704_(GahSkeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("enraged_skeleton"));

  /**
   * This is the only entry with the extra m_20702_(10) call in its chain. It is one of three types
   * in MobCategory.CREATURE, with the_enraged and tradekeeper.
   */
  public static final RegistryObject<EntityType<RangerWolf>> RANGER_WOLF = ENTITY_TYPES.register("ranger_wolf",
      () -> EntityType.Builder.m_20704_(RangerWolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F).m_20702_(10).m_20712_("ranger_wolf"));

  /**
   * TheEnraged comes from the entities.living.boss package yet is registered under CREATURE, while
   * the other boss-package classes use MONSTER or MISC.
   */
  public static final RegistryObject<EntityType<TheEnraged>> THE_ENRAGED = ENTITY_TYPES.register("the_enraged",
      () -> EntityType.Builder.m_20704_(TheEnraged::new, MobCategory.CREATURE).m_20699_(1.0F, 1.95F).m_20712_("the_enraged"));

  public static final RegistryObject<EntityType<Sphinx>> SPHINX = ENTITY_TYPES.register("sphinx",
      () -> EntityType.Builder.m_20704_(Sphinx::new, MobCategory.MONSTER).m_20699_(1.0F, 1.0F).m_20712_("sphinx"));

  public static final RegistryObject<EntityType<Scorpion>> SCORPION = ENTITY_TYPES.register("scorpion",
      () -> EntityType.Builder.m_20704_(Scorpion::new, MobCategory.MONSTER).m_20699_(1.0F, 1.0F).m_20712_("scorpion"));

  /**
   * This uses the same Scorpion class and the same values as scorpion, so the two differ only by
   * id and EntityType.
   */
  public static final RegistryObject<EntityType<Scorpion>> CAVE_SCORPION = ENTITY_TYPES.register("cave_scorpion",
      () -> EntityType.Builder.m_20704_(Scorpion::new, MobCategory.MONSTER).m_20699_(1.0F, 1.0F).m_20712_("cave_scorpion"));

  public static final RegistryObject<EntityType<GahCreeper>> DESERT_CREEPER = ENTITY_TYPES.register("desert_creeper",
      () -> EntityType.Builder.m_20704_(GahCreeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F).m_20712_("desert_creeper"));

  public static final RegistryObject<EntityType<Archeologist>> ARCHEOLOGIST = ENTITY_TYPES.register("archeologist",
      () -> EntityType.Builder.m_20704_(Archeologist::new, MobCategory.MONSTER).m_20699_(1.0F, 1.95F).m_20712_("archeologist"));

  public static final RegistryObject<EntityType<CrazedArcheologist>> CRAZED_ARCHEOLOGIST = ENTITY_TYPES.register("crazed_archeologist",
      () -> EntityType.Builder.m_20704_(CrazedArcheologist::new, MobCategory.MONSTER).m_20699_(1.0F, 1.95F).m_20712_("crazed_archeologist"));

  /**
   * ThePharaoh and TheDruid are the only types here in MobCategory.MISC.
   */
  public static final RegistryObject<EntityType<ThePharaoh>> THE_PHARAOH = ENTITY_TYPES.register("the_pharaoh",
      () -> EntityType.Builder.m_20704_(ThePharaoh::new, MobCategory.MISC).m_20699_(1.0F, 1.95F).m_20712_("the_pharaoh"));

  /**
   * PoisonousFrog and Jagarix are the only entries with no m_20699_ call, so their types are built
   * from the builder's defaults for that step.
   */
  public static final RegistryObject<EntityType<PoisonousFrog>> POISONOUS_FROG = ENTITY_TYPES.register("poisonous_frog",
      () -> EntityType.Builder.m_20704_(PoisonousFrog::new, MobCategory.MONSTER).m_20712_("poisonous_frog"));

  public static final RegistryObject<EntityType<Jagarix>> JAGARIX = ENTITY_TYPES.register("jagarix",
      () -> EntityType.Builder.m_20704_(Jagarix::new, MobCategory.MONSTER).m_20712_("jagarix"));

  /**
   * This is the second GahSkeleton type, with the same values as enraged_skeleton; it is told
   * apart only by id and EntityType.
   */
  public static final RegistryObject<EntityType<GahSkeleton>> CAMO_SKELETON = ENTITY_TYPES.register("camo_skeleton",
      () -> EntityType.Builder.m_20704_(GahSkeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("camo_skeleton"));

  public static final RegistryObject<EntityType<Chomplant>> CHOMPLANT = ENTITY_TYPES.register("chomplant",
      () -> EntityType.Builder.m_20704_(Chomplant::new, MobCategory.MONSTER).m_20699_(1.0F, 1.0F).m_20712_("chomplant"));

  public static final RegistryObject<EntityType<TheDruid>> THE_DRUID = ENTITY_TYPES.register("the_druid",
      () -> EntityType.Builder.m_20704_(TheDruid::new, MobCategory.MISC).m_20699_(1.0F, 1.95F).m_20712_("the_druid"));

  public static final RegistryObject<EntityType<Tradekeeper>> TRADEKEEPER = ENTITY_TYPES.register("tradekeeper",
      () -> EntityType.Builder.m_20704_(Tradekeeper::new, MobCategory.CREATURE).m_20699_(1.0F, 1.95F).m_20712_("tradekeeper"));

  public static final RegistryObject<EntityType<Hellhound>> HELLHOUND = ENTITY_TYPES.register("hellhound",
      () -> EntityType.Builder.m_20704_(Hellhound::new, MobCategory.MONSTER).m_20699_(0.6F, 0.85F).m_20712_("hellhound"));

  public static final RegistryObject<EntityType<Chieftainer>> CHIEFTAINER = ENTITY_TYPES.register("chieftainer",
      () -> EntityType.Builder.m_20704_(Chieftainer::new, MobCategory.MONSTER).m_20699_(1.0F, 1.95F).m_20712_("chieftainer"));

  /**
   * 4.0F on both arguments is the largest pair passed to m_20699_ in this class; every other entry
   * stays at or below 1.99F.
   */
  public static final RegistryObject<EntityType<Sentinel>> SENTINEL = ENTITY_TYPES.register("sentinel",
      () -> EntityType.Builder.m_20704_(Sentinel::new, MobCategory.MONSTER).m_20699_(4.0F, 4.0F).m_20712_("sentinel"));

  public static final RegistryObject<EntityType<GahCreeper>> FROST_CREEPER = ENTITY_TYPES.register("frost_creeper",
      () -> EntityType.Builder.m_20704_(GahCreeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F).m_20712_("frost_creeper"));

  public static final RegistryObject<EntityType<GahSpider>> FROST_SPIDER = ENTITY_TYPES.register("frost_spider",
      () -> EntityType.Builder.m_20704_(GahSpider::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F).m_20712_("frost_spider"));

  public static final RegistryObject<EntityType<AngrySnowman>> ANGRY_SNOWMAN = ENTITY_TYPES.register("angry_snowman",
      () -> EntityType.Builder.m_20704_(AngrySnowman::new, MobCategory.MONSTER).m_20699_(1.0F, 1.85F).m_20712_("angry_snowman"));

  public static final RegistryObject<EntityType<Foolshroom>> FOOLSHROOM = ENTITY_TYPES.register("foolshroom",
      () -> EntityType.Builder.m_20704_(Foolshroom::new, MobCategory.MONSTER).m_20699_(0.8F, 0.5F).m_20712_("foolshroom"));

  /**
   * This is the last entry; a new type added as another static field here is queued with the rest,
   * and its id must not repeat any above.
   */
  public static final RegistryObject<EntityType<SneakGhoul>> SNEAK_GHOUL = ENTITY_TYPES.register("sneak_ghoul",
      () -> EntityType.Builder.m_20704_(SneakGhoul::new, MobCategory.MONSTER).m_20699_(1.0F, 1.95F).m_20712_("sneak_ghoul"));

  /**
   * Only register() reads this bus; it is per instance while the entries stay static.
   */
  private final IEventBus eventBus;

  /**
   * This returns the static field itself, not a copy, so entries added through it change what
   * register() later hands to the bus.
   */
  public static DeferredRegister<EntityType<?>> getRegister() {
    return ENTITY_TYPES;
  }

  /**
   * Creating an instance forces class initialization first, so every static field above is already
   * queued before register() can be called on it.
   */
  public LivingEntityRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  /**
   * This only attaches the register to the bus. The supplier lambdas above run later, when the
   * entity type registry event fires, so an error building an entity type surfaces then, not here.
   */
  public void register() {
    ENTITY_TYPES.register(eventBus);
  }

}
