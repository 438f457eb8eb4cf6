/*
 * Keeps one RangerWolf companion alive beside the player while this spell is active, and turns
 * that wolf's hits into half of the player's calculated damage. onEnable and onDimensionChange
 * respawn the wolf, and onDisable removes it. On the server, onTick runs every 20 ticks. It
 * dismisses the wolf while a pickaxe is held, and it respawns the wolf when none is found, when
 * the wolf is in a different level, or when the wolf is too far away. Wolves are found by scanning
 * all levels and matching m_21805_() against the player's m_20148_(), not by wolfId, which is only
 * recorded and persisted through NBT.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import com.jalmevo.gahoodrpg.common.combat.GahCombat;
import com.jalmevo.gahoodrpg.common.combat.GahDamage;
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.entity.EntityTypeTest;

import org.jetbrains.annotations.Nullable;

public class WolfPackSpell implements IGahSpell {
    public static final UUID ID = UUID.fromString("a97fc09f-093f-4096-a6e5-04ead01662ce");
    /**
     * onTick compares this against m_20270_(player). A wolf whose value exceeds 75 is discarded
     * and a new one is spawned at the player's position.
     */
    private static final float PLAYER_WOLF_DISTANCE_THRESHOLD = 75f;

    /**
     * Set to the spawned wolf's m_20148_() and reset to null whenever wolves are removed. While it
     * is null, serializeNBT writes an empty tag.
     */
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
        // The first damage value is half of the player's strength and the second is 0. For
        // example, strength 10 gives 5 and 0.
        GahStats playerStats = GahStats.player(player);
        return new GahStats.Builder()
                .damage(playerStats.strength() / 2f, 0f)
                .build();
    }

    @Override
    public Component getName() {
        return Component.m_237115_("spell.gahoodrpg.wolf_pack.name");
    }

    @Override
    public List<Component> getDescriptions() {
        return Lists.newArrayList(
                Component.m_237115_("spell.gahoodrpg.wolf_pack.description")
        );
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
    public GahDamage onIndirectAttackEntity(ServerPlayer player, Entity attackingEntity, Entity target) {
        // Only hits from a RangerWolf get bonus damage from this spell; any other indirect
        // attacker yields GahDamage.ZERO.
        if (!(attackingEntity instanceof RangerWolf)) {
            return GahDamage.ZERO;
        }
        GahCombat combat = new GahCombat(getStats(player));
        GahDamage damage = combat.calculatePowerDamage(target);
        // Both components are halved again, on top of the strength already halved in getStats. A
        // target that calculatePowerDamage rates at 8 power and 2 magic therefore yields 4 and 1.
        return new GahDamage(damage.powerDamage() / 2f, damage.magicDamage() / 2f);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        Optional.ofNullable(wolfId).ifPresent(id -> nbt.m_128362_("wolfId", id));
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // A tag without the key leaves the current wolfId as it was instead of clearing it.
        if (nbt.m_128441_("wolfId")) {
            wolfId = nbt.m_128342_("wolfId");
        }
    }

    @Override
    public void onTick(Player player) {
        // Only checked on the server, once every 20 ticks
        if (EntityUtils.isClientSide(player) || player.f_19797_ % 20 != 0) {
            return;
        }

        Optional<ServerLevel> playerLevel = EntityUtils.getServerLevel(player);
        // The cast depends on the client-side early return above. Only the first wolf found is
        // inspected, even if the scan returns several.
        Optional<RangerWolf> wolf = findWolves(player, (ServerLevel) player.m_9236_())
                .stream()
                .findFirst();

        List<Item> heldItems = List.of(
                player.m_21120_(InteractionHand.MAIN_HAND).m_41720_(),
                player.m_21120_(InteractionHand.OFF_HAND).m_41720_()
        );
        // A pickaxe in either hand removes any wolf and skips all respawn checks. No wolf is
        // spawned until neither hand holds one.
        boolean holdingPickaxe = heldItems.stream().anyMatch(item -> item instanceof PickaxeItem);
        if (holdingPickaxe) {
            wolf.ifPresent(w -> removeExistingWolf(player));
            return;
        }

        if (wolf.isEmpty()) {
            respawnWolf(player);
            return;
        }
        // The levels are compared by identity. orElseThrow throws if either entity has no server
        // level.
        if (playerLevel.orElseThrow() != EntityUtils.getServerLevel(wolf.get()).orElseThrow()) {
            respawnWolf(player);
            return;
        }
        if (wolf.get().m_20270_(player) > PLAYER_WOLF_DISTANCE_THRESHOLD) {
            respawnWolf(player);
        }
    }

    private void respawnWolf(Player player) {
        // Removing first means every wolf that findWolves matches is discarded before the
        // replacement is spawned, so repeated respawns do not pile up wolves.
        removeExistingWolf(player);
        Optional<ServerLevel> level = EntityUtils.getServerLevel(player);
        if (level.isEmpty()) {
            return;
        }
        spawnWolf(player, level.get());
    }

    private void spawnWolf(Player player, ServerLevel level) {
        RangerWolf wolf = LivingEntityRegistry.RANGER_WOLF.get()
                .m_262496_(level, player.m_20183_(), MobSpawnType.MOB_SUMMONED);
        // If spawning returns null, wolfId stays null after the removal in respawnWolf, and the
        // next onTick that finds no wolf tries again.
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
        findWolves(player, level.get())
                .forEach(Entity::m_146870_);
        // Cleared even when the scan found nothing to remove.
        wolfId = null;
    }

    private List<RangerWolf> findWolves(Player player, ServerLevel level) {
        ArrayList<RangerWolf> wolves = new ArrayList<>();

        // Searches every loaded level for wolves owned by the player
        MinecraftServer server = level.m_7654_();
        // Every level returned by m_129785_() is scanned on each call, so the cost grows with the
        // number of loaded levels and the RangerWolf entities in them.
        for (ServerLevel otherLevel : server.m_129785_()) {
            List<? extends RangerWolf> playerWolves = otherLevel.m_143280_(
                    EntityTypeTest.m_156916_(RangerWolf.class),
                    wolf -> Objects.equals(wolf.m_21805_(), player.m_20148_())
            );
            wolves.addAll(playerWolves);
        }
        return wolves;
    }
}
