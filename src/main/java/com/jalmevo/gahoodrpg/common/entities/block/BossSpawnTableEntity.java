/*
 * Gives a four-slot block a BossSpawnTableMenu whose callback tries to spawn the EntityType the
 * menu passes in. The callback, checkBossSpawn, works only on a ServerLevel: it scans that level's
 * entities and refuses if any IGahMob reports isBoss(). Otherwise spawnBoss creates the entity,
 * places it at a point derived from this block's position and adds it to the level. The callback's
 * boolean tells the menu whether an entity was added.
 */
package com.jalmevo.gahoodrpg.common.entities.block;

import com.jalmevo.gahoodrpg.common.entities.living.IGahMob;
import com.jalmevo.gahoodrpg.common.menus.BossSpawnTableMenu;
import com.jalmevo.gahoodrpg.common.registries.BlockEntityRegistry;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BossSpawnTableEntity extends GahSlotBlockEntityBase {

  public BossSpawnTableEntity(final BlockPos blockPos, final BlockState blockState) {
    super(BlockEntityRegistry.BOSS_SPAWN_TABLE_BLOCK_ENTITY.get(), blockPos, blockState, 4);
  }

  @Override
  public int @NotNull [] m_7071_(@NotNull Direction side) {
    // Every side gets an empty slot array, and m_7155_ and m_7157_ below return false for every
    // slot, stack and side.
    return new int[0];
  }

  @Override
  public boolean m_7155_(int slot, @NotNull ItemStack stack, @Nullable Direction side) {
    return false;
  }

  @Override
  public boolean m_7157_(int slot, @NotNull ItemStack stack, @NotNull Direction side) {
    return false;
  }

  @Override
  public @NotNull Component m_5446_() {
    return Component.m_237115_("menu.gahoodrpg.boss_spawn_table.name");
  }

  @Override
  public @Nullable AbstractContainerMenu m_7208_(int id, @NotNull Inventory inventory, @NotNull Player player) {
    // The lambda captures the player who opened the menu, so the boss check later runs against
    // that player's level, not a level held by this block entity.
    return new BossSpawnTableMenu(
        id, inventory, this, player,
        boss -> checkBossSpawn(boss, player), m_58899_());
  }

  private boolean checkBossSpawn(final EntityType<?> boss, final Player player) {
    final Level level = player.m_9236_();
    // Any level that is not a ServerLevel yields false without scanning or spawning.
    if(level instanceof ServerLevel serverLevel) {
      boolean bossExists = false;
      // A single existing boss anywhere in this level blocks the spawn, and the loop stops at the
      // first one found.
      for(final Entity entity : serverLevel.m_8583_()) {
        if (entity instanceof IGahMob gahMob && gahMob.isBoss()) {
          bossExists = true;
          break;
        }
      }
      if(bossExists) {
        return false;
      }
      final Optional<? extends Entity> newBoss = spawnBoss(boss, level);
      return newBoss.isPresent();
    }
    return false;
  }

  private <T extends Entity> Optional<T> spawnBoss(final EntityType<T> boss, final Level level) {
    final T newBoss = boss.m_20615_(level);
    // The factory can return null; then nothing is positioned or added, and checkBossSpawn reports
    // failure through the empty Optional.
    if(newBoss == null) {
      return Optional.empty();
    }
    final BlockPos newBossBlockPos = this.m_58899_().m_7494_();
    final Vec3 newBossPos = newBossBlockPos.m_252807_();
    newBoss.m_146884_(newBossPos);
    level.m_7967_(newBoss);
    return Optional.of(newBoss);
  }
}
