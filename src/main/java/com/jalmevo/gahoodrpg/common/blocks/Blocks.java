/*
 * Queues every block of the mod for Forge registration under the "gahoodrpg" namespace through a
 * single DeferredRegister. Most entries build a new block inside their supplier, so construction
 * waits until the block registry event. The crafting stations, horde spawner, jungle root, boss
 * spawner and glowshroom instead return shared instances from AnimatedBlocks, so other code can
 * hold those Block objects directly. Level blocks combine a level from
 * GahBlockProperties.fromLevel, a mining tool, a map colour, a hardness constant and optional dust
 * particles.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Blocks {

    /**
     * Declared before every entry, so it is not null when the field initializers below call
     * register.
     */
    private static final DeferredRegister<Block> REGISTER = DeferredRegister.create(ForgeRegistries.BLOCKS, "gahoodrpg");
    /**
     * Setup code must attach this register to the mod event bus; until it does, none of the
     * handles below resolve.
     */
    public static DeferredRegister<Block> getRegister() { return REGISTER; }

    //GahLevelBlock Constants
    private final static float TIER1_BLOCK_HARDNESS = 2;

    /**
     * Tiers 2, 3 and 4 all use hardness 3 while tier 1 uses 2, so hardness rises only between tier
     * 1 and tier 2.
     */
    private final static float TIER2_BLOCK_HARDNESS = 3;

    private final static float TIER3_BLOCK_HARDNESS = 3;

    private final static float TIER4_BLOCK_HARDNESS = 3;

    private Blocks() {}

    /**
     * ForgingStationBlock's constructor runs when the supplier is invoked, giving a new instance
     * at registration time.
     */
    public static final RegistryObject<Block> FORGING_STATION = REGISTER.register("forging_station",
        ForgingStationBlock::new
    );

    /**
     * The registered object is the very instance held in
     * AnimatedBlocks.GAH_WEAPON_CRAFTING_STATION, so both names refer to one block; the same holds
     * for the armor and trinket stations below.
     */
    public static final RegistryObject<Block> GAH_WEAPON_CRAFTING_STATION = REGISTER.register(
        "gah_weapon_crafting_station", () -> AnimatedBlocks.GAH_WEAPON_CRAFTING_STATION
    );

    public static final RegistryObject<Block> GAH_ARMOR_CRAFTING_STATION = REGISTER.register(
        "gah_armor_crafting_station", () -> AnimatedBlocks.GAH_ARMOR_CRAFTING_STATION
    );

    public static final RegistryObject<Block> GAH_TRINKET_CRAFTING_STATION = REGISTER.register(
        "gah_trinket_crafting_station", () -> AnimatedBlocks.GAH_TRINKET_CRAFTING_STATION
    );

    public static final RegistryObject<Block> STAT_INJECTION_STATION = REGISTER.register("stat_injection_station",
        StatInjectionStationBlock::new
    );

    // Tier 1
    public static final RegistryObject<Block> TIN_ORE = REGISTER.register("tin_ore", () ->
        new GahLevelBlock(MapColor.f_283947_, TIER1_BLOCK_HARDNESS, GahLevelBlock.MiningTool.PICKAXE
    ));

    public static final RegistryObject<Block> LEAD_ORE = REGISTER.register("lead_ore", () ->
        new GahLevelBlock(MapColor.f_283947_, TIER1_BLOCK_HARDNESS, GahLevelBlock.MiningTool.PICKAXE
    ));

    /**
     * Unlike the tin and lead ores, which use the shorter overload, this ore gives level 1 and
     * dust particles of colour #efff61. It takes its hardness from TIER4_BLOCK_HARDNESS, which
     * equals 3.
     */
    public static final RegistryObject<Block> GLIMMERITE_ORE = REGISTER.register("glimmerite_ore", () ->
        new GahLevelBlock(
            new GahLevelBlock.ParticleProperties(BlockParticleEmitter.dust("#efff61"),
            true, true), GahLevelBlock.GahBlockProperties.fromLevel(1),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER4_BLOCK_HARDNESS
    ));

    /**
     * Uses GahOrientedLevelBlock with the same dust colour as glimmerite, but passes false as the
     * last ParticleProperties flag, and is cut with an axe.
     */
    public static final RegistryObject<Block> ANCIENT_OAK_LOG = REGISTER.register("ancient_oak_log", () ->
        new GahOrientedLevelBlock(
            new GahLevelBlock.ParticleProperties(BlockParticleEmitter.dust("#efff61"),
            true, false), GahLevelBlock.GahBlockProperties.fromLevel(1),
            GahLevelBlock.MiningTool.AXE, MapColor.f_283825_, TIER1_BLOCK_HARDNESS
    ));

    /**
     * Shares glimmerite's particle, level, tool, map colour and hardness settings exactly.
     */
    public static final RegistryObject<Block> ANCIENT_OAK_PLANK = REGISTER.register("ancient_oak_plank", () ->
        new GahLevelBlock(
            new GahLevelBlock.ParticleProperties(BlockParticleEmitter.dust("#efff61"),
            true, true), GahLevelBlock.GahBlockProperties.fromLevel(1),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER4_BLOCK_HARDNESS
    ));

    // Tier 2
    public static final RegistryObject<Block> PLATINUM_ORE = REGISTER.register("platinum_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(2),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER2_BLOCK_HARDNESS
    ));

    public static final RegistryObject<Block> SUNFIRE_ORE = REGISTER.register("sunfire_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(2),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER2_BLOCK_HARDNESS
    ));

    /**
     * The only tier-2 ore with particles, using red dust #ff0303; the other tier-2 ores use the
     * overload without ParticleProperties.
     */
    public static final RegistryObject<Block> EMBERSTONE_ORE = REGISTER.register("emberstone_ore", () ->
        new GahLevelBlock(
            new GahLevelBlock.ParticleProperties(BlockParticleEmitter.dust("#ff0303"), true, true),
            GahLevelBlock.GahBlockProperties.fromLevel(2),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER2_BLOCK_HARDNESS
    ));

    public static final RegistryObject<Block> CARNELIAN_ORE = REGISTER.register("carnelian_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(2),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER2_BLOCK_HARDNESS
    ));

    // Boss Room Related
    public static final RegistryObject<Block> BOSS_ROOM_FLOOR = REGISTER.register("boss_room_floor",
        BossRoomFloor::new
    );

    /**
     * BossSpawnTable carries its own block entity and menu; its class decides which menu is
     * offered.
     */
    public static final RegistryObject<Block> BOSS_SPAWN_TABLE = REGISTER.register("boss_spawn_table",
        BossSpawnTable::new
    );

    /**
     * Oriented like the ancient oak log, but at level 2 with the tier-1 hardness of 2, cut with an
     * axe and without particles.
     */
    public static final RegistryObject<Block> RED_SAGUARO = REGISTER.register("red_saguaro", () ->
        new GahOrientedLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(2),
            GahLevelBlock.MiningTool.AXE, MapColor.f_283915_, TIER1_BLOCK_HARDNESS
    ));

    // Horde Spawner
    public static final RegistryObject<Block> HORDE_SPAWNER = REGISTER.register("horde_spawner",
        () -> AnimatedBlocks.HORDE_SPAWNER
    );

    // Jungle Root
    public static final RegistryObject<Block> JUNGLE_ROOT = REGISTER.register("jungle_root",
        () -> AnimatedBlocks.JUNGLE_ROOT
    );

    // Tier 3
    public static final RegistryObject<Block> FERNIUM_ORE = REGISTER.register("fernium_ore", () ->
        new GahLevelBlock(
            new GahLevelBlock.ParticleProperties(BlockParticleEmitter.dust("#03fc45"), true, true),
            GahLevelBlock.GahBlockProperties.fromLevel(3),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER3_BLOCK_HARDNESS
    ));

    /**
     * Vinegold, scarletite, pantherite and jadestone share identical settings: level 3, pickaxe,
     * hardness 3 and no particles.
     */
    public static final RegistryObject<Block> VINEGOLD_ORE = REGISTER.register("vinegold_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(3),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER3_BLOCK_HARDNESS
    ));

    public static final RegistryObject<Block> SCARLETITE_ORE = REGISTER.register("scarletite_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(3),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER3_BLOCK_HARDNESS
    ));
    public static final RegistryObject<Block> PANTHERITE_ORE = REGISTER.register("pantherite_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(3),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER3_BLOCK_HARDNESS
    ));
    public static final RegistryObject<Block> JADESTONE_ORE = REGISTER.register("jadestone_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(3),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER3_BLOCK_HARDNESS
    ));

    // Boss Spawner
    public static final RegistryObject<Block> BOSS_SPAWNER = REGISTER.register("boss_spawner",
        () -> AnimatedBlocks.BOSS_SPAWNER
    );

    // Grave
    public static final RegistryObject<Block> GRAVEBOX = REGISTER.register("gravebox",
        GraveboxBlock::new
    );

    // Tier 4
    public static final RegistryObject<Block> FROSTITE_ORE = REGISTER.register("frostite_ore", () ->
        new GahLevelBlock(GahLevelBlock.GahBlockProperties.fromLevel(4),
            GahLevelBlock.MiningTool.PICKAXE, MapColor.f_283947_, TIER4_BLOCK_HARDNESS
    ));

    /**
     * Reuses the AnimatedBlocks glowshroom, a level 4 block that, like the jungle root, has its
     * own block entity.
     */
    public static final RegistryObject<Block> GLOWSHROOM = REGISTER.register("glowshroom",
        () -> AnimatedBlocks.GLOWSHROOM
    );

}
