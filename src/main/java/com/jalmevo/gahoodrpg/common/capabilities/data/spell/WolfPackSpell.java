/*
 * Keeps one summoned RangerWolf for the player while the spell is enabled. Enabling the spell or
 * changing dimension runs respawnWolf, which discards every RangerWolf matched to the player by
 * UUID across the server's levels, then spawns a new one and records its UUID in wolfId; disabling
 * only discards. Attacks made through a RangerWolf earn bonus damage from stats that hold half the
 * player's power damage.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.entities.living.RangerWolf;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;

import org.jetbrains.annotations.Nullable;

public class WolfPackSpell implements IGahSpell {

  public static final UUID ID = UUID.fromString("a97fc09f-093f-4096-a6e5-04ead01662ce");

  @Nullable
  private UUID wolfId;

  @Override
  public ResourceLocation getIcon() {
    return new ResourceLocationBuilder("wolf_pack").icon();
  }

  @Override
  public ResourceLocation getOverlay() {
    return new ResourceLocationBuilder("wolf_pack").overlay();
  }

  @Override
  public GahStats getStats(Player player) {
    GahStats playerStats = GahStats.player(player);
    // Half the player's power damage, so 20 gives the spell 10, with 0 as the second damage value.
    return new GahStats.Builder()
      .damage(playerStats.powerDamage() / 2f, 0f)
      .build();
  }

  @Override
  public Component getName() {
    return Component.m_237115_("spell.gahoodrpg.wolf_pack.name");
  }

  @Override
  public List<Component> getDescriptions() {
    return Lists.newArrayList(Component.m_237115_("spell.gahoodrpg.wolf_pack.description"));
  }

  @Override
  public void onEnable(Player player) {
    respawnWolf(player);
  }

  @Override
  public void onDisable(Player player) {
    removeExistingWolf(player);
  }

  @Override
  public void onDimensionChange(ServerPlayer player) {
    respawnWolf(player);
  }

  @Override
  public float onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
    // Indirect attacks from any other entity add nothing.
    if (!(attackingEntity instanceof RangerWolf)) {
      return 0f;
    }
    GahCombat combat = new GahCombat(getStats(player));
    // Damage is halved twice: the stats already hold half the player's power damage, and
    // GahCombat's result from them is halved again, so a calculatePowerDamage result of 8 adds 4.
    return combat.calculatePowerDamage(target) / 2f;
  }

  @Override
  public CompoundTag serializeNBT() {
    CompoundTag nbt = new CompoundTag();
    // A null wolfId leaves the key out.
    Optional.ofNullable(wolfId).ifPresent(id -> nbt.m_128362_("wolfId", id));
    return nbt;
  }

  @Override
  public void deserializeNBT(CompoundTag nbt) {
    // A missing key keeps the wolfId already held instead of clearing it.
    if (nbt.m_128441_("wolfId")) {
      this.wolfId = nbt.m_128342_("wolfId");
    }
  }

  private void respawnWolf(Player player) {
    // Removal runs before spawning so the previous wolf, even one left in another dimension, is
    // discarded before its replacement appears.
    removeExistingWolf(player);
    Optional<ServerLevel> level = EntityUtils.getServerLevel(player);
    if (level.isEmpty()) {
      return;
    }
    spawnWolf(player, level.get());
  }

  private void spawnWolf(Player player, ServerLevel level) {
    RangerWolf wolf = LivingEntityRegistry.RANGER_WOLF
      .get()
      .m_262496_(level, player.m_20097_().m_7494_(), MobSpawnType.MOB_SUMMONED);
    // A failed spawn leaves wolfId null, as the removal just before cleared it.
    if (wolf == null) {
      return;
    }
    wolf.m_21828_(player);
    wolfId = wolf.m_20148_();
  }

  private void removeExistingWolf(Player player) {
    Optional<ServerLevel> level = EntityUtils.getServerLevel(player);
    if (level.isEmpty()) {
      return;
    }
    findWolves(player, level.get()).forEach(Entity::m_146870_);
    wolfId = null;
  }

  // Collects this player's wolves across every loaded level of the server
  private List<RangerWolf> findWolves(Player player, ServerLevel level) {
    ArrayList<RangerWolf> wolves = new ArrayList<>();
    // The passed level only supplies the server; the search covers every level, so a wolf left
    // behind after a dimension change is still found.
    MinecraftServer server = level.m_7654_();
    for (ServerLevel otherLevel : server.m_129785_()) {
      List<? extends RangerWolf> playerWolves = otherLevel.m_143280_(
        EntityTypeTest.m_156916_(RangerWolf.class),
        wolf -> Objects.equals(wolf.m_21805_(), player.m_20148_()));
      wolves.addAll(playerWolves);
    }
    return wolves;
  }
  
}
