/*
 * Declares every block entity type of the mod in one static DeferredRegister under the gahoodrpg
 * namespace and attaches it to a mod event bus. Each public field is filled when the class loads
 * with a RegistryObject. Its supplier builds the type later, during the registry event, pairing a
 * block entity constructor with one block from Blocks. Loading the class queues all entries, then
 * register() hands the register to the bus. EntityRegistry is what creates this class and calls
 * it.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.blocks.Blocks;
import com.jalmevo.gahoodrpg.common.entities.block.BossSpawnTableEntity;
import com.jalmevo.gahoodrpg.common.entities.block.ForgingStationBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.GahArmorCraftingStationBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.GahTrinketCraftingStationBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.GahWeaponCraftingStationBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.GlowshroomBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.GraveboxBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.JungleRootBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.StatInjectionStationBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.boss.BossSpawnerBlockEntity;
import com.jalmevo.gahoodrpg.common.entities.block.horde.HordeSpawnerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityRegistry {

  /**
   * Shared by all instances, so entry ids become gahoodrpg:<name>, and queuing the same name twice
   * on it throws.
   */
  private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "gahoodrpg");

  /**
   * The fields are static, so they are queued during class initialization, which finishes before
   * any instance method runs; register() therefore always sees every entry.
   * Blocks.FORGING_STATION.get() sits inside the supplier so that it is resolved only while block
   * entity types are being registered, after blocks, rather than while this class loads, when the
   * block would not exist yet.
   */
  public static final RegistryObject<BlockEntityType<ForgingStationBlockEntity>> FORGING_STATION_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "forging_station_block_entity",
      () -> BlockEntityType.Builder.m_155273_(ForgingStationBlockEntity::new, Blocks.FORGING_STATION.get()).m_58966_(null)
  );

  /**
   * Like every entry here, this one pairs one block entity class with exactly one block, and its
   * id is the field name in lower case.
   */
  public static final RegistryObject<BlockEntityType<GahWeaponCraftingStationBlockEntity>> GAH_WEAPON_CRAFTING_STATION_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "gah_weapon_crafting_station_block_entity",
      () -> BlockEntityType.Builder.m_155273_(GahWeaponCraftingStationBlockEntity::new, Blocks.GAH_WEAPON_CRAFTING_STATION.get()).m_58966_(null)
  );

  public static final RegistryObject<BlockEntityType<GahArmorCraftingStationBlockEntity>> GAH_ARMOR_CRAFTING_STATION_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "gah_armor_crafting_station_block_entity",
      () -> BlockEntityType.Builder.m_155273_(GahArmorCraftingStationBlockEntity::new, Blocks.GAH_ARMOR_CRAFTING_STATION.get()).m_58966_(null)
  );

  public static final RegistryObject<BlockEntityType<GahTrinketCraftingStationBlockEntity>> GAH_TRINKET_CRAFTING_STATION_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "gah_trinket_crafting_station_block_entity",
      () -> BlockEntityType.Builder.m_155273_(GahTrinketCraftingStationBlockEntity::new, Blocks.GAH_TRINKET_CRAFTING_STATION.get()).m_58966_(null)
  );

  public static final RegistryObject<BlockEntityType<StatInjectionStationBlockEntity>> STAT_INJECTION_STATION_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "stat_injection_station_block_entity",
      () -> BlockEntityType.Builder.m_155273_(StatInjectionStationBlockEntity::new, Blocks.STAT_INJECTION_STATION.get()).m_58966_(null)
  );

  /**
   * The entity class here is BossSpawnTableEntity, without the BlockEntity suffix the other
   * classes carry, while the id still ends in _block_entity.
   */
  public static final RegistryObject<BlockEntityType<BossSpawnTableEntity>> BOSS_SPAWN_TABLE_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "boss_spawn_table_block_entity",
      () -> BlockEntityType.Builder.m_155273_(BossSpawnTableEntity::new, Blocks.BOSS_SPAWN_TABLE.get()).m_58966_(null)
  );

  public static final RegistryObject<BlockEntityType<JungleRootBlockEntity>> JUNGLE_ROOT_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "jungle_root_block_entity",
      () -> BlockEntityType.Builder.m_155273_(JungleRootBlockEntity::new, Blocks.JUNGLE_ROOT.get()).m_58966_(null)
  );

  public static final RegistryObject<BlockEntityType<GlowshroomBlockEntity>> GLOWSHROOM_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "glowshroom_block_entity",
      () -> BlockEntityType.Builder.m_155273_(GlowshroomBlockEntity::new, Blocks.GLOWSHROOM.get()).m_58966_(null)
  );

  public static final RegistryObject<BlockEntityType<HordeSpawnerBlockEntity>> HORDE_SPAWNER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "horde_spawner_block_entity",
      () -> BlockEntityType.Builder.m_155273_(HordeSpawnerBlockEntity::new, Blocks.HORDE_SPAWNER.get()).m_58966_(null)
  );

  public static final RegistryObject<BlockEntityType<BossSpawnerBlockEntity>> BOSS_SPAWNER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "boss_spawner_block_entity",
      () -> BlockEntityType.Builder.m_155273_(BossSpawnerBlockEntity::new, Blocks.BOSS_SPAWNER.get()).m_58966_(null)
  );

  /**
   * This is the last entry; a new type added as another static field here is queued the same way,
   * and its id must not repeat any above.
   */
  public static final RegistryObject<BlockEntityType<GraveboxBlockEntity>> GRAVEBOX_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
      "gravebox_block_entity",
      () -> BlockEntityType.Builder.m_155273_(GraveboxBlockEntity::new, Blocks.GRAVEBOX.get()).m_58966_(null)
  );

  /**
   * This bus is kept per instance, while the entries themselves are static and shared by every
   * instance.
   */
  private final IEventBus eventBus;

  public BlockEntityRegistry(IEventBus eventBus) {
    this.eventBus = eventBus;
  }

  /**
   * Unlike the other registries this class does not implement IRegistry, but it is called the same
   * way. It must run before the block entity type registry event fires, or none of these types get
   * registered and get() on their RegistryObjects fails.
   */
  public void register() {
    BLOCK_ENTITY_TYPES.register(eventBus);
  }

}
