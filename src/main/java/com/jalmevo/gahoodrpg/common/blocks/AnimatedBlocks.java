/*
 * Holds block instances that are built once as plain static fields. Blocks hands them to its
 * register through suppliers that return these same objects. Those suppliers read the fields only
 * when invoked, so the blocks are constructed when registration first touches this class.
 */
package com.jalmevo.gahoodrpg.common.blocks;

import com.jalmevo.gahoodrpg.common.entities.block.GlowshroomBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.JungleRootBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;

public class AnimatedBlocks {

    private AnimatedBlocks() {}

    /**
     * A level 3 root with no particles, mined with an axe, with hardness 2.
     * JungleRootBlockEntity::new is the factory for its block entity.
     */
    public static final Block JUNGLE_ROOT = new GahLevelEntityBlock(
        GahLevelBlock.ParticleProperties.NONE, GahLevelBlock.GahBlockProperties.fromLevel(3),
        GahLevelBlock.MiningTool.AXE, MapColor.f_283915_, 2f, JungleRootBlockEntity::new
    );

    public static final Block GLOWSHROOM = new GahLevelEntityBlock(
        new GahLevelBlock.ParticleProperties(BlockParticleEmitter.dust("#7703fc"), true, true),
        GahLevelBlock.GahBlockProperties.fromLevel(4), GahLevelBlock.MiningTool.AXE, MapColor.f_283915_,
        2f, GlowshroomBlockEntity::new
    );

    public static final Block HORDE_SPAWNER = new HordeSpawnerBlock();

    //Crafting Stations
    public static final Block GAH_WEAPON_CRAFTING_STATION = new GahWeaponCraftingStationBlock();
    public static final Block GAH_ARMOR_CRAFTING_STATION = new GahArmorCraftingStationBlock();
    public static final Block GAH_TRINKET_CRAFTING_STATION = new GahTrinketCraftingStationBlock();

    //Special
    public static final Block BOSS_SPAWNER = new BossSpawnerBlock();

}
