/*
 * Declares the mod's items through a single Forge DeferredRegister bound to the item registry
 * under the gahoodrpg namespace. Loading the class runs every register call below in textual
 * order. Each call records a name and a supplier and returns a RegistryObject handle, but builds
 * no Item yet. When Forge fires item registration for a register attached to the mod event bus,
 * each supplier runs and its result becomes the registered item. Suppliers either construct a new
 * item here or return an instance held in a static field of GahBlocks, GahWeapons, GahArmors,
 * GahTrinkets or Upgrades. For that reason, callers can read an item with get() only after
 * registration.
 */
package com.jalmevo.gahoodrpg.common.items;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmors;
import com.jalmevo.gahoodrpg.common.items.blocks.GahBlocks;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.items.tools.GahAxe;
import com.jalmevo.gahoodrpg.common.items.tools.GahPickaxe;
import com.jalmevo.gahoodrpg.common.items.upgrades.Upgrades;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.ColorUtils;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every public constant is fixed at class initialization, so adding an item means adding one more
 * static final register call. Its registry name must be a valid lowercase resource path and unique
 * within this register, because a duplicate name makes register throw.
 */
public class Items
{
    /**
     * Declared before every entry because Java runs static initializers top to bottom and each
     * constant below calls REGISTER.register. The second argument is the namespace, so the first
     * entry becomes gahoodrpg:ancient_oak_log. Being private, it can only gain entries through
     * this class's own constants.
     */
    private static final DeferredRegister<Item> REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, "gahoodrpg");
    /**
     * Returning REGISTER is a static access to this class, so the first call initializes Items and
     * performs every register call below before the caller gets the register back. The register
     * still has to be attached to the mod event bus: suppliers of an unattached register never
     * run, and entries added after Forge fires registration are rejected.
     */
    public static DeferredRegister<Item> getRegister() { return REGISTER; }

    /**
     * Private so the holder is never instantiated; all of its state is static.
     */
    private Items() {}

    //BLOCK ITEMS
    public static final RegistryObject<Item> ANCIENT_OAK_LOG = REGISTER.register("ancient_oak_log", () -> new SimpleBlockItem(Blocks.ANCIENT_OAK_LOG.get()));
    /**
     * The block lookup sits inside the lambda because Blocks.X.get() only succeeds once that block
     * has been registered. Forge registers blocks before items, so the deferred call succeeds at
     * supplier time, while the same call made directly in a field initializer would fail.
     */
    public static final RegistryObject<Item> ANCIENT_OAK_PLANK = REGISTER.register("ancient_oak_plank", () -> new SimpleBlockItem(Blocks.ANCIENT_OAK_PLANK.get()));
    /**
     * A no-argument constructor reference serves as the supplier, and each invocation yields a new
     * SimpleItem. Plain materials such as this one therefore differ from one another only by
     * registry name.
     */
    public static final RegistryObject<Item> ANCIENT_DUST = REGISTER.register("ancient_dust", SimpleItem::new);
    public static final RegistryObject<Item> GLIMMERITE_ORE = REGISTER.register("glimmerite_ore", () -> new SimpleBlockItem(Blocks.GLIMMERITE_ORE.get()));
    public static final RegistryObject<Item> GLIMMERITE = REGISTER.register("glimmerite", SimpleItem::new);
    public static final RegistryObject<Item> TIN_ORE = REGISTER.register("tin_ore", () -> new SimpleBlockItem(Blocks.TIN_ORE.get()));
    /**
     * Tin, lead, platinum, vinegold, scarletite, pantherite and frostite each form an ore, raw and
     * refined chain. In every one of these chains the ore is a SimpleBlockItem over a Blocks
     * entry, while the raw and refined forms are plain items.
     */
    public static final RegistryObject<Item> RAW_TIN = REGISTER.register("raw_tin", SimpleItem::new);
    public static final RegistryObject<Item> TIN_INGOT = REGISTER.register("tin_ingot", SimpleItem::new);
    public static final RegistryObject<Item> LEAD_ORE = REGISTER.register("lead_ore", () -> new SimpleBlockItem(Blocks.LEAD_ORE.get()));
    public static final RegistryObject<Item> RAW_LEAD = REGISTER.register("raw_lead", SimpleItem::new);
    public static final RegistryObject<Item> LEAD_INGOT = REGISTER.register("lead_ingot", SimpleItem::new);
    /**
     * Bronze and silver have ingots here but no ore or raw entry in this class.
     */
    public static final RegistryObject<Item> BRONZE_INGOT = REGISTER.register("bronze_ingot", SimpleItem::new);
    public static final RegistryObject<Item> SILVER_INGOT = REGISTER.register("silver_ingot", SimpleItem::new);
    public static final RegistryObject<Item> AMETHYST = REGISTER.register("amethyst", SimpleItem::new);
    /**
     * A block item that is not an ore, built with the same deferred Blocks lookup as the ores
     * around it.
     */
    public static final RegistryObject<Item> RED_SAGUARO = REGISTER.register("red_saguaro", () -> new SimpleBlockItem(Blocks.RED_SAGUARO.get()));
    public static final RegistryObject<Item> PLATINUM_ORE = REGISTER.register("platinum_ore", () -> new SimpleBlockItem(Blocks.PLATINUM_ORE.get()));
    public static final RegistryObject<Item> RAW_PLATINUM = REGISTER.register("raw_platinum", SimpleItem::new);
    public static final RegistryObject<Item> PLATINUM_INGOT = REGISTER.register("platinum_ingot", SimpleItem::new);
    /**
     * Sunfire follows ore, dust, ingot instead of the ore, raw, ingot pattern, so the middle step
     * is registered as sunfire_dust.
     */
    public static final RegistryObject<Item> SUNFIRE_ORE = REGISTER.register("sunfire_ore", () -> new SimpleBlockItem(Blocks.SUNFIRE_ORE.get()));
    public static final RegistryObject<Item> SUNFIRE_DUST = REGISTER.register("sunfire_dust", SimpleItem::new);
    public static final RegistryObject<Item> SUNFIRE_INGOT = REGISTER.register("sunfire_ingot", SimpleItem::new);
    public static final RegistryObject<Item> EMBERSTONE_ORE = REGISTER.register("emberstone_ore", () -> new SimpleBlockItem(Blocks.EMBERSTONE_ORE.get()));
    public static final RegistryObject<Item> EMBERSTONE = REGISTER.register("emberstone", SimpleItem::new);
    public static final RegistryObject<Item> CARNELIAN_ORE = REGISTER.register("carnelian_ore", () -> new SimpleBlockItem(Blocks.CARNELIAN_ORE.get()));
    public static final RegistryObject<Item> CARNELIAN = REGISTER.register("carnelian", SimpleItem::new);
    public static final RegistryObject<Item> DESERT_STEEL_INGOT = REGISTER.register("desert_steel_ingot", SimpleItem::new);
    public static final RegistryObject<Item> AURIDIUM_INGOT = REGISTER.register("auridium_ingot", SimpleItem::new);
    public static final RegistryObject<Item> PHOENIXITE = REGISTER.register("phoenixite", SimpleItem::new);
    /**
     * Unlike the neighbouring block items, this supplier constructs nothing: it returns whatever
     * GahBlocks.JUNGLE_ROOT holds when the supplier runs. That object is created whenever
     * GahBlocks is initialized, at the latest on this read, and how it links to its block is
     * decided in GahBlocks.
     */
    public static final RegistryObject<Item> JUNGLE_ROOT = REGISTER.register("jungle_root", () -> GahBlocks.JUNGLE_ROOT);
    public static final RegistryObject<Item> FERNIUM_ORE = REGISTER.register("fernium_ore", () -> new SimpleBlockItem(Blocks.FERNIUM_ORE.get()));
    public static final RegistryObject<Item> FERNIUM = REGISTER.register("fernium", SimpleItem::new);
    public static final RegistryObject<Item> VINEGOLD_ORE = REGISTER.register("vinegold_ore", () -> new SimpleBlockItem(Blocks.VINEGOLD_ORE.get()));
    public static final RegistryObject<Item> RAW_VINEGOLD = REGISTER.register("raw_vinegold", SimpleItem::new);
    public static final RegistryObject<Item> VINEGOLD_INGOT = REGISTER.register("vinegold_ingot", SimpleItem::new);
    public static final RegistryObject<Item> SCARLETITE_ORE = REGISTER.register("scarletite_ore", () -> new SimpleBlockItem(Blocks.SCARLETITE_ORE.get()));
    public static final RegistryObject<Item> RAW_SCARLETITE = REGISTER.register("raw_scarletite", SimpleItem::new);
    public static final RegistryObject<Item> SCARLETITE_INGOT = REGISTER.register("scarletite_ingot", SimpleItem::new);
    public static final RegistryObject<Item> PANTHERITE_ORE = REGISTER.register("pantherite_ore", () -> new SimpleBlockItem(Blocks.PANTHERITE_ORE.get()));
    public static final RegistryObject<Item> RAW_PANTHERITE = REGISTER.register("raw_pantherite", SimpleItem::new);
    public static final RegistryObject<Item> PANTHERITE_INGOT = REGISTER.register("pantherite_ingot", SimpleItem::new);
    public static final RegistryObject<Item> JADESTONE_ORE = REGISTER.register("jadestone_ore", () -> new SimpleBlockItem(Blocks.JADESTONE_ORE.get()));
    public static final RegistryObject<Item> RAW_JADESTONE = REGISTER.register("raw_jadestone", SimpleItem::new);
    public static final RegistryObject<Item> JADESTONE = REGISTER.register("jadestone", SimpleItem::new);
    public static final RegistryObject<Item> TOPAZ = REGISTER.register("topaz", SimpleItem::new);
    public static final RegistryObject<Item> AQUAMARINE = REGISTER.register("aquamarine", SimpleItem::new);
    public static final RegistryObject<Item> DEEP_ROCK = REGISTER.register("deep_rock", SimpleItem::new);
    public static final RegistryObject<Item> ICE_SHARD = REGISTER.register("ice_shard", SimpleItem::new);
    public static final RegistryObject<Item> FROSTITE_ORE = REGISTER.register("frostite_ore", () -> new SimpleBlockItem(Blocks.FROSTITE_ORE.get()));
    public static final RegistryObject<Item> RAW_FROSTITE = REGISTER.register("raw_frostite", SimpleItem::new);
    public static final RegistryObject<Item> FROSTITE_INGOT = REGISTER.register("frostite_ingot", SimpleItem::new);
    /**
     * Same pattern as JUNGLE_ROOT: the item comes ready-made from a static field of GahBlocks
     * instead of being wrapped here.
     */
    public static final RegistryObject<Item> GLOWSHROOM = REGISTER.register("glowshroom", () -> GahBlocks.GLOWSHROOM);
    /**
     * The six gems all use SimpleItem with no arguments, so behaviour tied to one particular gem
     * has to key off its registry entry, since nothing set here tells them apart.
     */
    public static final RegistryObject<Item> GEM_OF_THE_FIELDS = REGISTER.register("gem_of_the_fields", SimpleItem::new);
    public static final RegistryObject<Item> GEM_OF_THE_DESERT = REGISTER.register("gem_of_the_desert", SimpleItem::new);
    public static final RegistryObject<Item> GEM_OF_THE_JUNGLE = REGISTER.register("gem_of_the_jungle", SimpleItem::new);
    public static final RegistryObject<Item> GEM_OF_THE_DARK = REGISTER.register("gem_of_the_dark", SimpleItem::new);
    public static final RegistryObject<Item> GEM_OF_THE_LAND = REGISTER.register("gem_of_the_land", SimpleItem::new);
    public static final RegistryObject<Item> GEM_OF_THE_OCEAN = REGISTER.register("gem_of_the_ocean", SimpleItem::new);

    //Tools
    public static final RegistryObject<Item> BRONZE_PICKAXE = REGISTER.register("bronze_pickaxe", () -> new GahPickaxe(GahMaterial.BRONZE));
    /**
     * Tools come in pickaxe and axe pairs, and both tools of a pair receive the same GahMaterial
     * constant, so edits to that constant reach both of them.
     */
    public static final RegistryObject<Item> BRONZE_AXE = REGISTER.register("bronze_axe", () -> new GahAxe(GahMaterial.BRONZE));
    public static final RegistryObject<Item> SILVER_PICKAXE = REGISTER.register("silver_pickaxe", () -> new GahPickaxe(GahMaterial.SILVER));
    public static final RegistryObject<Item> SILVER_AXE = REGISTER.register("silver_axe", () -> new GahAxe(GahMaterial.SILVER));
    public static final RegistryObject<Item> AMETHYST_PICKAXE = REGISTER.register("amethyst_pickaxe", () -> new GahPickaxe(GahMaterial.AMETHYST));
    public static final RegistryObject<Item> AMETHYST_AXE = REGISTER.register("amethyst_axe", () -> new GahAxe(GahMaterial.AMETHYST));
    /**
     * The pharaoh pair takes GahMaterial.PHARAOH_WEAPON, whose name differs from the pharaohs_
     * prefix of the items. Every other pair passes the constant matching its own prefix.
     */
    public static final RegistryObject<Item> PHARAOHS_PICKAXE = REGISTER.register("pharaohs_pickaxe", () -> new GahPickaxe(GahMaterial.PHARAOH_WEAPON));
    public static final RegistryObject<Item> PHARAOHS_AXE = REGISTER.register("pharaohs_axe", () -> new GahAxe(GahMaterial.PHARAOH_WEAPON));
    public static final RegistryObject<Item> JUNGLE_PICKAXE = REGISTER.register("jungle_pickaxe", () -> new GahPickaxe(GahMaterial.JUNGLE));
    public static final RegistryObject<Item> JUNGLE_AXE = REGISTER.register("jungle_axe", () -> new GahAxe(GahMaterial.JUNGLE));
    public static final RegistryObject<Item> FROST_PICKAXE = REGISTER.register("frost_pickaxe", () -> new GahPickaxe(GahMaterial.FROST));
    public static final RegistryObject<Item> FROST_AXE = REGISTER.register("frost_axe", () -> new GahAxe(GahMaterial.FROST));

    //WEAPONS
    public static final RegistryObject<Item> WOODEN_WAND = REGISTER.register("wooden_wand", () -> GahWeapons.WOODEN_WAND);
    /**
     * From here on most suppliers only read a static field of GahWeapons, GahArmors, GahTrinkets
     * or Upgrades, so the registered object is whatever that field holds when Forge runs the
     * supplier. Wands come in four tiers, wooden through diamond, while the bows and shields below
     * start at iron.
     */
    public static final RegistryObject<Item> IRON_WAND = REGISTER.register("iron_wand", () -> GahWeapons.IRON_WAND);
    public static final RegistryObject<Item> GOLDEN_WAND = REGISTER.register("golden_wand", () -> GahWeapons.GOLDEN_WAND);
    public static final RegistryObject<Item> DIAMOND_WAND = REGISTER.register("diamond_wand", () -> GahWeapons.DIAMOND_WAND);
    public static final RegistryObject<Item> IRON_BOW = REGISTER.register("iron_bow", () -> GahWeapons.IRON_BOW);
    public static final RegistryObject<Item> GOLDEN_BOW = REGISTER.register("golden_bow", () -> GahWeapons.GOLDEN_BOW);
    public static final RegistryObject<Item> DIAMOND_BOW = REGISTER.register("diamond_bow", () -> GahWeapons.DIAMOND_BOW);
    /**
     * Shields are registered like any other weapon entry. What sets them apart is whatever
     * GahWeapons stores under these names.
     */
    public static final RegistryObject<Item> IRON_SHIELD = REGISTER.register("iron_shield", () -> GahWeapons.IRON_SHIELD);
    public static final RegistryObject<Item> GOLDEN_SHIELD = REGISTER.register("golden_shield", () -> GahWeapons.GOLDEN_SHIELD);
    public static final RegistryObject<Item> DIAMOND_SHIELD = REGISTER.register("diamond_shield", () -> GahWeapons.DIAMOND_SHIELD);

    //ARMOR
    //Bronze
    public static final RegistryObject<Item> BRONZE_HELMET = REGISTER.register("bronze_helmet", () -> GahArmors.BRONZE_HELMET);
    /**
     * Armour follows one naming scheme: material_helmet, _chestplate, _leggings and _boots, each
     * mapped to the GahArmors field of the same upper-case name. Keeping registry name and field
     * name in step lets a reader find one from the other.
     */
    public static final RegistryObject<Item> BRONZE_CHESTPLATE = REGISTER.register("bronze_chestplate", () -> GahArmors.BRONZE_CHESTPLATE);
    public static final RegistryObject<Item> BRONZE_LEGGINGS = REGISTER.register("bronze_leggings", () -> GahArmors.BRONZE_LEGGINGS);
    public static final RegistryObject<Item> BRONZE_BOOTS = REGISTER.register("bronze_boots", () -> GahArmors.BRONZE_BOOTS);
    /**
     * These four come from GahWeapons even though they sit under the armour heading. Entries are
     * grouped by material set, and the bronze, silver and amethyst sets each pair four armour
     * pieces with a sword, bow, wand and shield of the fields.
     */
    public static final RegistryObject<Item> BRONZE_SWORD_OF_THE_FIELDS = REGISTER.register("bronze_sword_of_the_fields", () -> GahWeapons.BRONZE_SWORD_OF_THE_FIELDS);
    public static final RegistryObject<Item> BRONZE_BOW_OF_THE_FIELDS = REGISTER.register("bronze_bow_of_the_fields", () -> GahWeapons.BRONZE_BOW_OF_THE_FIELDS);
    public static final RegistryObject<Item> BRONZE_WAND_OF_THE_FIELDS = REGISTER.register("bronze_wand_of_the_fields", () -> GahWeapons.BRONZE_WAND_OF_THE_FIELDS);
    public static final RegistryObject<Item> BRONZE_SHIELD_OF_THE_FIELDS = REGISTER.register("bronze_shield_of_the_fields", () -> GahWeapons.BRONZE_SHIELD_OF_THE_FIELDS);
    //Silver
    public static final RegistryObject<Item> SILVER_HELMET = REGISTER.register("silver_helmet", () -> GahArmors.SILVER_HELMET);
    /**
     * The silver set repeats the bronze layout line for line, changing only the prefix.
     */
    public static final RegistryObject<Item> SILVER_CHESTPLATE = REGISTER.register("silver_chestplate", () -> GahArmors.SILVER_CHESTPLATE);
    public static final RegistryObject<Item> SILVER_LEGGINGS = REGISTER.register("silver_leggings", () -> GahArmors.SILVER_LEGGINGS);
    public static final RegistryObject<Item> SILVER_BOOTS = REGISTER.register("silver_boots", () -> GahArmors.SILVER_BOOTS);
    public static final RegistryObject<Item> SILVER_SWORD_OF_THE_FIELDS = REGISTER.register("silver_sword_of_the_fields", () -> GahWeapons.SILVER_SWORD_OF_THE_FIELDS);
    public static final RegistryObject<Item> SILVER_BOW_OF_THE_FIELDS = REGISTER.register("silver_bow_of_the_fields", () -> GahWeapons.SILVER_BOW_OF_THE_FIELDS);
    public static final RegistryObject<Item> SILVER_WAND_OF_THE_FIELDS = REGISTER.register("silver_wand_of_the_fields", () -> GahWeapons.SILVER_WAND_OF_THE_FIELDS);
    public static final RegistryObject<Item> SILVER_SHIELD_OF_THE_FIELDS = REGISTER.register("silver_shield_of_the_fields", () -> GahWeapons.SILVER_SHIELD_OF_THE_FIELDS);
    //Amethyst
    public static final RegistryObject<Item> AMETHYST_HELMET = REGISTER.register("amethyst_helmet", () -> GahArmors.AMETHYST_HELMET);
    public static final RegistryObject<Item> AMETHYST_CHESTPLATE = REGISTER.register("amethyst_chestplate", () -> GahArmors.AMETHYST_CHESTPLATE);
    public static final RegistryObject<Item> AMETHYST_LEGGINGS = REGISTER.register("amethyst_leggings", () -> GahArmors.AMETHYST_LEGGINGS);
    public static final RegistryObject<Item> AMETHYST_BOOTS = REGISTER.register("amethyst_boots", () -> GahArmors.AMETHYST_BOOTS);
    public static final RegistryObject<Item> AMETHYST_SWORD_OF_THE_FIELDS = REGISTER.register("amethyst_sword_of_the_fields", () -> GahWeapons.AMETHYST_SWORD_OF_THE_FIELDS);
    public static final RegistryObject<Item> AMETHYST_BOW_OF_THE_FIELDS = REGISTER.register("amethyst_bow_of_the_fields", () -> GahWeapons.AMETHYST_BOW_OF_THE_FIELDS);
    public static final RegistryObject<Item> AMETHYST_WAND_OF_THE_FIELDS = REGISTER.register("amethyst_wand_of_the_fields", () -> GahWeapons.AMETHYST_WAND_OF_THE_FIELDS);
    public static final RegistryObject<Item> AMETHYST_SHIELD_OF_THE_FIELDS = REGISTER.register("amethyst_shield_of_the_fields", () -> GahWeapons.AMETHYST_SHIELD_OF_THE_FIELDS);
    //Desert Steel
    public static final RegistryObject<Item> DESERT_HELMET = REGISTER.register("desert_helmet", () -> GahArmors.DESERT_HELMET);
    /**
     * These registry names use desert_ and drop the steel carried by DESERT_STEEL_INGOT, so
     * lookups must use desert_helmet and not desert_steel_helmet.
     */
    public static final RegistryObject<Item> DESERT_CHESTPLATE = REGISTER.register("desert_chestplate", () -> GahArmors.DESERT_CHESTPLATE);
    public static final RegistryObject<Item> DESERT_LEGGINGS = REGISTER.register("desert_leggings", () -> GahArmors.DESERT_LEGGINGS);
    public static final RegistryObject<Item> DESERT_BOOTS = REGISTER.register("desert_boots", () -> GahArmors.DESERT_BOOTS);
    //Auridium
    public static final RegistryObject<Item> AURIDIUM_HELMET = REGISTER.register("auridium_helmet", () -> GahArmors.AURIDIUM_HELMET);
    /**
     * The auridium set, like the phoenix set after it, is armour-only, with no weapon entries of
     * the same prefix.
     */
    public static final RegistryObject<Item> AURIDIUM_CHESTPLATE = REGISTER.register("auridium_chestplate", () -> GahArmors.AURIDIUM_CHESTPLATE);
    public static final RegistryObject<Item> AURIDIUM_LEGGINGS = REGISTER.register("auridium_leggings", () -> GahArmors.AURIDIUM_LEGGINGS);
    public static final RegistryObject<Item> AURIDIUM_BOOTS = REGISTER.register("auridium_boots", () -> GahArmors.AURIDIUM_BOOTS);
    //Phoenix
    public static final RegistryObject<Item> PHOENIX_HELMET = REGISTER.register("phoenix_helmet", () -> GahArmors.PHOENIX_HELMET);
    public static final RegistryObject<Item> PHOENIX_CHESTPLATE = REGISTER.register("phoenix_chestplate", () -> GahArmors.PHOENIX_CHESTPLATE);
    public static final RegistryObject<Item> PHOENIX_LEGGINGS = REGISTER.register("phoenix_leggings", () -> GahArmors.PHOENIX_LEGGINGS);
    public static final RegistryObject<Item> PHOENIX_BOOTS = REGISTER.register("phoenix_boots", () -> GahArmors.PHOENIX_BOOTS);
    //Pharaohs
    public static final RegistryObject<Item> PHARAOHS_BLADE = REGISTER.register("pharaohs_blade", () -> GahWeapons.PHARAOHS_BLADE);
    /**
     * The pharaoh set is weapon-only: four GahWeapons entries named blade, recurve, serpent and
     * coffin. These names follow no material_piece scheme, so they have to be looked up exactly as
     * written.
     */
    public static final RegistryObject<Item> PHARAOHS_RECURVE = REGISTER.register("pharaohs_recurve", () -> GahWeapons.PHARAOHS_RECURVE);
    public static final RegistryObject<Item> PHARAOHS_SERPENT = REGISTER.register("pharaohs_serpent", () -> GahWeapons.PHARAOHS_SERPENT);
    public static final RegistryObject<Item> PHARAOHS_COFFIN = REGISTER.register("pharaohs_coffin", () -> GahWeapons.PHARAOHS_COFFIN);
    //Scarletite
    public static final RegistryObject<Item> SCARLETITE_HELMET = REGISTER.register("scarletite_helmet", () -> GahArmors.SCARLETITE_HELMET);
    /**
     * Scarletite and pantherite are armour-only sets, matching the ore, raw and ingot chains
     * registered for the same names above.
     */
    public static final RegistryObject<Item> SCARLETITE_CHESTPLATE = REGISTER.register("scarletite_chestplate", () -> GahArmors.SCARLETITE_CHESTPLATE);
    public static final RegistryObject<Item> SCARLETITE_LEGGINGS = REGISTER.register("scarletite_leggings", () -> GahArmors.SCARLETITE_LEGGINGS);
    public static final RegistryObject<Item> SCARLETITE_BOOTS = REGISTER.register("scarletite_boots", () -> GahArmors.SCARLETITE_BOOTS);
    //Pantherite
    public static final RegistryObject<Item> PANTHERITE_HELMET = REGISTER.register("pantherite_helmet", () -> GahArmors.PANTHERITE_HELMET);
    public static final RegistryObject<Item> PANTHERITE_CHESTPLATE = REGISTER.register("pantherite_chestplate", () -> GahArmors.PANTHERITE_CHESTPLATE);
    public static final RegistryObject<Item> PANTHERITE_LEGGINGS = REGISTER.register("pantherite_leggings", () -> GahArmors.PANTHERITE_LEGGINGS);
    public static final RegistryObject<Item> PANTHERITE_BOOTS = REGISTER.register("pantherite_boots", () -> GahArmors.PANTHERITE_BOOTS);
    //Jungle
    public static final RegistryObject<Item> JUNGLE_HELMET = REGISTER.register("jungle_helmet", () -> GahArmors.JUNGLE_HELMET);
    public static final RegistryObject<Item> JUNGLE_CHESTPLATE = REGISTER.register("jungle_chestplate", () -> GahArmors.JUNGLE_CHESTPLATE);
    public static final RegistryObject<Item> JUNGLE_LEGGINGS = REGISTER.register("jungle_leggings", () -> GahArmors.JUNGLE_LEGGINGS);
    public static final RegistryObject<Item> JUNGLE_BOOTS = REGISTER.register("jungle_boots", () -> GahArmors.JUNGLE_BOOTS);
    /**
     * The jungle weapons use a jungles_ prefix, which differs from the jungle_ prefix of the
     * jungle armour and jungle tools.
     */
    public static final RegistryObject<Item> JUNGLES_THORN = REGISTER.register("jungles_thorn", () -> GahWeapons.JUNGLES_THORN);
    public static final RegistryObject<Item> JUNGLES_JAW = REGISTER.register("jungles_jaw", () -> GahWeapons.JUNGLES_JAW);
    public static final RegistryObject<Item> JUNGLES_DEPTHS = REGISTER.register("jungles_depths", () -> GahWeapons.JUNGLES_DEPTHS);
    public static final RegistryObject<Item> JUNGLES_HEART = REGISTER.register("jungles_heart", () -> GahWeapons.JUNGLES_HEART);
    //Umbral
    public static final RegistryObject<Item> UMBRAL_HELMET = REGISTER.register("umbral_helmet", () -> GahArmors.UMBRAL_HELMET);
    /**
     * Umbral, abyss and ravager are armour-only sets, and no material item with these names is
     * registered in this class.
     */
    public static final RegistryObject<Item> UMBRAL_CHESTPLATE = REGISTER.register("umbral_chestplate", () -> GahArmors.UMBRAL_CHESTPLATE);
    public static final RegistryObject<Item> UMBRAL_LEGGINGS = REGISTER.register("umbral_leggings", () -> GahArmors.UMBRAL_LEGGINGS);
    public static final RegistryObject<Item> UMBRAL_BOOTS = REGISTER.register("umbral_boots", () -> GahArmors.UMBRAL_BOOTS);
    //Abyss
    public static final RegistryObject<Item> ABYSS_HELMET = REGISTER.register("abyss_helmet", () -> GahArmors.ABYSS_HELMET);
    public static final RegistryObject<Item> ABYSS_CHESTPLATE = REGISTER.register("abyss_chestplate", () -> GahArmors.ABYSS_CHESTPLATE);
    public static final RegistryObject<Item> ABYSS_LEGGINGS = REGISTER.register("abyss_leggings", () -> GahArmors.ABYSS_LEGGINGS);
    public static final RegistryObject<Item> ABYSS_BOOTS = REGISTER.register("abyss_boots", () -> GahArmors.ABYSS_BOOTS);
    //Ravager
    public static final RegistryObject<Item> RAVAGER_HELMET = REGISTER.register("ravager_helmet", () -> GahArmors.RAVAGER_HELMET);
    public static final RegistryObject<Item> RAVAGER_CHESTPLATE = REGISTER.register("ravager_chestplate", () -> GahArmors.RAVAGER_CHESTPLATE);
    public static final RegistryObject<Item> RAVAGER_LEGGINGS = REGISTER.register("ravager_leggings", () -> GahArmors.RAVAGER_LEGGINGS);
    public static final RegistryObject<Item> RAVAGER_BOOTS = REGISTER.register("ravager_boots", () -> GahArmors.RAVAGER_BOOTS);


    //TRINKETS
    public static final RegistryObject<Item> BLACK_CAPE = REGISTER.register("black_cape", () -> GahTrinkets.BLACK_CAPE);
    /**
     * Ten capes, one per colour name, each handed over from a GahTrinkets field. No colour value
     * is passed here, so the colour exists only in the name and in whatever GahTrinkets built.
     */
    public static final RegistryObject<Item> BLUE_CAPE = REGISTER.register("blue_cape", () -> GahTrinkets.BLUE_CAPE);
    public static final RegistryObject<Item> GRAY_CAPE = REGISTER.register("gray_cape", () -> GahTrinkets.GRAY_CAPE);
    public static final RegistryObject<Item> GREEN_CAPE = REGISTER.register("green_cape", () -> GahTrinkets.GREEN_CAPE);
    public static final RegistryObject<Item> ORANGE_CAPE = REGISTER.register("orange_cape", () -> GahTrinkets.ORANGE_CAPE);
    public static final RegistryObject<Item> PINK_CAPE = REGISTER.register("pink_cape", () -> GahTrinkets.PINK_CAPE);
    public static final RegistryObject<Item> PURPLE_CAPE = REGISTER.register("purple_cape", () -> GahTrinkets.PURPLE_CAPE);
    public static final RegistryObject<Item> RED_CAPE = REGISTER.register("red_cape", () -> GahTrinkets.RED_CAPE);
    public static final RegistryObject<Item> WHITE_CAPE = REGISTER.register("white_cape", () -> GahTrinkets.WHITE_CAPE);
    public static final RegistryObject<Item> YELLOW_CAPE = REGISTER.register("yellow_cape", () -> GahTrinkets.YELLOW_CAPE);
    /**
     * Saved item stacks store the registry name, so renaming a belt such as homebound_belt leaves
     * existing stacks pointing at a name that no longer exists.
     */
    public static final RegistryObject<Item> HOMEBOUND_BELT = REGISTER.register("homebound_belt", () -> GahTrinkets.HOMEBOUND_BELT);
    public static final RegistryObject<Item> MINERS_BELT = REGISTER.register("miners_belt", () -> GahTrinkets.MINERS_BELT);
    public static final RegistryObject<Item> HEAL_BELT = REGISTER.register("heal_belt", () -> GahTrinkets.HEAL_BELT);
    /**
     * Power charms are tiered by a _v1 to _v3 suffix on both field and registry name. Each tier is
     * a separate GahTrinkets instance rather than one item taking a tier parameter.
     */
    public static final RegistryObject<Item> POWER_CHARM_V1 = REGISTER.register("power_charm_v1", () -> GahTrinkets.POWER_CHARM_V1);
    public static final RegistryObject<Item> POWER_CHARM_V2 = REGISTER.register("power_charm_v2", () -> GahTrinkets.POWER_CHARM_V2);
    public static final RegistryObject<Item> POWER_CHARM_V3 = REGISTER.register("power_charm_v3", () -> GahTrinkets.POWER_CHARM_V3);
    /**
     * The wings are the last trinket. ENDER_SCALE and ENDER_FEATHER further down are plain
     * mob-drop items registered separately.
     */
    public static final RegistryObject<Item> ENDER_WINGS = REGISTER.register("ender_wings", () -> GahTrinkets.ENDER_WINGS);

    //OTHER
    public static final RegistryObject<Item> STAT_INJECTOR = REGISTER.register("stat_injector", SimpleSingleStackItem::new);
    /**
     * STAT_INJECTOR and the seven plates use SimpleSingleStackItem, while STAT_INJECTOR_EMPTY
     * further down uses SimpleItem. The filled and empty injectors are therefore instances of two
     * different classes.
     */
    public static final RegistryObject<Item> RADIANT_PLATE = REGISTER.register("radiant_plate", SimpleSingleStackItem::new);
    public static final RegistryObject<Item> SOLAR_PLATE = REGISTER.register("solar_plate", SimpleSingleStackItem::new);
    public static final RegistryObject<Item> EMBER_PLATE = REGISTER.register("ember_plate", SimpleSingleStackItem::new);
    public static final RegistryObject<Item> ARCANE_PLATE = REGISTER.register("arcane_plate", SimpleSingleStackItem::new);
    public static final RegistryObject<Item> MYSTIC_PLATE = REGISTER.register("mystic_plate", SimpleSingleStackItem::new);
    public static final RegistryObject<Item> VERDANT_PLATE = REGISTER.register("verdant_plate", SimpleSingleStackItem::new);
    public static final RegistryObject<Item> CRIMSON_PLATE = REGISTER.register("crimson_plate", SimpleSingleStackItem::new);
    // Fish that the fisherman trades for the plates
    public static final RegistryObject<Item> SUNFISH = REGISTER.register("sunfish", SimpleItem::new);
    /**
     * Seven fish sit against the seven plates above, each a plain SimpleItem. No fish-to-plate
     * pairing is expressed in this class.
     */
    public static final RegistryObject<Item> BLAZEFIN = REGISTER.register("blazefin", SimpleItem::new);
    public static final RegistryObject<Item> DAZZLEMINNOW = REGISTER.register("dazzleminnow", SimpleItem::new);
    public static final RegistryObject<Item> ZULKOI = REGISTER.register("zulkoi", SimpleItem::new);
    public static final RegistryObject<Item> BLOODFIN = REGISTER.register("bloodfin", SimpleItem::new);
    public static final RegistryObject<Item> SHIMMERFISH = REGISTER.register("shimmerfish", SimpleItem::new);
    public static final RegistryObject<Item> LEAFSCALE = REGISTER.register("leafscale", SimpleItem::new);
    /**
     * Sits under the fish comment but is not a fish: it is the SimpleItem counterpart of
     * STAT_INJECTOR registered above.
     */
    public static final RegistryObject<Item> STAT_INJECTOR_EMPTY = REGISTER.register("stat_injector_empty", SimpleItem::new);

    //Stat Upgrades
    public static final RegistryObject<Item> STRENGTH_UPGRADE_V1 = REGISTER.register("strength_upgrade_v1", () -> Upgrades.STRENGTH_UPGRADE_V1);
    /**
     * There are twenty-four upgrade entries, six stats times four tiers, listed tier by tier in
     * the fixed stat order strength, intelligence, toughness, aegis, alacrity, dexterity. Each
     * returns the Upgrades field of the same name, so a new stat needs one line in every tier
     * block plus a matching field in Upgrades.
     */
    public static final RegistryObject<Item> INTELLIGENCE_UPGRADE_V1 = REGISTER.register("intelligence_upgrade_v1", () -> Upgrades.INTELLIGENCE_UPGRADE_V1);
    public static final RegistryObject<Item> TOUGHNESS_UPGRADE_V1 = REGISTER.register("toughness_upgrade_v1", () -> Upgrades.TOUGHNESS_UPGRADE_V1);
    public static final RegistryObject<Item> AEGIS_UPGRADE_V1 = REGISTER.register("aegis_upgrade_v1", () -> Upgrades.AEGIS_UPGRADE_V1);
    public static final RegistryObject<Item> ALACRITY_UPGRADE_V1 = REGISTER.register("alacrity_upgrade_v1", () -> Upgrades.ALACRITY_UPGRADE_V1);
    public static final RegistryObject<Item> DEXTERITY_UPGRADE_V1 = REGISTER.register("dexterity_upgrade_v1", () -> Upgrades.DEXTERITY_UPGRADE_V1);
    public static final RegistryObject<Item> STRENGTH_UPGRADE_V2 = REGISTER.register("strength_upgrade_v2", () -> Upgrades.STRENGTH_UPGRADE_V2);
    public static final RegistryObject<Item> INTELLIGENCE_UPGRADE_V2 = REGISTER.register("intelligence_upgrade_v2", () -> Upgrades.INTELLIGENCE_UPGRADE_V2);
    public static final RegistryObject<Item> TOUGHNESS_UPGRADE_V2 = REGISTER.register("toughness_upgrade_v2", () -> Upgrades.TOUGHNESS_UPGRADE_V2);
    public static final RegistryObject<Item> AEGIS_UPGRADE_V2 = REGISTER.register("aegis_upgrade_v2", () -> Upgrades.AEGIS_UPGRADE_V2);
    public static final RegistryObject<Item> ALACRITY_UPGRADE_V2 = REGISTER.register("alacrity_upgrade_v2", () -> Upgrades.ALACRITY_UPGRADE_V2);
    public static final RegistryObject<Item> DEXTERITY_UPGRADE_V2 = REGISTER.register("dexterity_upgrade_v2", () -> Upgrades.DEXTERITY_UPGRADE_V2);
    public static final RegistryObject<Item> STRENGTH_UPGRADE_V3 = REGISTER.register("strength_upgrade_v3", () -> Upgrades.STRENGTH_UPGRADE_V3);
    public static final RegistryObject<Item> INTELLIGENCE_UPGRADE_V3 = REGISTER.register("intelligence_upgrade_v3", () -> Upgrades.INTELLIGENCE_UPGRADE_V3);
    public static final RegistryObject<Item> TOUGHNESS_UPGRADE_V3 = REGISTER.register("toughness_upgrade_v3", () -> Upgrades.TOUGHNESS_UPGRADE_V3);
    public static final RegistryObject<Item> AEGIS_UPGRADE_V3 = REGISTER.register("aegis_upgrade_v3", () -> Upgrades.AEGIS_UPGRADE_V3);
    public static final RegistryObject<Item> ALACRITY_UPGRADE_V3 = REGISTER.register("alacrity_upgrade_v3", () -> Upgrades.ALACRITY_UPGRADE_V3);
    public static final RegistryObject<Item> DEXTERITY_UPGRADE_V3 = REGISTER.register("dexterity_upgrade_v3", () -> Upgrades.DEXTERITY_UPGRADE_V3);
    /**
     * Tier four closes the sequence. A fifth tier would need six new lines following the same _v5
     * naming and six matching Upgrades fields.
     */
    public static final RegistryObject<Item> STRENGTH_UPGRADE_V4 = REGISTER.register("strength_upgrade_v4", () -> Upgrades.STRENGTH_UPGRADE_V4);
    public static final RegistryObject<Item> INTELLIGENCE_UPGRADE_V4 = REGISTER.register("intelligence_upgrade_v4", () -> Upgrades.INTELLIGENCE_UPGRADE_V4);
    public static final RegistryObject<Item> TOUGHNESS_UPGRADE_V4 = REGISTER.register("toughness_upgrade_v4", () -> Upgrades.TOUGHNESS_UPGRADE_V4);
    public static final RegistryObject<Item> AEGIS_UPGRADE_V4 = REGISTER.register("aegis_upgrade_v4", () -> Upgrades.AEGIS_UPGRADE_V4);
    public static final RegistryObject<Item> ALACRITY_UPGRADE_V4 = REGISTER.register("alacrity_upgrade_v4", () -> Upgrades.ALACRITY_UPGRADE_V4);
    public static final RegistryObject<Item> DEXTERITY_UPGRADE_V4 = REGISTER.register("dexterity_upgrade_v4", () -> Upgrades.DEXTERITY_UPGRADE_V4);

    //Block Items
    public static final RegistryObject<Item> FORGING_STATION = REGISTER.register("forging_station", () -> new SimpleBlockItem(Blocks.FORGING_STATION.get()));
    /**
     * The three crafting stations take ready-made items from GahBlocks fields. The forging station
     * above and the two entries below instead wrap a Blocks entry in SimpleBlockItem inside the
     * lambda.
     */
    public static final RegistryObject<Item> GAH_WEAPON_CRAFTING_STATION = REGISTER.register("gah_weapon_crafting_station", () -> GahBlocks.GAH_WEAPON_CRAFTING_STATION);
    public static final RegistryObject<Item> GAH_ARMOR_CRAFTING_STATION = REGISTER.register("gah_armor_crafting_station", () -> GahBlocks.GAH_ARMOR_CRAFTING_STATION);
    public static final RegistryObject<Item> GAH_TRINKET_CRAFTING_STATION = REGISTER.register("gah_trinket_crafting_station", () -> GahBlocks.GAH_TRINKET_CRAFTING_STATION);
    public static final RegistryObject<Item> STAT_INJECTION_STATION = REGISTER.register("stat_injection_station", () -> new SimpleBlockItem(Blocks.STAT_INJECTION_STATION.get()));
    /**
     * The gravebox item wraps its block through the same deferred get() as the other
     * SimpleBlockItem entries.
     */
    public static final RegistryObject<Item> GRAVEBOX = REGISTER.register("gravebox", () -> new SimpleBlockItem(Blocks.GRAVEBOX.get()));

    //Tiered Items
    public static final RegistryObject<Item> GAH_EXPERIENCE_POTION_TIER_1 = REGISTER.register("gah_experience_potion_tier_1", () -> new GahExperiencePotionItem(25));
    /**
     * The experience potions differ only in the integer passed to GahExperiencePotionItem, which
     * grows fourfold per tier: 25, then 25 × 4 = 100, then 100 × 4 = 400.
     */
    public static final RegistryObject<Item> GAH_EXPERIENCE_POTION_TIER_2 = REGISTER.register("gah_experience_potion_tier_2", () -> new GahExperiencePotionItem(100));
    public static final RegistryObject<Item> GAH_EXPERIENCE_POTION_TIER_3 = REGISTER.register("gah_experience_potion_tier_3", () -> new GahExperiencePotionItem(400));
    /**
     * All four fuel tiers call the same no-argument ForgeFuel constructor, so nothing passed here
     * tells the tiers apart. Any tier-dependent value has to be found through the registry name or
     * item identity, not through construction.
     */
    public static final RegistryObject<Item> FORGE_FUEL_TIER1 = REGISTER.register("forge_fuel_tier1", ForgeFuel::new);
    public static final RegistryObject<Item> FORGE_FUEL_TIER2 = REGISTER.register("forge_fuel_tier2", ForgeFuel::new);
    public static final RegistryObject<Item> FORGE_FUEL_TIER3 = REGISTER.register("forge_fuel_tier3", ForgeFuel::new);
    public static final RegistryObject<Item> FORGE_FUEL_TIER4 = REGISTER.register("forge_fuel_tier4", ForgeFuel::new);

    //MOB DROPS
    //Mining Items
    public static final RegistryObject<Item> TRINKET_CORE = REGISTER.register("trinket_core", SimpleItem::new);
    //Fields Mob Items
    public static final RegistryObject<Item> RAGE_ESSENCE = REGISTER.register("rage_essence", SimpleItem::new);
    /**
     * Each of these drops is a plain SimpleItem. Which mob drops it, and what consumes it, is not
     * expressed in this class.
     */
    public static final RegistryObject<Item> BONE_FRAGMENT = REGISTER.register("bone_fragment", SimpleItem::new);
    public static final RegistryObject<Item> SPIDER_VENOM = REGISTER.register("spider_venom", SimpleItem::new);
    public static final RegistryObject<Item> ZOMBIE_HEART = REGISTER.register("zombie_heart", SimpleItem::new);
    //Boss Items (Fields) and components
    public static final RegistryObject<Item> RAGE_SEED = REGISTER.register("seed_of_rage", () -> new BossSpawnItem(1));
    /**
     * RAGE_SEED above is registered as seed_of_rage, the one entry in this class whose registry
     * name does not mirror its field name, so gahoodrpg:rage_seed finds nothing. Its BossSpawnItem
     * gets 1, the desert item gets 2 and the jungle one 3.
     */
    public static final RegistryObject<Item> RAGE_CRYSTAL = REGISTER.register("rage_crystal", SimpleItem::new);
    //Desert Mob Items
    public static final RegistryObject<Item> SCORPION_VENOM = REGISTER.register("scorpion_venom", SimpleItem::new);
    public static final RegistryObject<Item> ANCIENT_BRICK = REGISTER.register("ancient_brick", SimpleItem::new);
    public static final RegistryObject<Item> DESERT_GUNPOWDER = REGISTER.register("desert_gunpowder", SimpleItem::new);
    //Boss Items (Desert) and components
    public static final RegistryObject<Item> ANCIENT_ARTIFACT = REGISTER.register("ancient_artifact", () -> new BossSpawnItem(2));
    /**
     * ANCIENT_ARTIFACT passes 2 to BossSpawnItem, the next integer after the fields seed, while
     * the pyramid stone beside it is a plain component.
     */
    public static final RegistryObject<Item> PYRAMID_STONE = REGISTER.register("pyramid_stone", SimpleItem::new);
    //Jungle Mob Items
    public static final RegistryObject<Item> FROG_TONGUE = REGISTER.register("frog_tongue", SimpleItem::new);
    public static final RegistryObject<Item> JAGARIX_SPIKE = REGISTER.register("jagarix_spike", SimpleItem::new);
    public static final RegistryObject<Item> CHOMPLANT_LEAF = REGISTER.register("chomplant_leaf", SimpleItem::new);
    //Boss Items (Jungle) and components
    public static final RegistryObject<Item> JUNGLE_BONE = REGISTER.register("jungle_bone", SimpleItem::new);
    /**
     * In the jungle group the spawning item, JUNGLE_MAGIC with 3, comes after its component
     * JUNGLE_BONE. This reverses the order used in the fields and desert groups.
     */
    public static final RegistryObject<Item> JUNGLE_MAGIC = REGISTER.register("jungle_magic", () -> new BossSpawnItem(3));
    //Mob Drops
    public static final RegistryObject<Item> RUNESTONE = REGISTER.register("runestone", SimpleItem::new);
    /**
     * Runestone and the two ender materials are plain items registered after the three biome
     * groups.
     */
    public static final RegistryObject<Item> ENDER_SCALE = REGISTER.register("ender_scale", SimpleItem::new);
    public static final RegistryObject<Item> ENDER_FEATHER = REGISTER.register("ender_feather", SimpleItem::new);

    //Utility
    public static final RegistryObject<Item> MASTERY_BOOK = REGISTER.register("mastery_book", MasteryBookItem::new);

    //AMMUNITION
    public static final RegistryObject<Item> BULLET = REGISTER.register("bullet", SimpleItem::new);
    /**
     * The arrow uses its own GahArrow class through a no-argument constructor reference, while the
     * bullet is a plain SimpleItem.
     */
    public static final RegistryObject<Item> GAH_ARROW = REGISTER.register("gah_arrow", GahArrow::new);

    //MISC and SPAWN EGGS
    public static final RegistryObject<Item> ONE_PUNCH_MAN = REGISTER.register("one_punch_man", SimpleItem::new);
    /**
     * ForgeSpawnEggItem takes the entity type as a supplier, here a RegistryObject from
     * LivingEntityRegistry, so the entity type need not exist yet when the egg is built. This egg
     * passes its two colours as raw integer literals, unlike the eggs below that convert hex
     * strings through ColorUtils.hexToRgb24. Each egg gets its own new Item.Properties.
     */
    public static final RegistryObject<Item> EGG = REGISTER.register("egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.EXAMPLE_MONSTER, 0xAFAF, 0x799C65, new Item.Properties()));

    /**
     * Each of the four enraged eggs passes the same hex string for both colour arguments, and all
     * four share that string.
     */
    public static final RegistryObject<Item> ENRAGED_ZOMBIE_EGG = REGISTER.register("enraged_zombie_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.ENRAGED_ZOMBIE, ColorUtils.hexToRgb24("#b80000"), ColorUtils.hexToRgb24("#b80000"), new Item.Properties()));
    public static final RegistryObject<Item> ENRAGED_CREEPER_EGG = REGISTER.register("enraged_creeper_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.ENRAGED_CREEPER, ColorUtils.hexToRgb24("#b80000"), ColorUtils.hexToRgb24("#b80000"), new Item.Properties()));
    public static final RegistryObject<Item> ENRAGED_SPIDER_EGG = REGISTER.register("enraged_spider_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.ENRAGED_SPIDER, ColorUtils.hexToRgb24("#b80000"), ColorUtils.hexToRgb24("#b80000"), new Item.Properties()));
    public static final RegistryObject<Item> ENRAGED_SKELETON_EGG = REGISTER.register("enraged_skeleton_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.ENRAGED_SKELETON, ColorUtils.hexToRgb24("#b80000"), ColorUtils.hexToRgb24("#b80000"), new Item.Properties()));

    /**
     * All six desert eggs share one hex string for both colour arguments, just as the enraged eggs
     * share theirs.
     */
    public static final RegistryObject<Item> SPHINX_EGG = REGISTER.register("sphinx_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.SPHINX, ColorUtils.hexToRgb24("#f7a602"), ColorUtils.hexToRgb24("#f7a602"), new Item.Properties()));
    public static final RegistryObject<Item> SCORPION_EGG = REGISTER.register("scorpion_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.SCORPION, ColorUtils.hexToRgb24("#f7a602"), ColorUtils.hexToRgb24("#f7a602"), new Item.Properties()));
    public static final RegistryObject<Item> CAVE_SCORPION_EGG = REGISTER.register("cave_scorpion_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.CAVE_SCORPION, ColorUtils.hexToRgb24("#f7a602"), ColorUtils.hexToRgb24("#f7a602"), new Item.Properties()));
    public static final RegistryObject<Item> DESERT_CREEPER_EGG = REGISTER.register("desert_creeper_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.DESERT_CREEPER, ColorUtils.hexToRgb24("#f7a602"), ColorUtils.hexToRgb24("#f7a602"), new Item.Properties()));
    public static final RegistryObject<Item> ARCHEOLOGIST_EGG = REGISTER.register("archeologist_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.ARCHEOLOGIST, ColorUtils.hexToRgb24("#f7a602"), ColorUtils.hexToRgb24("#f7a602"), new Item.Properties()));
    public static final RegistryObject<Item> CRAZED_ARCHEOLOGIST_EGG = REGISTER.register("crazed_archeologist_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.CRAZED_ARCHEOLOGIST, ColorUtils.hexToRgb24("#f7a602"), ColorUtils.hexToRgb24("#f7a602"), new Item.Properties()));

    /**
     * The four jungle eggs also share one string for both arguments. The tradekeeper and
     * chieftainer eggs after them share a different one.
     */
    public static final RegistryObject<Item> POISONOUS_FROG_EGG = REGISTER.register("poisonous_frog_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.POISONOUS_FROG, ColorUtils.hexToRgb24("#99f702"), ColorUtils.hexToRgb24("#99f702"), new Item.Properties()));
    public static final RegistryObject<Item> JAGARIX_EGG = REGISTER.register("jagarix_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.JAGARIX, ColorUtils.hexToRgb24("#99f702"), ColorUtils.hexToRgb24("#99f702"), new Item.Properties()));
    public static final RegistryObject<Item> CAMO_SKELETON_EGG = REGISTER.register("camo_skeleton_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.CAMO_SKELETON, ColorUtils.hexToRgb24("#99f702"), ColorUtils.hexToRgb24("#99f702"), new Item.Properties()));
    public static final RegistryObject<Item> CHOMPLANT_EGG = REGISTER.register("chomplant_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.CHOMPLANT, ColorUtils.hexToRgb24("#99f702"), ColorUtils.hexToRgb24("#99f702"), new Item.Properties()));
    public static final RegistryObject<Item> TRADEKEEPER_EGG = REGISTER.register("tradekeeper_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.TRADEKEEPER, ColorUtils.hexToRgb24("#34deeb"), ColorUtils.hexToRgb24("#34deeb"), new Item.Properties()));
    public static final RegistryObject<Item> CHIEFTAINER_EGG = REGISTER.register("chieftainer_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.CHIEFTAINER, ColorUtils.hexToRgb24("#34deeb"), ColorUtils.hexToRgb24("#34deeb"), new Item.Properties()));

    /**
     * From the sentinel on, eggs pass two different strings, so the first and second colour
     * arguments differ. The three frost eggs, and then the foolshroom and ghoul eggs, each reuse
     * one pair.
     */
    public static final RegistryObject<Item> SENTINEL_EGG = REGISTER.register("sentinel_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.SENTINEL, ColorUtils.hexToRgb24("#002d57"), ColorUtils.hexToRgb24("#004a20"), new Item.Properties()));
    public static final RegistryObject<Item> FROST_CREEPER_EGG = REGISTER.register("frost_creeper_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.FROST_CREEPER, ColorUtils.hexToRgb24("#00ffe5"), ColorUtils.hexToRgb24("#0088ff"), new Item.Properties()));
    public static final RegistryObject<Item> FROST_SPIDER_EGG = REGISTER.register("frost_spider_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.FROST_SPIDER, ColorUtils.hexToRgb24("#00ffe5"), ColorUtils.hexToRgb24("#0088ff"), new Item.Properties()));
    public static final RegistryObject<Item> ANGRY_SNOWMAN_EGG = REGISTER.register("angry_snowman_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.ANGRY_SNOWMAN, ColorUtils.hexToRgb24("#00ffe5"), ColorUtils.hexToRgb24("#0088ff"), new Item.Properties()));

    public static final RegistryObject<Item> FOOLSHROOM_EGG = REGISTER.register("foolshroom_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.FOOLSHROOM, ColorUtils.hexToRgb24("#3c0080"), ColorUtils.hexToRgb24("#363636"), new Item.Properties()));
    public static final RegistryObject<Item> SNEAK_GHOUL_EGG = REGISTER.register("sneak_ghoul_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.SNEAK_GHOUL, ColorUtils.hexToRgb24("#3c0080"), ColorUtils.hexToRgb24("#363636"), new Item.Properties()));
    /**
     * The hellhound egg returns to one string for both colours and is the last entry. A new egg
     * added below must use a name not taken above, since a duplicate makes register throw during
     * class initialization.
     */
    public static final RegistryObject<Item> HELLHOUND_EGG = REGISTER.register("hellhound_egg", () -> new ForgeSpawnEggItem(LivingEntityRegistry.HELLHOUND, ColorUtils.hexToRgb24("#c21000"), ColorUtils.hexToRgb24("#c21000"), new Item.Properties()));

}
